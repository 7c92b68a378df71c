package com.sap.research.amc.config.impl;

import com.sap.research.amc.config.AggregationSettings;
import com.sap.research.amc.config.MatcherConfigFactory;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.config.NamedValue;
import com.sap.research.amc.config.SelectionSettings;
import com.sap.research.amc.config.SetSettings;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>; the classifier IDs are those given in
 * {@link MatcherConfigPackage#createPackageContents()}.
 */
public class MatcherConfigFactoryImpl extends EFactoryImpl implements MatcherConfigFactory {

	@Override
	public EObject create(EClass eClass) {
		// IDs 0 to 4 are the classes in the order the package creates them; any other class
		// throws.
		switch (eClass.getClassifierID()) {
		case 0:
			return createMatcherSettings();
		case 1:
			return createAggregationSettings();
		case 2:
			return createSetSettings();
		case 3:
			return createNamedValue();
		case 4:
			return createSelectionSettings();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * An enum attribute read from a file takes the enum constant its literal stands for, not the
	 * literal's meta object; aggregation weights (data type 9) are read as space-separated floats.
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Blank text gives an empty array rather than one empty token, which Float.parseFloat
		// would reject; e.g. " 0.5  1 " gives {0.5, 1.0}.
		if (eDataType.getClassifierID() == 9 && initialValue != null) {
			String[] parts = initialValue.trim().isEmpty() ? new String[0] : initialValue.trim().split("\\s+");
			float[] weights = new float[parts.length];
			// A token that is not a float throws NumberFormatException.
			for (int i = 0; i < parts.length; i++)
				weights[i] = Float.parseFloat(parts[i]);
			return weights;
		}
		// Null weight text, and every other data type, take the default conversion.
		Object value = super.createFromString(eDataType, initialValue);
		// EMF yields the EEnumLiteral meta object; its instance is the enum constant the model
		// attributes hold.
		return value instanceof EEnumLiteral ? ((EEnumLiteral) value).getInstance() : value;
	}

	/**
	 * An enum constant is written as its literal; aggregation weights (data type 9) are written
	 * as space-separated floats.
	 */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Checked before the weights case, so enums are always written by getLiteral, e.g.
		// COM_AGG_SIMMAX as "2".
		if (instanceValue instanceof Enumerator)
			return ((Enumerator) instanceValue).getLiteral();
		if (eDataType.getClassifierID() == 9 && instanceValue != null) {
			StringBuilder text = new StringBuilder();
			// The separator goes only between values: {0.5, 1.0} gives "0.5 1.0", which
			// createFromString reads back.
			for (float weight : (float[]) instanceValue)
				text.append(text.length() == 0 ? "" : " ").append(weight);
			return text.toString();
		}
		return super.convertToString(eDataType, instanceValue);
	}

	@Override
	public MatcherSettings createMatcherSettings() {
		return new MatcherConfig();
	}

	@Override
	public AggregationSettings createAggregationSettings() {
		return new AggregationConfig();
	}

	@Override
	public SetSettings createSetSettings() {
		return new SetSimilaritySelection();
	}

	@Override
	public NamedValue createNamedValue() {
		return new ParameterImpl();
	}

	@Override
	public SelectionSettings createSelectionSettings() {
		return new SimilaritySelection();
	}

} // MatcherConfigFactoryImpl

/*
 * Creates the model objects and converts the data type values of the matching package. init
 * returns the factory registered for the package namespace URI and falls back to a new instance.
 * create dispatches on classifier IDs 0 to 3. createFromString and convertToString dispatch on IDs
 * 4 to 7 to the per-type helpers below, and unknown IDs throw IllegalArgumentException naming the
 * classifier.
 */
package com.sap.research.amc.mapping;

import java.util.Map;

import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model.DelimiterType;
import com.sap.research.amc.model.Entity;
import com.sap.research.amc.model.ModelSource;
import com.sap.research.amc.model.OperationType;
import com.sap.research.amc.model.Settings;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class MatchingFactoryImpl extends EFactoryImpl implements Settings {
	/**
	 * Creates the default factory implementation.
	 * 
	 */
	public static Settings init() {
		try {
			// A failed lookup, or a registered factory that is not a Settings, lands in the catch
			// and is logged, and a fresh factory is returned instead.
			Settings matchingSettings = (Settings)EPackage.Registry.INSTANCE.getEFactory("http://com.sap/research/matching");
			if (matchingSettings != null) {
				return matchingSettings;
			}
		}
		catch (Exception exception) {
			org.eclipse.emf.ecore.plugin.EcorePlugin.INSTANCE.log(exception);
		}
		return new MatchingFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * 
	 */
	public MatchingFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// These IDs must match the ones MatchingPackageImpl.createPackageContents assigns: 0
		// Match, 1 Mapping, 2 SchemaElementToFloat and 3 MappingExprParameterToListOfString.
		switch (eClass.getClassifierID()) {
			case 0 : return createMatch();
			case 1 : return createMapping();
			// The entry creators are typed as Map.Entry, so their results are cast back to EObject
			// here.
			case 2 : return (EObject)createSchemaElementToFloatEntry();
			case 3 : return (EObject)createMappingExprParameterToListOfStringEntry();
			default :
				throw new IllegalArgumentException(new StringBuilder("The class '").
						append(eClass.getName()).
						append("' is not a valid classifier").toString());
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// IDs 4 and 5 are the two enums and 6 and 7 the two data types, the same numbering as in
		// createPackageContents.
		switch (eDataType.getClassifierID()) {
			case 4 :
				return createDelimiterTypeFromString(eDataType, initialValue);
			case 5 :
				return createOperationTypeFromString(eDataType, initialValue);
			case 6 :
				return createSimMatrixFromString(eDataType, initialValue);
			case 7 :
				return createSimilarityFromString(eDataType, initialValue);
			default :
				throw new IllegalArgumentException(new StringBuilder("The datatype '").
						append(eDataType.getName()).
						append("' is not a valid classifier").toString());
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 4 :
				return convertDelimiterTypeToString(eDataType, instanceValue);
			case 5 :
				return convertOperationTypeToString(eDataType, instanceValue);
			case 6 :
				return convertSimMatrixToString(eDataType, instanceValue);
			case 7 :
				return convertSimilarityToString(eDataType, instanceValue);
			default :
				throw new IllegalArgumentException(new StringBuilder("The datatype '").
						append(eDataType.getName()).
						append("' is not a valid classifier").toString());
		}
	}

	@Override
	public Entity createMatch() {
		return new MatchMapping();
	}

	@Override
	public ModelSource createMapping() {
		return new MappingImpl();
	}

	public Map.Entry<Component,Float> createSchemaElementToFloatEntry() {
		return new ScoredTerm();
	}

	public Map.Entry<DelimiterType,EList<String>> createMappingExprParameterToListOfStringEntry() {
		return new MappingExprParameterToListOfStringEntry();
	}

	public DelimiterType createDelimiterTypeFromString(EDataType eDataType, String initialValue) {
		// fromLabel yields null for an unknown label, which becomes an exception such as "The
		// value 'X' is not a valid enumerator of 'MappingExprParameter'".
		DelimiterType result = DelimiterType.fromLabel(initialValue);
		if (result == null) throw new IllegalArgumentException(new StringBuilder("The value '").append(initialValue).append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
		return result;
	}

	public String convertDelimiterTypeToString(EDataType eDataType, Object instanceValue) {
		// Null stays null; any other value is written with its toString.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public OperationType createOperationTypeFromString(EDataType eDataType, String initialValue) {
		// Follows the same rule as the delimiter enum: an unknown label throws instead of
		// returning null.
		OperationType result = OperationType.fromLabel(initialValue);
		if (result == null) throw new IllegalArgumentException(new StringBuilder("The value '").append(initialValue).append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
		return result;
	}

	public String convertOperationTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public float[][] createSimMatrixFromString(EDataType eDataType, String initialValue) {
		// Does no parsing of its own; the base factory's conversion result is only cast to a float
		// matrix.
		return (float[][])super.createFromString(initialValue);
	}

	public String convertSimMatrixToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(instanceValue);
	}

	public Similarity createSimilarityFromString(EDataType eDataType, String initialValue) {
		// The Similarity type gets the base factory's generic conversion, cast to Similarity.
		return (Similarity)super.createFromString(eDataType, initialValue);
	}

	public String convertSimilarityToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

}

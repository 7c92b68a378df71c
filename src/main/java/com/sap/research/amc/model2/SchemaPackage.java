/*
 * Builds the model objects and data values of the matching schema. getInstance prefers the factory
 * registered globally under the schema namespace URI. create maps a classifier ID to a new
 * instance of the matching implementation class. createFromString and convertToString turn
 * data-type values to and from strings, dispatching on data-type IDs. Enumerators go through
 * ElementKind, while the other data types defer to EFactoryImpl's own conversions.
 */
package com.sap.research.amc.model2;

import com.sap.research.amc.model3.Annotation;
import com.sap.research.amc.model3.Association;
import com.sap.research.amc.model3.Attribute2;
import com.sap.research.amc.model3.Attribute3;
import com.sap.research.amc.model3.AttributeDescriptorSpec;
import com.sap.research.amc.model3.ComplexType;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.ComponentSpec;
import com.sap.research.amc.model3.ElementKind;
import com.sap.research.amc.model3.Facet;
import com.sap.research.amc.model3.Instance;
import com.sap.research.amc.model3.PropertyMap;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.model3.SchemaConstants;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;

public class SchemaPackage extends EFactoryImpl implements SchemaConstants {
	/**
	 * If the registry has no factory under the URI, or the lookup or cast throws, the error is
	 * logged and a new unregistered SchemaPackage is returned. Callers therefore always get a
	 * factory, though not necessarily the same instance on each call.
	 */
	public static SchemaConstants getInstance() {
		try {
			SchemaConstants ep = (SchemaConstants) org.eclipse.emf.ecore.EPackage.Registry.INSTANCE.getEFactory("http://com.sap/research/matching/schema");
			if (ep != null)
				return ep;
		}
		catch (Exception e) {
			org.eclipse.emf.ecore.plugin.EcorePlugin.INSTANCE.log(e);
		}
		return new SchemaPackage();
	}

	@Override
	public org.eclipse.emf.ecore.EObject create(EClass eClass) {
		// Classifier IDs 0 to 13 are object classes. ID 6 has no case, so, like any unknown ID, it
		// throws IllegalArgumentException.
		switch (eClass.getClassifierID()) {
			case 0: return createSchema();
			case 1: return createComponent();
			case 2: return createAnnotation();
			// createEntry is typed as Map.Entry, so its StringListEntry is cast back to EObject
			// here.
			case 3: return (org.eclipse.emf.ecore.EObject)createEntry();
			case 4: return createPropertyMap();
			case 5: return createRestriction();
			case 7: return createDependency();
			case 8: return createElement();
			case 9: return createFacet();
			case 10: return createComplexType();
			case 11: return createWildcard();
			case 12: return createAttribute();
			case 13: return createParticle();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// IDs 14 to 19 are the data types. convertToString switches on the same IDs, so a new data
		// type needs a case in both methods.
		switch (eDataType.getClassifierID()) {
			case 14:
				return createValueKind(eDataType, initialValue);
			case 15:
				return createQName(eDataType, initialValue);
			case 16:
				return createURI(eDataType, initialValue);
			case 17:
				return createStringArray(eDataType, initialValue);
			case 18:
				return createArrayList(eDataType, initialValue);
			case 19:
				return createList(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 14:
				return convertValueKind(eDataType, instanceValue);
			case 15:
				return convertQName(eDataType, instanceValue);
			case 16:
				return convertURI(eDataType, instanceValue);
			case 17:
				return convertStringArray(eDataType, instanceValue);
			case 18:
				return convertArrayList(eDataType, instanceValue);
			case 19:
				return convertList(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Schema2 createSchema() {
		return new SchemaImpl();
	}

	@Override
	public Component createComponent() {
		return new ComponentImpl();
	}

	public Annotation createAnnotation() {
		return new ReferenceHolder();
	}

	public AttributeDescriptorSpec createRestriction() {
		return new AttributeDescriptor();
	}

	@Override
	public Attribute3 createDependency() {
		return new BooleanHolder();
	}

	public Association createElement() {
		return new ModelElement();
	}

	public Facet createFacet() {
		return new Property();
	}

	@Override
	public ComplexType createComplexType() {
		return new MatchingSchemaDefaults();
	}

	public ComponentSpec createWildcard() {
		return new BasicComponent();
	}

	@Override
	public Attribute2 createAttribute() {
		return new ListHolder();
	}

	public Instance createParticle() {
		return new StampedValue();
	}

	public ElementKind createValueKind(EDataType eDataType, String initialValue) {
		// An unknown literal gives null here, which becomes an IllegalArgumentException naming the
		// value and the data type.
		ElementKind result = ElementKind.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertValueKind(EDataType eDataType, Object instanceValue) {
		// A null value converts to null; anything else converts to its toString.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public Map.Entry<String, List<String>> createEntry() {
		return new StringListEntry();
	}

	public PropertyMap createPropertyMap() {
		// The PropertyMapImpl constructor is protected, and this call compiles only because both
		// classes are in the same package.
		return new PropertyMapImpl();
	}

	public QName createQName(EDataType eDataType, String initialValue) {
		// QName and URI use EFactoryImpl's typed conversion, which is given the data type. The
		// result is then cast, so a value of some other class throws ClassCastException.
		return (QName)super.createFromString(eDataType, initialValue);
	}

	public String convertQName(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public URI createURI(EDataType eDataType, String initialValue) {
		return (URI)super.createFromString(eDataType, initialValue);
	}

	public String convertURI(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public String[] createStringArray(EDataType eDataType, String initialValue) {
		// The array and list types use the single-argument EFactoryImpl conversion, which is not
		// given the data type. The cast assumes it returns the expected class.
		return (String[])super.createFromString(initialValue);
	}

	public String convertStringArray(EDataType eDataType, Object instanceValue) {
		return super.convertToString(instanceValue);
	}

	public ArrayList createArrayList(EDataType eDataType, String initialValue) {
		return (ArrayList)super.createFromString(initialValue);
	}

	public String convertArrayList(EDataType eDataType, Object instanceValue) {
		return super.convertToString(instanceValue);
	}

	public List createList(EDataType eDataType, String initialValue) {
		return (List)super.createFromString(initialValue);
	}

	public String convertList(EDataType eDataType, Object instanceValue) {
		return super.convertToString(instanceValue);
	}
}

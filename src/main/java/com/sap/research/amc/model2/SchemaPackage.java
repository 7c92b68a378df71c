package com.sap.research.amc.model2;

import com.sap.research.amc.model.Annotation;
import com.sap.research.amc.model.Association;
import com.sap.research.amc.model.Attribute2;
import com.sap.research.amc.model.Attribute3;
import com.sap.research.amc.model.AttributeDescriptorSpec;
import com.sap.research.amc.model.ComplexType;
import com.sap.research.amc.model.Component;
import com.sap.research.amc.model.ComponentSpec;
import com.sap.research.amc.model.ElementKind;
import com.sap.research.amc.model.Facet;
import com.sap.research.amc.model.Instance;
import com.sap.research.amc.model.PropertyMap;
import com.sap.research.amc.model.Schema2;
import com.sap.research.amc.model.SchemaConstants;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.a.b.a.C;
import org.eclipse.a.b.c_2;
import org.eclipse.a.b.e_2;

/**
 * Factory for the schema model: turns classifier IDs into new objects and converts data-type
 * values to and from strings.
 */
public class SchemaPackage extends C implements SchemaConstants {
	public static SchemaConstants getInstance() {
		try {
			// Prefers the instance already registered under this namespace, so every caller shares
			// one factory.
			SchemaConstants ep = (SchemaConstants) org.eclipse.a.b.n.b.a.a("http://com.sap/research/matching/schema");
			if (ep != null)
				return ep;
		}
		catch (Exception e) {
			// Any lookup failure is handed to the logger and the method falls through to a new
			// local factory, so callers always get a non-null factory.
			org.eclipse.a.b.b.d.a.a(e);
		}
		return new SchemaPackage();
	}

	@Override
	public org.eclipse.a.b.l a(c_2 eClass) {
		// Classifier ID 6 has no case, so it is rejected like any unknown ID.
		switch (eClass.b_3()) {
			case 0: return createSchema();
			case 1: return createSchemaNode();
			case 2: return createAnnotation();
			case 3: return (org.eclipse.a.b.l)createEntry();
			case 4: return createPropertyMap();
			case 5: return createRestriction();
			case 7: return createAttribute();
			case 8: return createElement();
			case 9: return createFacet();
			case 10: return createComplexType();
			case 11: return createWildcard();
			case 12: return createNamedNode();
			case 13: return createParticle();
			default:
				throw new IllegalArgumentException("The class '" + eClass.a_11() + "' is not a valid classifier");
		}
	}

	@Override
	public Object a(e_2 eDataType, String initialValue) {
		// Only data-type IDs 14 to 19 are handled here; any other ID is rejected, not passed to
		// the superclass.
		switch (eDataType.b_3()) {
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
				throw new IllegalArgumentException("The datatype '" + eDataType.a_11() + "' is not a valid classifier");
		}
	}

	@Override
	public String a(e_2 eDataType, Object instanceValue) {
		switch (eDataType.b_3()) {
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
				throw new IllegalArgumentException("The datatype '" + eDataType.a_11() + "' is not a valid classifier");
		}
	}

	@Override
	public Schema2 createSchema() {
		return new SchemaImpl();
	}

	@Override
	public Component createSchemaNode() {
		return new ComponentImpl();
	}

	public Annotation createAnnotation() {
		return new ReferenceHolder();
	}

	public AttributeDescriptorSpec createRestriction() {
		return new AttributeDescriptor();
	}

	@Override
	public Attribute3 createAttribute() {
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
		return new ComponentSpecImpl();
	}

	@Override
	public Attribute2 createNamedNode() {
		return new ListHolder();
	}

	public Instance createParticle() {
		return new StampedValue();
	}

	/**
	 * Fails fast when the string does not name an enumerator, so a null kind is never returned.
	 */
	public ElementKind createValueKind(e_2 eDataType, String initialValue) {
		ElementKind result = ElementKind.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.a_11() + "'");
		return result;
	}

	public String convertValueKind(e_2 eDataType, Object instanceValue) {
		// Null stays null, so an unset kind round-trips as unset.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public Map.Entry<String, List<String>> createEntry() {
		return new StringListEntry();
	}

	public PropertyMap createPropertyMap() {
		return new PropertyMapImpl();
	}

	public QName createQName(e_2 eDataType, String initialValue) {
		return (QName)super.a(eDataType, initialValue);
	}

	public String convertQName(e_2 eDataType, Object instanceValue) {
		return super.a(eDataType, instanceValue);
	}

	public URI createURI(e_2 eDataType, String initialValue) {
		return (URI)super.a(eDataType, initialValue);
	}

	public String convertURI(e_2 eDataType, Object instanceValue) {
		return super.a(eDataType, instanceValue);
	}

	/**
	 * Array and list types share the superclass's generic string form; the cast assumes it yields
	 * the requested type.
	 */
	public String[] createStringArray(e_2 eDataType, String initialValue) {
		return (String[])super.a(initialValue);
	}

	public String convertStringArray(e_2 eDataType, Object instanceValue) {
		return super.a(instanceValue);
	}

	public ArrayList createArrayList(e_2 eDataType, String initialValue) {
		return (ArrayList)super.a(initialValue);
	}

	public String convertArrayList(e_2 eDataType, Object instanceValue) {
		return super.a(instanceValue);
	}

	public List createList(e_2 eDataType, String initialValue) {
		return (List)super.a(initialValue);
	}

	public String convertList(e_2 eDataType, Object instanceValue) {
		return super.a(instanceValue);
	}
}

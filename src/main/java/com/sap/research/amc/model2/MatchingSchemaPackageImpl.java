package com.sap.research.amc.model2;

import com.sap.research.amc.model.Bindings;
import com.sap.research.amc.mapping.MatchingPackageImpl;
import com.sap.research.amc.schema.Annotation;
import com.sap.research.amc.schema.Association;
import com.sap.research.amc.schema.Attribute3;
import com.sap.research.amc.schema.AttributeDescriptorSpec;
import com.sap.research.amc.schema.ComplexType;
import com.sap.research.amc.schema.Component;
import com.sap.research.amc.schema.ComponentSpec;
import com.sap.research.amc.schema.Connection;
import com.sap.research.amc.schema.ElementKind;
import com.sap.research.amc.schema.Facet;
import com.sap.research.amc.schema.MatchingSchemaPackage;
import com.sap.research.amc.schema.PropertyMap;
import com.sap.research.amc.schema.Schema2;
import com.sap.research.amc.schema.SchemaConstants;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.a.b.a.T;
import org.eclipse.a.b.b_2;
import org.eclipse.a.b.c_2;
import org.eclipse.a.b.e_2;
import org.eclipse.a.b.f_2;
import org.eclipse.a.b.v;

/**
 * The <b>Package</b> for the schema meta model.
 */
public class MatchingSchemaPackageImpl extends T
		implements MatchingSchemaPackage {
	private c_2 schemaClass = null;

	private c_2 schemaElementClass = null;

	private c_2 emfSchemaElementClass = null;

	private c_2 ontologySchemaElementClass = null;

	private c_2 relationshipClass = null;

	private c_2 containmentClass = null;

	private c_2 associationClass = null;

	private c_2 inheritanceClass = null;

	private c_2 typedClass = null;

	private c_2 foreignKeyClass = null;

	private c_2 attributeClass = null;

	private c_2 instanceClass = null;

	private f_2 ontologyElementTypeEnum = null;

	private c_2 elementInstanceClass = null;

	private c_2 schemaInstanceClass = null;

	private e_2 qNameType = null;

	private e_2 uriType = null;

	private e_2 documentationType = null;

	private e_2 indexArrayType = null;

	private e_2 stringListType = null;

	/**
	 * Creates the package for its namespace URI.
	 */
	private MatchingSchemaPackageImpl() {
		super("http://com.sap/research/matching/schema", SchemaConstants.INSTANCE);
	}

	/**
	 * Returns the registered package, creating and initializing it on first use.
	 */
	public static MatchingSchemaPackage getSchemaPackage() {
		// Once the flag is set, the instance is read back from the global registry under this
		// namespace URI, so the first call's registration is what later callers see.
		if (initialized)
			return (MatchingSchemaPackage) org.eclipse.a.b.n.b.a.a_6("http://com.sap/research/matching/schema");

		// Create and initialize the package
		MatchingSchemaPackageImpl schemaPackage = (MatchingSchemaPackageImpl) (org.eclipse.a.b.n.b.a
				.a_6("http://com.sap/research/matching/schema") instanceof MatchingSchemaPackageImpl ? org.eclipse.a.b.n.b.a
				.a_6("http://com.sap/research/matching/schema") : new MatchingSchemaPackageImpl());
		// The flag is set before the contents are built, so a re-entrant call from the dependent
		// package during creation returns the registered instance instead of building a second
		// one.
		initialized = true;

		// Touch the Ecore package, then obtain the matching package.
		v.a.o_2();
		// The matching package is resolved from the registry when it is already there, and
		// otherwise falls back to Bindings.DEFAULT. Both packages then go through create and
		// initialize together.
		MatchingPackageImpl mappingPackage = (MatchingPackageImpl) (org.eclipse.a.b.n.b.a
				.a_6("http://com.sap/research/matching") instanceof MatchingPackageImpl ? org.eclipse.a.b.n.b.a
				.a_6("http://com.sap/research/matching") : Bindings.DEFAULT);

		// Create package contents
		schemaPackage.createSchemaClasses();
		// Every class in both packages is created before either package is initialized.
		// Initialization cross-references classes of the other package, for example
		// bindings.getMatch() for the match feature.
		mappingPackage.createPackageContents();

		// Initialize created meta-data
		schemaPackage.initializeSchemaContents();
		mappingPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed.
		schemaPackage.a_();
		return schemaPackage;

	}

	@Override
	public c_2 getSchema() {
		return schemaClass;
	}

	@Override
	public b_2 getSchemaName() {
		// Feature lookups are positional. Index N is the N-th feature created for the class in
		// createSchemaClasses, so reordering those calls shifts every accessor below.
		return (b_2) schemaClass.c_5().get(0);
	}

	@Override
	public b_2 getSchemaUri() {
		return (b_2) schemaClass.c_5().get(1);
	}

	@Override
	public org.eclipse.a.b.p getAllElements() {
		return (org.eclipse.a.b.p) schemaClass.c_5().get(2);
	}

	@Override
	public org.eclipse.a.b.p getSampleInstance() {
		return (org.eclipse.a.b.p) schemaClass.c_5().get(3);
	}

	@Override
	public c_2 getSchemaElement() {
		return schemaElementClass;
	}

	@Override
	public org.eclipse.a.b.p getChildren() {
		// Indices 0 to 16 follow the creation order of schemaElementClass: children, parent, name,
		// documentation, minCard, maxCard, match, schema, original, abstract, identifier,
		// container, relationship, instance, attr, matrixIndex, dataType.
		return (org.eclipse.a.b.p) schemaElementClass.c_5().get(0);
	}

	@Override
	public org.eclipse.a.b.p getParent() {
		return (org.eclipse.a.b.p) schemaElementClass.c_5().get(1);
	}

	@Override
	public b_2 getElementName() {
		return (b_2) schemaElementClass.c_5().get(2);
	}

	@Override
	public b_2 getDocumentation() {
		return (b_2) schemaElementClass.c_5().get(3);
	}

	@Override
	public b_2 getMinCard() {
		return (b_2) schemaElementClass.c_5().get(4);
	}

	@Override
	public b_2 getMaxCard() {
		return (b_2) schemaElementClass.c_5().get(5);
	}

	@Override
	public org.eclipse.a.b.p getMatch() {
		return (org.eclipse.a.b.p) schemaElementClass.c_5().get(6);
	}

	@Override
	public org.eclipse.a.b.p getSchemaRef() {
		return (org.eclipse.a.b.p) schemaElementClass.c_5().get(7);
	}

	@Override
	public b_2 getOriginal() {
		return (b_2) schemaElementClass.c_5().get(8);
	}

	@Override
	public b_2 getAbstract() {
		return (b_2) schemaElementClass.c_5().get(9);
	}

	@Override
	public b_2 getIdentifier() {
		return (b_2) schemaElementClass.c_5().get(10);
	}

	@Override
	public b_2 getContainer() {
		return (b_2) schemaElementClass.c_5().get(11);
	}

	@Override
	public org.eclipse.a.b.p getRelationship() {
		return (org.eclipse.a.b.p) schemaElementClass.c_5().get(12);
	}

	@Override
	public org.eclipse.a.b.p getInstance() {
		return (org.eclipse.a.b.p) schemaElementClass.c_5().get(13);
	}

	@Override
	public org.eclipse.a.b.p getAttr() {
		return (org.eclipse.a.b.p) schemaElementClass.c_5().get(14);
	}

	@Override
	public b_2 getMatrixIndex() {
		return (b_2) schemaElementClass.c_5().get(15);
	}

	@Override
	public b_2 getDataType() {
		return (b_2) schemaElementClass.c_5().get(16);
	}

	@Override
	public c_2 getEmfSchemaElement() {
		return emfSchemaElementClass;
	}

	@Override
	public org.eclipse.a.b.p getEmfElement() {
		// Only one feature is created for this class, so it sits at index 0 even though its
		// creation id was 17.
		return (org.eclipse.a.b.p) emfSchemaElementClass.c_5().get(0);
	}

	@Override
	public c_2 getOntologySchemaElement() {
		return ontologySchemaElementClass;
	}

	@Override
	public b_2 getOntologyId() {
		// Indices 0 to 6 map to creation ids 17 to 23 of ontologySchemaElementClass, in the same
		// order.
		return (b_2) ontologySchemaElementClass.c_5().get(0);
	}

	@Override
	public org.eclipse.a.b.p getRelatesTo() {
		return (org.eclipse.a.b.p) ontologySchemaElementClass.c_5().get(1);
	}

	@Override
	public b_2 getLocalNamespace() {
		return (b_2) ontologySchemaElementClass.c_5().get(2);
	}

	@Override
	public org.eclipse.a.b.p getSubEntities() {
		return (org.eclipse.a.b.p) ontologySchemaElementClass.c_5().get(3);
	}

	@Override
	public org.eclipse.a.b.p getSuperEntities() {
		return (org.eclipse.a.b.p) ontologySchemaElementClass.c_5().get(4);
	}

	@Override
	public b_2 getElementType() {
		return (b_2) ontologySchemaElementClass.c_5().get(5);
	}

	@Override
	public b_2 getXmlDataType() {
		return (b_2) ontologySchemaElementClass.c_5().get(6);
	}

	@Override
	public c_2 getRelationshipClassRef() {
		return relationshipClass;
	}

	@Override
	public org.eclipse.a.b.p getSource() {
		return (org.eclipse.a.b.p) relationshipClass.c_5().get(0);
	}

	@Override
	public org.eclipse.a.b.p getTarget() {
		return (org.eclipse.a.b.p) relationshipClass.c_5().get(1);
	}

	@Override
	public c_2 getContainmentClassRef() {
		return containmentClass;
	}

	@Override
	public b_2 isAggregation() {
		return (b_2) containmentClass.c_5().get(0);
	}

	@Override
	public c_2 getAssociationClass() {
		return associationClass;
	}

	@Override
	public c_2 getInheritanceClass() {
		return inheritanceClass;
	}

	@Override
	public c_2 getTypedClass() {
		return typedClass;
	}

	@Override
	public c_2 getForeignKeyClass() {
		return foreignKeyClass;
	}

	@Override
	public c_2 getAttributeClass() {
		return attributeClass;
	}

	@Override
	public org.eclipse.a.b.p getContainingSchemaElement() {
		return (org.eclipse.a.b.p) attributeClass.c_5().get(0);
	}

	@Override
	public c_2 getInstanceClassRef() {
		return instanceClass;
	}

	@Override
	public b_2 getInstanceValue() {
		return (b_2) instanceClass.c_5().get(0);
	}

	@Override
	public b_2 getTimestamp() {
		return (b_2) instanceClass.c_5().get(1);
	}

	@Override
	public org.eclipse.a.b.p getNextInstance() {
		return (org.eclipse.a.b.p) instanceClass.c_5().get(2);
	}

	@Override
	public org.eclipse.a.b.p getInstanceOf() {
		return (org.eclipse.a.b.p) instanceClass.c_5().get(3);
	}

	@Override
	public f_2 getOntologyElementTypeEnum() {
		return ontologyElementTypeEnum;
	}

	@Override
	public c_2 getElementInstanceClass() {
		return elementInstanceClass;
	}

	@Override
	public b_2 getValue() {
		return (b_2) elementInstanceClass.c_5().get(0);
	}

	@Override
	public b_2 getKey() {
		return (b_2) elementInstanceClass.c_5().get(1);
	}

	@Override
	public e_2 getQNameType() {
		return qNameType;
	}

	@Override
	public e_2 getUriType() {
		return uriType;
	}

	@Override
	public e_2 getDocumentationType() {
		return documentationType;
	}

	@Override
	public e_2 getIndexArrayType() {
		return indexArrayType;
	}

	@Override
	public e_2 getStringListType() {
		return stringListType;
	}

	@Override
	public c_2 getSchemaInstanceClass() {
		return schemaInstanceClass;
	}

	@Override
	public org.eclipse.a.b.p getElementInstances() {
		return (org.eclipse.a.b.p) schemaInstanceClass.c_5().get(0);
	}

	/**
	 * Whether the package has already been created and registered.
	 */
	private static boolean initialized = false;

	/**
	 * Whether the package classes have already been created.
	 */
	private boolean classesCreated = false;

	/**
	 * Whether the package contents have already been initialized.
	 */
	private boolean contentsInitialized = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first.
	 */
	public void createSchemaClasses() {
		// A second call returns at once, so the classes are never recreated and no feature list
		// gets duplicate entries.
		if (classesCreated)
			return;
		classesCreated = true;

		{
			// Create class
			schemaClass = a(0);
			// Create attributes and references
			a(schemaClass, 0);
			a(schemaClass, 1);
			b(schemaClass, 2);
			b(schemaClass, 3);
		}
		{
			// Create class
			schemaElementClass = a(1);
			// Create attributes and references
			b(schemaElementClass, 0);
			b(schemaElementClass, 1);
			a(schemaElementClass, 2);
			a(schemaElementClass, 3);
			a(schemaElementClass, 4);
			a(schemaElementClass, 5);
			b(schemaElementClass, 6);
			b(schemaElementClass, 7);
			a(schemaElementClass, 8);
			a(schemaElementClass, 9);
			a(schemaElementClass, 10);
			a(schemaElementClass, 11);
			b(schemaElementClass, 12);
			b(schemaElementClass, 13);
			b(schemaElementClass, 14);
			a(schemaElementClass, 15);
			a(schemaElementClass, 16);
		}
		{
			// Create class
			emfSchemaElementClass = a(2);
			// Create attributes and references
			b(emfSchemaElementClass, 17);
		}
		{
			// Create class
			elementInstanceClass = a(3);
			// Create attributes and references
			a(elementInstanceClass, 0);
			a(elementInstanceClass, 1);
		}
		{
			// Create class
			schemaInstanceClass = a(4);
			// Create attributes and references
			b(schemaInstanceClass, 0);
		}
		{
			// Create class
			ontologySchemaElementClass = a(5);
			// Create attributes and references
			a(ontologySchemaElementClass, 17);
			// Creation ids 17 to 23 here become list indices 0 to 6 in the getters, because the
			// list holds only the locally declared features.
			b(ontologySchemaElementClass, 18);
			a(ontologySchemaElementClass, 19);
			b(ontologySchemaElementClass, 20);
			b(ontologySchemaElementClass, 21);
			a(ontologySchemaElementClass, 22);
			a(ontologySchemaElementClass, 23);
		}
		{
			// Create class
			relationshipClass = a(6);
			// Create attributes and references
			b(relationshipClass, 17);
			b(relationshipClass, 18);
		}
		{
			// Create class
			containmentClass = a(7);
			// Create attributes and references
			a(containmentClass, 19);
		}
		{
			// Create class
			associationClass = a(8);
		}
		{
			// Create class
			inheritanceClass = a(9);
		}
		{
			// Create class
			typedClass = a(10);
		}
		{
			// Create class
			foreignKeyClass = a(11);
		}
		{
			// Create class
			attributeClass = a(12);
			// Create attributes and references
			b(attributeClass, 17);
		}
		{
			// Create class
			instanceClass = a(13);
			// Create attributes and references
			a(instanceClass, 17);
			a(instanceClass, 18);
			b(instanceClass, 19);
			b(instanceClass, 20);
		}
		{
			// Create enum
			ontologyElementTypeEnum = a(14);
		}
		{
			// Create data type
			qNameType = a(15);
		}
		{
			// Create data type
			uriType = a(16);
		}
		{
			// Create data type
			documentationType = a(17);
		}
		{
			// Create data type
			indexArrayType = a(18);
		}
		{
			// Create data type
			stringListType = a(19);
		}
	}

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializeSchemaContents() {
		// A second call returns at once, so supertypes, operations and literals are never added
		// twice.
		if (this.contentsInitialized)
			return;
		this.contentsInitialized = true;

		v ecore = (v) org.eclipse.a.b.n.b.a
				.a_6("http://www.eclipse.org/emf/2002/Ecore");
		Bindings bindings = (Bindings) org.eclipse.a.b.n.b.a
				.a_6("http://com.sap/research/matching");

		// Initialize package
		b("schema");
		c("com.sap.research.mappingengine.schema");

		a_12("http://com.sap/research/matching/schema");

		// Supertypes are wired before features are initialized. Subclass feature ids assume the
		// inherited SchemaElement or Relationship features come first.
		emfSchemaElementClass.a_17().add(getSchemaElement());
		ontologySchemaElementClass.a_17().add(getSchemaElement());
		relationshipClass.a_17().add(getSchemaElement());
		containmentClass.a_17().add(getRelationshipClassRef());
		associationClass.a_17().add(getRelationshipClassRef());
		inheritanceClass.a_17().add(getRelationshipClassRef());
		typedClass.a_17().add(getRelationshipClassRef());
		foreignKeyClass.a_17().add(getRelationshipClassRef());
		attributeClass.a_17().add(getSchemaElement());
		instanceClass.a_17().add(getSchemaElement());

		// Initialize classes, features, and operations; add parameters
		a(schemaClass, Schema2.class, "Schema", false, false, true);
		a(getSchemaName(), a_.G(), "name", null, 0, 1, com.sap.research.amc.schema.Schema2.class, false, false, true, false, false, true,
				false, true);
		a(getSchemaUri(), getUriType(), "uri", null, 0, 1, com.sap.research.amc.schema.Schema2.class, false, false, true, false, false, true,
				false, true);
		// allElements is the many-valued opposite of schemaRef, so each element's schema reference
		// and the schema's allElements list stay two sides of one link.
		a(getAllElements(), getSchemaElement(), getSchemaRef(), "allElements", null, 0, -1, com.sap.research.amc.schema.Schema2.class, false, false, true, false,
				true, false, true, true, true);
		a(getSampleInstance(), getSchemaInstanceClass(), null, "sampleInstance", null, 0, 1, com.sap.research.amc.schema.Schema2.class, false, false, true, true,
				false, false, true, false, true);
		// The inner call creates the operation and the outer call adds its one parameter.
		a(a(schemaClass, getSchemaElement(), "getSchemaElementWithNamePath", 0, 1, true, true), a_.G(), "namePathStr", 0, 1, true, true);
		a(schemaClass, getSchemaElement(), "getRoots", 0, -1, true, true);
		a(a(schemaClass, getSchemaElement(), "getParents", 0, -1, true, true), getSchemaElement(), "element", 0, 1, true, true);
		a(schemaClass, getSchemaElement(), "getLeaves", 0, -1, true, true);
		// This second getLeaves takes an element parameter, so it overloads the parameterless
		// getLeaves declared above.
		a(a(schemaClass, getSchemaElement(), "getLeaves", 0, -1, true, true), getSchemaElement(), "element", 0, 1, true, true);

		a(schemaElementClass, Component.class, "SchemaElement", false, false, true);
		// children and parent name each other as opposites, so setting one side updates the other.
		a(getChildren(), getSchemaElement(), getParent(),
				"children", null, 0, -1, com.sap.research.amc.schema.Component.class, false, false, true, true, false, false,
				true, false, true);
		a(getParent(), getSchemaElement(), getChildren(),
				"parent", null, 0, 1, com.sap.research.amc.schema.Component.class, false, false, true, false, false, false,
				true, false, true);
		a(getElementName(), a_.G(), "name", null, 0, 1, com.sap.research.amc.schema.Component.class, false, false, true, false, false, true,
				false, true);
		a(getDocumentation(), getDocumentationType(), "documentation", null, 0, 1, com.sap.research.amc.schema.Component.class, false, false, true, false, false,
				true, false, true);
		a(getMinCard(), a_.t_6(), "minCard", null, 0, 1, com.sap.research.amc.schema.Component.class, false, false, true, false, false,
				true, false, true);
		// maxCard defaults to the literal "-1", the value used elsewhere in this package for an
		// unbounded upper bound.
		a(getMaxCard(), ecore.z(), "maxCard", "-1", 0, 1, com.sap.research.amc.schema.Component.class, false, false, true, false, false, true,
				false, true);
		a(getMatch(), bindings.getMatch(), null, "match", null, 0, 1, com.sap.research.amc.schema.Component.class, false, false, true, false, true,
				false, true, false, true);
		a(getSchemaRef(), getSchema(), getAllElements(), "schema", null, 0, 1, com.sap.research.amc.schema.Component.class,
				false, false, true, false, true, false, true, false, true);
		a(getOriginal(), getUriType(), "original", null, 0, 1, com.sap.research.amc.schema.Component.class, false, false, true, false, false, true,
				false, true);
		a(getAbstract(), a_.m_5(), "abstract", null, 0, 1, com.sap.research.amc.schema.Component.class, false, false, true, false, false,
				true, false, true);
		a(getIdentifier(), a_.G(), "identifier", null, 0, 1, com.sap.research.amc.schema.Component.class, false, false, true, false, false,
				true, false, true);
		a(getContainer(), a_.m_5(), "container", null, 0, 1, com.sap.research.amc.schema.Component.class, false, false, true, false, false,
				true, false, true);
		// relationship is paired with Relationship.source, so a relationship's source always
		// points back to an element that lists it.
		a(getRelationship(), getRelationshipClassRef(), getSource(), "relationship", null, 0, -1,
				com.sap.research.amc.schema.Component.class, false, false, true, false, true, false, true, false, true);
		a(getInstance(), getInstanceClassRef(), getInstanceOf(), "instance", null, 0, -1, com.sap.research.amc.schema.Component.class, false,
				false, true, false, true, false, true, false, true);
		a(getAttr(), getAttributeClass(), getContainingSchemaElement(), "attr", null, 0, -1, com.sap.research.amc.schema.Component.class, false, false,
				true, false, true, false, true, false, true);
		a(getMatrixIndex(), a_.t_6(), "matrixIndex", null, 0, 1, com.sap.research.amc.schema.Component.class, false, false, true, false, false,
				true, false, true);
		a(getDataType(), getQNameType(), "dataType", null, 0, 1, com.sap.research.amc.schema.Component.class, false, false, true, false, false, true,
				false, true);
		a(schemaElementClass, getSchemaElement(), "getAllChildren", 0, -1, true, true);
		a(schemaElementClass, getSchemaElement(), "getDirectChildren", 0, -1, true, true);
		a(schemaElementClass, a_.G(), "getNamePath", 0, 1, true, true);
		a(schemaElementClass, a_.G(), "getNamePathWithoutAttributeMarker", 0, 1, true, true);
		a(schemaElementClass, getSchemaElement(), "getPath", 0, -1, true, true);
		a(schemaElementClass, a_.m_5(), "hasChildren", 0, 1, true, true);
		a(schemaElementClass, a_.m_5(), "hasParent", 0, 1, true, true);

		a(emfSchemaElementClass, Annotation.class, "EMFSchemaElement", false, false, true);
		a(getEmfElement(), ecore.k_6(), null,
				"emfElement", null, 0, 1, com.sap.research.amc.schema.Annotation.class, false, false, true, false, true, false, true, false, true);

		// ElementInstance maps onto Map.Entry with key and value features. This lets
		// SchemaInstance.elementInstances be treated as a map from key to string list.
		a(elementInstanceClass, Map.Entry.class, "ElementInstance", false, false, false);
		a(getValue(), getStringListType(), "value", null, 0, 1, java.util.Map.Entry.class, false,
				false, true, false, false, true, false, true);
		a(getKey(), ecore.G(), "key", null, 0, 1, java.util.Map.Entry.class, false, false,
				true, false, false, true, false, true);

		a(schemaInstanceClass, PropertyMap.class, "SchemaInstance", false, false, true);
		a(getElementInstances(), getElementInstanceClass(), null,
				"elementInstances", null, 0, -1, com.sap.research.amc.schema.PropertyMap.class, false, false, true, true, false, false,
				true, false, true);

		a(ontologySchemaElementClass, AttributeDescriptorSpec.class, "OntologySchemaElement", false, false, true);
		a(getOntologyId(), a_.G(), "ontologyId", null, 0, 1, AttributeDescriptorSpec.class, false, false, true, false, false,
				true, false, true);
		a(getRelatesTo(), getOntologySchemaElement(), null,
				"relatesTo", null, 0, 1, AttributeDescriptorSpec.class, false, false, true, false, true, false, true, false, true);
		a(getLocalNamespace(), a_.G(), "localNamespace", null, 0, 1, AttributeDescriptorSpec.class, false, false,
				true, false, false, true, false, true);
		a(getSubEntities(), getOntologySchemaElement(), null,
				"subEntities", null, 0, -1, AttributeDescriptorSpec.class, false, false, true, false, true, false, true, false,
				true);
		a(getSuperEntities(), getOntologySchemaElement(), null,
				"superEntities", null, 0, -1, AttributeDescriptorSpec.class, false, false, true, false, true, false, true, false,
				true);
		a(getElementType(), getOntologyElementTypeEnum(), "elementType", null, 0, 1, AttributeDescriptorSpec.class, false, false,
				true, false, false, true, false, true);
		a(getXmlDataType(), getQNameType(), "xmlDataType", null, 0, 1, AttributeDescriptorSpec.class, false, false,
				true, false, false, true, false, true);

		// Relationship is registered as abstract (first flag true). Only its subclasses are
		// instantiated.
		a(relationshipClass, Connection.class, "Relationship", true, false, true);
		// source and target have lower bound 1. A relationship is incomplete without both
		// endpoints.
		a(getSource(), getSchemaElement(), getRelationship(),
				"source", null, 1, 1, com.sap.research.amc.schema.Connection.class, false, false, true, false, true, false, true, false,
				true);
		a(getTarget(), getSchemaElement(), null, "target", null, 1, 1, com.sap.research.amc.schema.Connection.class,
				false, false, true, false, true, false, true, false, true);

		a(containmentClass, Attribute3.class, "Containment", false, false, true);
		a(isAggregation(), a_.m_5(), "isAggregation", null, 0, 1, Attribute3.class, false, false,
				true, false, false, true, false, true);

		a(associationClass, Association.class, "Association", false, false, true);

		a(inheritanceClass, Facet.class, "Inheritance", false, false, true);

		a(typedClass, ComplexType.class, "Typed", false, false, true);

		a(foreignKeyClass, ComponentSpec.class, "ForeignKey", false, false, true);

		a(attributeClass, com.sap.research.amc.schema.Attribute2.class, "Attribute", false, false, true);
		a(getContainingSchemaElement(), getSchemaElement(),
				getAttr(), "containingSchemaElement", null, 0, -1, com.sap.research.amc.schema.Attribute2.class, false, false, true, false,
				true, false, true, false, true);

		a(instanceClass, com.sap.research.amc.schema.Instance.class, "Instance", false, false, true);
		a(getInstanceValue(), a_.G(), "value", null, 0, 1, com.sap.research.amc.schema.Instance.class,
				false, false, true, false, false, true, false, true);
		a(getTimestamp(), a_.h_6(), "timestamp", null, 0, 1, com.sap.research.amc.schema.Instance.class,
				false, false, true, false, false, true, false, true);
		a(getNextInstance(), getInstanceClassRef(), null,
				"nextInstance", null, 0, 1, com.sap.research.amc.schema.Instance.class, false, false, true, false, true, false, true, false,
				true);
		// instanceOf has lower bound 1 and no upper bound. Each instance must reference at least
		// one schema element, paired with SchemaElement.instance.
		a(getInstanceOf(), getSchemaElement(), getInstance(),
				"instanceOf", null, 1, -1, com.sap.research.amc.schema.Instance.class, false, false, true, false, true, false, true, false, true);

		// Initialize enums and add enum literals
		a(ontologyElementTypeEnum, ElementKind.class, "OntologyElementType");
		// The literals are added in this order, so their positions follow the order shown.
		a(ontologyElementTypeEnum, ElementKind.OSE_ATTRIBUTE);
		a(ontologyElementTypeEnum, ElementKind.OSE_RELATION);
		a(ontologyElementTypeEnum, ElementKind.OSE_CLASS);

		// Initialize data types
		a(qNameType, QName.class, "QName", true, false); //$NON-NLS-1$
		a(uriType, URI.class, "URI", true, false); //$NON-NLS-1$
		a(documentationType, String[].class, "Documentation", true, false); //$NON-NLS-1$
		// The generic signature is given separately because ArrayList.class alone cannot say the
		// elements are Integer.
		a(indexArrayType, ArrayList.class, "indexArray", true, false, "java.util.ArrayList<java.lang.Integer>"); //$NON-NLS-1$
		a(stringListType, List.class, "StringList", true, false, "java.util.List<java.lang.String>"); //$NON-NLS-1$

		// Create resource
		a("http://com.sap/research/matching/schema");

		// Create annotations
		addJpaAnnotations();
	}

	protected void addJpaAnnotations() {

		// The documentation column is marked as a large object with length 2000 for JPA mapping,
		// since the values can exceed a default column size.
		a(getDocumentation(), "teneo.jpa", new String[] { "value", "@Column(length=2000) @Lob" });
	}
}

/*
 * Builds and hands out the Ecore meta model for schemas: fourteen classes, one enum and five data
 * types, with their features, supertypes and operations. getSchemaPackage sets the order of work.
 * First createSchemaClasses makes the empty classifiers and features with their IDs. Then
 * initializeSchemaContents names and types them, links supertypes and opposites, and adds enum
 * literals, data types and a persistence annotation; freeze ends the setup. The matching package
 * gets the same create-then-initialize order, because the match reference here is typed by its
 * Match class. The feature getters read features by position from each class's own feature list,
 * so they depend on the creation order in createSchemaClasses.
 */
package com.sap.research.amc.model2;

import com.sap.research.amc.model.Bindings;
import com.sap.research.amc.mapping.MatchingPackageImpl;
import com.sap.research.amc.model3.Annotation;
import com.sap.research.amc.model3.Association;
import com.sap.research.amc.model3.Attribute3;
import com.sap.research.amc.model3.AttributeDescriptorSpec;
import com.sap.research.amc.model3.ComplexType;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.ComponentSpec;
import com.sap.research.amc.model3.Connection;
import com.sap.research.amc.model3.ElementKind;
import com.sap.research.amc.model3.Facet;
import com.sap.research.amc.model3.MatchingSchemaPackage;
import com.sap.research.amc.model3.PropertyMap;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.model3.SchemaConstants;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The <b>Package</b> for the schema meta model.
 */
public class MatchingSchemaPackageImpl extends EPackageImpl
		implements MatchingSchemaPackage {
	/**
	 * The classifier fields stay null until createSchemaClasses assigns them. The class getters
	 * below return them as they are, and the feature getters index into them, so those getters
	 * throw a NullPointerException if used before creation.
	 */
	private EClass schemaClass = null;

	private EClass schemaElementClass = null;

	private EClass emfSchemaElementClass = null;

	private EClass ontologySchemaElementClass = null;

	private EClass relationshipClass = null;

	private EClass containmentClass = null;

	private EClass associationClass = null;

	private EClass inheritanceClass = null;

	private EClass typedClass = null;

	private EClass foreignKeyClass = null;

	private EClass attributeClass = null;

	private EClass instanceClass = null;

	/**
	 * The package's one enum; its three literals come from ElementKind during initialization.
	 */
	private EEnum ontologyElementTypeEnum = null;

	private EClass elementInstanceClass = null;

	private EClass schemaInstanceClass = null;

	/**
	 * The five data type fields are bound to QName, URI, String[], ArrayList of Integer and List
	 * of String by initEDataType near the end of initializeSchemaContents.
	 */
	private EDataType qNameType = null;

	private EDataType uriType = null;

	private EDataType documentationType = null;

	private EDataType indexArrayType = null;

	private EDataType stringListType = null;

	/**
	 * Creates the package for its namespace URI.
	 */
	private MatchingSchemaPackageImpl() {
		// The same namespace URI string is looked up in the registry by getSchemaPackage and
		// passed to setNsURI and createResource; SchemaConstants.INSTANCE is passed as the
		// package's factory.
		super("http://com.sap/research/matching/schema", SchemaConstants.INSTANCE);
	}

	/**
	 * Returns the registered package, creating and initializing it on first use.
	 */
	public static MatchingSchemaPackage getSchemaPackage() {
		// The static flag is set before any contents are built, so any call made once it is set
		// skips building and returns whatever the global registry holds under the schema URI.
		if (initialized)
			return (MatchingSchemaPackage) org.eclipse.emf.ecore.EPackage.Registry.INSTANCE.getEPackage("http://com.sap/research/matching/schema");

		// Create and initialize the package
		MatchingSchemaPackageImpl schemaPackage = (MatchingSchemaPackageImpl) (org.eclipse.emf.ecore.EPackage.Registry.INSTANCE
				.getEPackage("http://com.sap/research/matching/schema") instanceof MatchingSchemaPackageImpl ? org.eclipse.emf.ecore.EPackage.Registry.INSTANCE
				.getEPackage("http://com.sap/research/matching/schema") : new MatchingSchemaPackageImpl());
		initialized = true;

		// Touch the Ecore package, then obtain the matching package.
		EcorePackage.eINSTANCE.eClass();
		// The matching package is taken from the registry when a MatchingPackageImpl is registered
		// there; otherwise Bindings.DEFAULT is cast to MatchingPackageImpl, so that default must
		// be one for the cast to succeed.
		MatchingPackageImpl mappingPackage = (MatchingPackageImpl) (org.eclipse.emf.ecore.EPackage.Registry.INSTANCE
				.getEPackage("http://com.sap/research/matching") instanceof MatchingPackageImpl ? org.eclipse.emf.ecore.EPackage.Registry.INSTANCE
				.getEPackage("http://com.sap/research/matching") : Bindings.DEFAULT);

		// Create package contents
		schemaPackage.createSchemaClasses();
		// Both packages get their classifiers created before either is initialized, because
		// initializeSchemaContents types the match reference through bindings.getMatch(), which
		// needs the matching package's classes to exist.
		mappingPackage.createPackageContents();

		// Initialize created meta-data
		schemaPackage.initializeSchemaContents();
		// Each create and initialize method has its own one-shot guard, so running them here on a
		// package that was set up earlier does nothing.
		mappingPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed.
		schemaPackage.freeze();
		// Returns the instance built or found above rather than a fresh registry lookup.
		return schemaPackage;

	}

	@Override
	public EClass getSchema() {
		return schemaClass;
	}

	@Override
	public EAttribute getSchemaName() {
		// Index 0 counts only this class's own features, in the order createSchemaClasses made
		// them. Reordering those create calls changes what every getter of the class returns; for
		// example, get(1) would no longer be the uri attribute.
		return (EAttribute) schemaClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSchemaUri() {
		return (EAttribute) schemaClass.getEStructuralFeatures().get(1);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getAllElements() {
		// allElements is not a containment reference, and its opposite is SchemaElement's schema
		// reference at local index 7.
		return (org.eclipse.emf.ecore.EReference) schemaClass.getEStructuralFeatures().get(2);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getSampleInstance() {
		return (org.eclipse.emf.ecore.EReference) schemaClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getSchemaElement() {
		return schemaElementClass;
	}

	@Override
	public org.eclipse.emf.ecore.EReference getChildren() {
		// children and parent, at local indexes 0 and 1, are set up as opposites with children as
		// the containing end, so EMF keeps an element's parent in step with the children list that
		// holds it.
		return (org.eclipse.emf.ecore.EReference) schemaElementClass.getEStructuralFeatures().get(0);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getParent() {
		return (org.eclipse.emf.ecore.EReference) schemaElementClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getElementName() {
		return (EAttribute) schemaElementClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getDocumentation() {
		return (EAttribute) schemaElementClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getMinCard() {
		return (EAttribute) schemaElementClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getMaxCard() {
		// maxCard is a nullable Long whose default literal is -1, set in initializeSchemaContents.
		return (EAttribute) schemaElementClass.getEStructuralFeatures().get(5);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getMatch() {
		return (org.eclipse.emf.ecore.EReference) schemaElementClass.getEStructuralFeatures().get(6);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getSchemaRef() {
		return (org.eclipse.emf.ecore.EReference) schemaElementClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getOriginal() {
		return (EAttribute) schemaElementClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getAbstract() {
		return (EAttribute) schemaElementClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getIdentifier() {
		return (EAttribute) schemaElementClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getContainer() {
		return (EAttribute) schemaElementClass.getEStructuralFeatures().get(11);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getRelationship() {
		return (org.eclipse.emf.ecore.EReference) schemaElementClass.getEStructuralFeatures().get(12);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getInstance() {
		return (org.eclipse.emf.ecore.EReference) schemaElementClass.getEStructuralFeatures().get(13);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getAttr() {
		// attr is at index 14, the last reference created for SchemaElement; matrixIndex and
		// dataType follow at 15 and 16. That gives 17 local features, which is where the
		// subclasses' feature IDs start.
		return (org.eclipse.emf.ecore.EReference) schemaElementClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getMatrixIndex() {
		return (EAttribute) schemaElementClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getDataType() {
		return (EAttribute) schemaElementClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EClass getEmfSchemaElement() {
		return emfSchemaElementClass;
	}

	@Override
	public org.eclipse.emf.ecore.EReference getEmfElement() {
		// Local index 0, though createSchemaClasses gives this reference feature ID 17. The IDs
		// also count the 17 features inherited from SchemaElement, while getEStructuralFeatures
		// lists only the class's own.
		return (org.eclipse.emf.ecore.EReference) emfSchemaElementClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getOntologySchemaElement() {
		return ontologySchemaElementClass;
	}

	@Override
	public EAttribute getOntologyId() {
		return (EAttribute) ontologySchemaElementClass.getEStructuralFeatures().get(0);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getRelatesTo() {
		return (org.eclipse.emf.ecore.EReference) ontologySchemaElementClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getLocalNamespace() {
		return (EAttribute) ontologySchemaElementClass.getEStructuralFeatures().get(2);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getSubEntities() {
		return (org.eclipse.emf.ecore.EReference) ontologySchemaElementClass.getEStructuralFeatures().get(3);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getSuperEntities() {
		return (org.eclipse.emf.ecore.EReference) ontologySchemaElementClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getElementType() {
		// elementType is typed by the OntologyElementType enum, so its values are the three
		// ElementKind literals.
		return (EAttribute) ontologySchemaElementClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getXmlDataType() {
		return (EAttribute) ontologySchemaElementClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EClass getRelationshipClassRef() {
		return relationshipClass;
	}

	@Override
	public org.eclipse.emf.ecore.EReference getSource() {
		return (org.eclipse.emf.ecore.EReference) relationshipClass.getEStructuralFeatures().get(0);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getTarget() {
		return (org.eclipse.emf.ecore.EReference) relationshipClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getContainmentClassRef() {
		return containmentClass;
	}

	@Override
	public EAttribute isAggregation() {
		// Containment's one own feature has ID 19, which is 17 from SchemaElement plus source and
		// target from Relationship, yet it sits at local index 0.
		return (EAttribute) containmentClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getAssociationClass() {
		return associationClass;
	}

	@Override
	public EClass getInheritanceClass() {
		return inheritanceClass;
	}

	@Override
	public EClass getTypedClass() {
		return typedClass;
	}

	@Override
	public EClass getForeignKeyClass() {
		return foreignKeyClass;
	}

	@Override
	public EClass getAttributeClass() {
		return attributeClass;
	}

	@Override
	public org.eclipse.emf.ecore.EReference getContainingSchemaElement() {
		// containingSchemaElement is the opposite of SchemaElement's attr reference at local index
		// 14.
		return (org.eclipse.emf.ecore.EReference) attributeClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getInstanceClassRef() {
		return instanceClass;
	}

	@Override
	public EAttribute getInstanceValue() {
		return (EAttribute) instanceClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTimestamp() {
		return (EAttribute) instanceClass.getEStructuralFeatures().get(1);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getNextInstance() {
		return (org.eclipse.emf.ecore.EReference) instanceClass.getEStructuralFeatures().get(2);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getInstanceOf() {
		// instanceOf is the opposite of SchemaElement's instance reference, and it requires at
		// least one element.
		return (org.eclipse.emf.ecore.EReference) instanceClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EEnum getOntologyElementTypeEnum() {
		return ontologyElementTypeEnum;
	}

	@Override
	public EClass getElementInstanceClass() {
		return elementInstanceClass;
	}

	@Override
	public EAttribute getValue() {
		// value is created before key in this class, so index 0 is the string-list value and index
		// 1 is the string key.
		return (EAttribute) elementInstanceClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getKey() {
		return (EAttribute) elementInstanceClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EDataType getQNameType() {
		return qNameType;
	}

	@Override
	public EDataType getUriType() {
		return uriType;
	}

	@Override
	public EDataType getDocumentationType() {
		return documentationType;
	}

	@Override
	public EDataType getIndexArrayType() {
		return indexArrayType;
	}

	@Override
	public EDataType getStringListType() {
		return stringListType;
	}

	@Override
	public EClass getSchemaInstanceClass() {
		return schemaInstanceClass;
	}

	@Override
	public org.eclipse.emf.ecore.EReference getElementInstances() {
		// elementInstances is a containment list of ElementInstance entries, each holding a key
		// and a list of strings.
		return (org.eclipse.emf.ecore.EReference) schemaInstanceClass.getEStructuralFeatures().get(0);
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
		// The flag is set before any classifier is made, so a second call returns at once rather
		// than making a new set of classes that would replace the fields.
		if (classesCreated)
			return;
		// Classifier IDs run without gaps: classes 0 to 13, the enum 14 and the data types 15 to
		// 19. The second argument of each feature call is the feature ID within its class.
		classesCreated = true;

		{
			// Create class
			schemaClass = createEClass(0);
			// Create attributes and references
			createEAttribute(schemaClass, 0);
			createEAttribute(schemaClass, 1);
			// Creation order fixes the local positions the Schema getters rely on: name 0, uri 1,
			// allElements 2, sampleInstance 3.
			createEReference(schemaClass, 2);
			createEReference(schemaClass, 3);
		}
		{
			// Create class
			schemaElementClass = createEClass(1);
			// Create attributes and references
			createEReference(schemaElementClass, 0);
			// SchemaElement features take IDs 0 to 16 in the order the getters read them, from
			// getChildren at 0 to getDataType at 16.
			createEReference(schemaElementClass, 1);
			createEAttribute(schemaElementClass, 2);
			createEAttribute(schemaElementClass, 3);
			createEAttribute(schemaElementClass, 4);
			createEAttribute(schemaElementClass, 5);
			createEReference(schemaElementClass, 6);
			createEReference(schemaElementClass, 7);
			createEAttribute(schemaElementClass, 8);
			createEAttribute(schemaElementClass, 9);
			createEAttribute(schemaElementClass, 10);
			createEAttribute(schemaElementClass, 11);
			createEReference(schemaElementClass, 12);
			createEReference(schemaElementClass, 13);
			createEReference(schemaElementClass, 14);
			createEAttribute(schemaElementClass, 15);
			createEAttribute(schemaElementClass, 16);
		}
		{
			// Create class
			emfSchemaElementClass = createEClass(2);
			// Create attributes and references
			createEReference(emfSchemaElementClass, 17);
		}
		{
			// Create class
			elementInstanceClass = createEClass(3);
			// Create attributes and references
			createEAttribute(elementInstanceClass, 0);
			// key is created second, so it gets ID and local index 1 after value at 0.
			createEAttribute(elementInstanceClass, 1);
		}
		{
			// Create class
			schemaInstanceClass = createEClass(4);
			// Create attributes and references
			createEReference(schemaInstanceClass, 0);
		}
		{
			// Create class
			ontologySchemaElementClass = createEClass(5);
			// Create attributes and references
			createEAttribute(ontologySchemaElementClass, 17);
			// OntologySchemaElement extends SchemaElement, so its seven features take IDs 17 to 23
			// while sitting at local indexes 0 to 6.
			createEReference(ontologySchemaElementClass, 18);
			createEAttribute(ontologySchemaElementClass, 19);
			createEReference(ontologySchemaElementClass, 20);
			createEReference(ontologySchemaElementClass, 21);
			createEAttribute(ontologySchemaElementClass, 22);
			createEAttribute(ontologySchemaElementClass, 23);
		}
		{
			// Create class
			relationshipClass = createEClass(6);
			// Create attributes and references
			createEReference(relationshipClass, 17);
			// Relationship's source and target take IDs 17 and 18 after the 17 inherited features,
			// so Containment's own feature starts at 19.
			createEReference(relationshipClass, 18);
		}
		{
			// Create class
			containmentClass = createEClass(7);
			// Create attributes and references
			createEAttribute(containmentClass, 19);
		}
		{
			// Create class
			associationClass = createEClass(8);
		}
		{
			// Create class
			inheritanceClass = createEClass(9);
		}
		{
			// Create class
			typedClass = createEClass(10);
		}
		{
			// Create class
			foreignKeyClass = createEClass(11);
		}
		{
			// Create class
			attributeClass = createEClass(12);
			// Create attributes and references
			createEReference(attributeClass, 17);
		}
		{
			// Create class
			instanceClass = createEClass(13);
			// Create attributes and references
			createEAttribute(instanceClass, 17);
			// Instance also extends SchemaElement, so value, timestamp, nextInstance and
			// instanceOf take IDs 17 to 20.
			createEAttribute(instanceClass, 18);
			createEReference(instanceClass, 19);
			createEReference(instanceClass, 20);
		}
		{
			// Create enum
			ontologyElementTypeEnum = createEEnum(14);
		}
		{
			// Create data type
			qNameType = createEDataType(15);
		}
		{
			// Create data type
			uriType = createEDataType(16);
		}
		{
			// Create data type
			documentationType = createEDataType(17);
		}
		{
			// Create data type
			indexArrayType = createEDataType(18);
		}
		{
			// Create data type
			stringListType = createEDataType(19);
		}
	}

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializeSchemaContents() {
		// Guarded like createSchemaClasses. Like it, this method needs the classifier fields
		// filled, because every getter used below reads them.
		if (this.contentsInitialized)
			return;
		this.contentsInitialized = true;

		// Ecore is looked up by its namespace URI in the global registry, alongside the inherited
		// ecorePackage field; both supply Ecore types below, such as EString, ELongObject and
		// EObject.
		EcorePackage ecore = (EcorePackage) org.eclipse.emf.ecore.EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/emf/2002/Ecore");
		// The matching package must already be registered under this URI as a Bindings, since its
		// Match class types the match reference below.
		Bindings bindings = (Bindings) org.eclipse.emf.ecore.EPackage.Registry.INSTANCE
				.getEPackage("http://com.sap/research/matching");

		// Initialize package
		setName("schema");
		setNsPrefix("com.sap.research.mappingengine.schema");

		setNsURI("http://com.sap/research/matching/schema");

		// Supertypes are attached before the classes are initialized. These links are what put
		// SchemaElement's 17 features ahead of each subclass's own feature IDs.
		emfSchemaElementClass.getESuperTypes().add(getSchemaElement());
		ontologySchemaElementClass.getESuperTypes().add(getSchemaElement());
		relationshipClass.getESuperTypes().add(getSchemaElement());
		// Containment, Association, Inheritance, Typed and ForeignKey extend Relationship, so they
		// inherit source and target, and through it SchemaElement's features.
		containmentClass.getESuperTypes().add(getRelationshipClassRef());
		associationClass.getESuperTypes().add(getRelationshipClassRef());
		inheritanceClass.getESuperTypes().add(getRelationshipClassRef());
		typedClass.getESuperTypes().add(getRelationshipClassRef());
		foreignKeyClass.getESuperTypes().add(getRelationshipClassRef());
		attributeClass.getESuperTypes().add(getSchemaElement());
		instanceClass.getESuperTypes().add(getSchemaElement());

		// Initialize classes, features, and operations; add parameters
		initEClass(schemaClass, Schema2.class, "Schema", false, false, true);
		// The flags after the Java class are transient, volatile, changeable, unsettable, ID,
		// unique, derived and ordered. Every attribute in this package is changeable, unique and
		// ordered, and none is transient, volatile, unsettable, an ID or derived.
		initEAttribute(getSchemaName(), ecorePackage.getEString(), "name", null, 0, 1, com.sap.research.amc.model3.Schema2.class, false, false, true, false, false, true, false, true);
		initEAttribute(getSchemaUri(), getUriType(), "uri", null, 0, 1, com.sap.research.amc.model3.Schema2.class, false, false, true, false, false, true, false, true);
		// allElements is unbounded (-1), resolves proxies, is marked derived and is not
		// containment, with SchemaElement's schema reference as its opposite, so it links elements
		// without owning them.
		initEReference(getAllElements(), getSchemaElement(), getSchemaRef(), "allElements", null, 0, -1, com.sap.research.amc.model3.Schema2.class, false, false, true, false, true, false, true, true, true);
		// sampleInstance is a single containment reference, so a Schema owns its SchemaInstance.
		initEReference(getSampleInstance(), getSchemaInstanceClass(), null, "sampleInstance", null, 0, 1, com.sap.research.amc.model3.Schema2.class, false, false, true, true, false, false, true, false, true);
		// The operations declare only signatures in the meta model; the boolean pair after the
		// bounds marks the result as unique and ordered.
		addEParameter(addEOperation(schemaClass, getSchemaElement(), "getSchemaElementWithNamePath", 0, 1, true, true), ecorePackage.getEString(), "namePathStr", 0, 1, true, true);
		addEOperation(schemaClass, getSchemaElement(), "getRoots", 0, -1, true, true);
		addEParameter(addEOperation(schemaClass, getSchemaElement(), "getParents", 0, -1, true, true), getSchemaElement(), "element", 0, 1, true, true);
		addEOperation(schemaClass, getSchemaElement(), "getLeaves", 0, -1, true, true);
		// A second getLeaves, taking an element parameter, is added beside the parameterless one,
		// so the class has two operations with that name.
		addEParameter(addEOperation(schemaClass, getSchemaElement(), "getLeaves", 0, -1, true, true), getSchemaElement(), "element", 0, 1, true, true);

		initEClass(schemaElementClass, Component.class, "SchemaElement", false, false, true);
		// children is the containment end (fourth flag true, proxies not resolved) and parent is
		// its opposite, so EMF updates parent when an element is added to or removed from
		// children.
		initEReference(getChildren(), getSchemaElement(), getParent(), "children", null, 0, -1, com.sap.research.amc.model3.Component.class, false, false, true, true, false, false, true, false, true);
		initEReference(getParent(), getSchemaElement(), getChildren(), "parent", null, 0, 1, com.sap.research.amc.model3.Component.class, false, false, true, false, false, false, true, false, true);
		initEAttribute(getElementName(), ecorePackage.getEString(), "name", null, 0, 1, com.sap.research.amc.model3.Component.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDocumentation(), getDocumentationType(), "documentation", null, 0, 1, com.sap.research.amc.model3.Component.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMinCard(), ecorePackage.getEInt(), "minCard", null, 0, 1, com.sap.research.amc.model3.Component.class, false, false, true, false, false, true, false, true);
		// maxCard uses the boxed Long type with default literal -1, while minCard is a plain int
		// with no default literal.
		initEAttribute(getMaxCard(), ecore.getELongObject(), "maxCard", "-1", 0, 1, com.sap.research.amc.model3.Component.class, false, false, true, false, false, true, false, true);
		// match points into the matching package, typed by its Match class, and has no opposite.
		initEReference(getMatch(), bindings.getMatch(), null, "match", null, 0, 1, com.sap.research.amc.model3.Component.class, false, false, true, false, true, false, true, false, true);
		initEReference(getSchemaRef(), getSchema(), getAllElements(), "schema", null, 0, 1, com.sap.research.amc.model3.Component.class, false, false, true, false, true, false, true, false, true);
		initEAttribute(getOriginal(), getUriType(), "original", null, 0, 1, com.sap.research.amc.model3.Component.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAbstract(), ecorePackage.getEBoolean(), "abstract", null, 0, 1, com.sap.research.amc.model3.Component.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIdentifier(), ecorePackage.getEString(), "identifier", null, 0, 1, com.sap.research.amc.model3.Component.class, false, false, true, false, false, true, false, true);
		initEAttribute(getContainer(), ecorePackage.getEBoolean(), "container", null, 0, 1, com.sap.research.amc.model3.Component.class, false, false, true, false, false, true, false, true);
		// relationship, instance and attr are unbounded lists without containment, paired as
		// opposites with source, instanceOf and containingSchemaElement.
		initEReference(getRelationship(), getRelationshipClassRef(), getSource(), "relationship", null, 0, -1, com.sap.research.amc.model3.Component.class, false, false, true, false, true, false, true, false, true);
		initEReference(getInstance(), getInstanceClassRef(), getInstanceOf(), "instance", null, 0, -1, com.sap.research.amc.model3.Component.class, false, false, true, false, true, false, true, false, true);
		initEReference(getAttr(), getAttributeClass(), getContainingSchemaElement(), "attr", null, 0, -1, com.sap.research.amc.model3.Component.class, false, false, true, false, true, false, true, false, true);
		initEAttribute(getMatrixIndex(), ecorePackage.getEInt(), "matrixIndex", null, 0, 1, com.sap.research.amc.model3.Component.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDataType(), getQNameType(), "dataType", null, 0, 1, com.sap.research.amc.model3.Component.class, false, false, true, false, false, true, false, true);
		// These operations return element lists (upper bound -1) or a single string or boolean,
		// and none takes a parameter.
		addEOperation(schemaElementClass, getSchemaElement(), "getAllChildren", 0, -1, true, true);
		addEOperation(schemaElementClass, getSchemaElement(), "getDirectChildren", 0, -1, true, true);
		addEOperation(schemaElementClass, ecorePackage.getEString(), "getNamePath", 0, 1, true, true);
		addEOperation(schemaElementClass, ecorePackage.getEString(), "getNamePathWithoutAttributeMarker", 0, 1, true, true);
		addEOperation(schemaElementClass, getSchemaElement(), "getPath", 0, -1, true, true);
		addEOperation(schemaElementClass, ecorePackage.getEBoolean(), "hasChildren", 0, 1, true, true);
		addEOperation(schemaElementClass, ecorePackage.getEBoolean(), "hasParent", 0, 1, true, true);

		initEClass(emfSchemaElementClass, Annotation.class, "EMFSchemaElement", false, false, true);
		// emfElement may point to any EObject, typed through the Ecore package looked up above.
		initEReference(getEmfElement(), ecore.getEObject(), null, "emfElement", null, 0, 1, com.sap.research.amc.model3.Annotation.class, false, false, true, false, true, false, true, false, true);

		// ElementInstance uses Map.Entry as its instance class and is not a generated class. With
		// features named key and value it follows EMF's map-entry pattern, so elementInstances
		// acts as a map from a string key to a list of strings.
		initEClass(elementInstanceClass, Map.Entry.class, "ElementInstance", false, false, false);
		initEAttribute(getValue(), getStringListType(), "value", null, 0, 1, java.util.Map.Entry.class, false, false, true, false, false, true, false, true);
		initEAttribute(getKey(), ecore.getEString(), "key", null, 0, 1, java.util.Map.Entry.class, false, false, true, false, false, true, false, true);

		initEClass(schemaInstanceClass, PropertyMap.class, "SchemaInstance", false, false, true);
		// elementInstances contains its entries and has no opposite.
		initEReference(getElementInstances(), getElementInstanceClass(), null, "elementInstances", null, 0, -1, com.sap.research.amc.model3.PropertyMap.class, false, false, true, true, false, false, true, false, true);

		// The Java interface for OntologySchemaElement is AttributeDescriptorSpec; here, as in the
		// other classes, the model name and the Java type name differ.
		initEClass(ontologySchemaElementClass, AttributeDescriptorSpec.class, "OntologySchemaElement", false, false, true);
		initEAttribute(getOntologyId(), ecorePackage.getEString(), "ontologyId", null, 0, 1, AttributeDescriptorSpec.class, false, false, true, false, false, true, false, true);
		// relatesTo, subEntities and superEntities point to other OntologySchemaElements without
		// containment or opposites, so EMF does not keep subEntities and superEntities in step
		// with each other.
		initEReference(getRelatesTo(), getOntologySchemaElement(), null, "relatesTo", null, 0, 1, AttributeDescriptorSpec.class, false, false, true, false, true, false, true, false, true);
		initEAttribute(getLocalNamespace(), ecorePackage.getEString(), "localNamespace", null, 0, 1, AttributeDescriptorSpec.class, false, false, true, false, false, true, false, true);
		initEReference(getSubEntities(), getOntologySchemaElement(), null, "subEntities", null, 0, -1, AttributeDescriptorSpec.class, false, false, true, false, true, false, true, false, true);
		initEReference(getSuperEntities(), getOntologySchemaElement(), null, "superEntities", null, 0, -1, AttributeDescriptorSpec.class, false, false, true, false, true, false, true, false, true);
		initEAttribute(getElementType(), getOntologyElementTypeEnum(), "elementType", null, 0, 1, AttributeDescriptorSpec.class, false, false, true, false, false, true, false, true);
		initEAttribute(getXmlDataType(), getQNameType(), "xmlDataType", null, 0, 1, AttributeDescriptorSpec.class, false, false, true, false, false, true, false, true);

		// Relationship is the only class marked abstract. Its source and target each require
		// exactly one element (bounds 1 to 1).
		initEClass(relationshipClass, Connection.class, "Relationship", true, false, true);
		// source is the opposite of SchemaElement's relationship list, so an element lists the
		// relationships whose source it is; target has no opposite.
		initEReference(getSource(), getSchemaElement(), getRelationship(), "source", null, 1, 1, com.sap.research.amc.model3.Connection.class, false, false, true, false, true, false, true, false, true);
		initEReference(getTarget(), getSchemaElement(), null, "target", null, 1, 1, com.sap.research.amc.model3.Connection.class, false, false, true, false, true, false, true, false, true);

		initEClass(containmentClass, Attribute3.class, "Containment", false, false, true);
		initEAttribute(isAggregation(), ecorePackage.getEBoolean(), "isAggregation", null, 0, 1, Attribute3.class, false, false, true, false, false, true, false, true);

		// Association, Inheritance, Typed and ForeignKey add no features of their own and differ
		// only in their Java interface and model name.
		initEClass(associationClass, Association.class, "Association", false, false, true);

		initEClass(inheritanceClass, Facet.class, "Inheritance", false, false, true);

		// Typed's Java interface is ComplexType, the type MatchingSchemaDefaults implements.
		initEClass(typedClass, ComplexType.class, "Typed", false, false, true);

		initEClass(foreignKeyClass, ComponentSpec.class, "ForeignKey", false, false, true);

		initEClass(attributeClass, com.sap.research.amc.model3.Attribute2.class, "Attribute", false, false, true);
		// containingSchemaElement is unbounded (-1) on its side of the pairing with attr, so an
		// attribute may belong to many elements.
		initEReference(getContainingSchemaElement(), getSchemaElement(), getAttr(), "containingSchemaElement", null, 0, -1, com.sap.research.amc.model3.Attribute2.class, false, false, true, false, true, false, true, false, true);

		initEClass(instanceClass, com.sap.research.amc.model3.Instance.class, "Instance", false, false, true);
		initEAttribute(getInstanceValue(), ecorePackage.getEString(), "value", null, 0, 1, com.sap.research.amc.model3.Instance.class, false, false, true, false, false, true, false, true);
		initEAttribute(getTimestamp(), ecorePackage.getEDate(), "timestamp", null, 0, 1, com.sap.research.amc.model3.Instance.class, false, false, true, false, false, true, false, true);
		initEReference(getNextInstance(), getInstanceClassRef(), null, "nextInstance", null, 0, 1, com.sap.research.amc.model3.Instance.class, false, false, true, false, true, false, true, false, true);
		// instanceOf has lower bound 1 and no upper bound, so an instance refers to at least one
		// element, and each of those elements sees it in its instance list.
		initEReference(getInstanceOf(), getSchemaElement(), getInstance(), "instanceOf", null, 1, -1, com.sap.research.amc.model3.Instance.class, false, false, true, false, true, false, true, false, true);

		// Initialize enums and add enum literals
		initEEnum(ontologyElementTypeEnum, ElementKind.class, "OntologyElementType");
		// Literals are added in this order, which fixes their positions in the enum.
		addEEnumLiteral(ontologyElementTypeEnum, ElementKind.OSE_ATTRIBUTE);
		addEEnumLiteral(ontologyElementTypeEnum, ElementKind.OSE_RELATION);
		addEEnumLiteral(ontologyElementTypeEnum, ElementKind.OSE_CLASS);

		// Initialize data types
		initEDataType(qNameType, QName.class, "QName", true, false); //$NON-NLS-1$
		// Each data type is serializable and not generated; the instance type names on the last
		// two record the generic element types that the raw classes leave out.
		initEDataType(uriType, URI.class, "URI", true, false); //$NON-NLS-1$
		initEDataType(documentationType, String[].class, "Documentation", true, false); //$NON-NLS-1$
		initEDataType(indexArrayType, ArrayList.class, "indexArray", true, false, "java.util.ArrayList<java.lang.Integer>"); //$NON-NLS-1$
		initEDataType(stringListType, List.class, "StringList", true, false, "java.util.List<java.lang.String>"); //$NON-NLS-1$

		// Create resource
		createResource("http://com.sap/research/matching/schema");

		// Create annotations
		addJpaAnnotations();
	}

	/**
	 * Runs after all features are initialized, because it attaches to the documentation attribute
	 * fetched through its getter.
	 */
	protected void addJpaAnnotations() {

		// The annotation's source is teneo.jpa, and its details hold one pair whose value asks for
		// a JPA column of length 2000 stored as a large object.
		addAnnotation(getDocumentation(), "teneo.jpa", new String[] { "value", "@Column(length=2000) @Lob" });
	}
}

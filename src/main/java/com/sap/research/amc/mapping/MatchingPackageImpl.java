/*
 * Builds the EMF metadata for the matching package: four classes (Match, Mapping and two map-entry
 * classes), two enums and two data types. init is the entry point and builds the package once. It
 * creates the contents of this package and of the schema package before initializing either,
 * because initialization refers to classes of the schema package, and then freezes the result. The
 * getters return the metaobjects kept in fields, and each feature getter indexes the class's
 * feature list by the position in which createPackageContents made that feature.
 */
package com.sap.research.amc.mapping;

import java.util.Map;

import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.model3.MatchingSchemaPackage;
import com.sap.research.amc.model.Bindings;
import com.sap.research.amc.model.DelimiterType;
import com.sap.research.amc.model.Entity;
import com.sap.research.amc.model.ModelSource;
import com.sap.research.amc.model.OperationType;
import com.sap.research.amc.model.Settings;
import com.sap.research.amc.model2.MatchingSchemaPackageImpl;

import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;

public class MatchingPackageImpl extends EPackageImpl implements Bindings {
	private EClass matchEClass = null;
	private EClass mappingEClass = null;
	private EClass schemaElementToFloatEntryEClass = null;
	private EClass mappingExprParameterToListOfStringEntryEClass = null;
	private EEnum mappingExprParameterEEnum = null;
	private EEnum mappingExprTypeEEnum = null;
	private EDataType simMatrixEDataType = null;
	private EDataType iMatcherEDataType = null;
	/**
	 * Static, so after the first init every later call only looks the package up in the registry.
	 */
	private static boolean isInited = false;
	/**
	 * Per-instance guards that let createPackageContents and initializePackageContents each run at
	 * most once.
	 */
	private boolean isCreated = false;
	private boolean isInitialized = false;

	private MatchingPackageImpl() {
		super("http://com.sap/research/matching", Settings.DEFAULT);
	}

	public static Bindings init() {
		if (isInited) return (Bindings)EPackage.Registry.INSTANCE.getEPackage("http://com.sap/research/matching");

		// Reuses a MatchingPackageImpl already registered under the namespace URI; anything else
		// found there is ignored and a new instance is built.
		MatchingPackageImpl theMatchingPackage = (MatchingPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://com.sap/research/matching") instanceof MatchingPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://com.sap/research/matching") : new MatchingPackageImpl());

		// Set before the contents are built, so an init call reached during setup returns from the
		// registry instead of building again.
		isInited = true;

		// Touching the Ecore package makes sure it is loaded before initializePackageContents uses
		// its EBoolean, EString and EFloat types.
		EcorePackage.eINSTANCE.eClass();
		MatchingSchemaPackageImpl theMatchingSchemaPackage = (MatchingSchemaPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://com.sap/research/matching/schema") instanceof MatchingSchemaPackageImpl 
				? EPackage.Registry.INSTANCE.getEPackage("http://com.sap/research/matching/schema") : MatchingSchemaPackage.DEFAULT_FACTORY);

		// Both packages are created before either is initialized, because
		// initializePackageContents reads schema classes such as getSchemaElement and getSchema,
		// which exist only after createSchemaClasses.
		theMatchingPackage.createPackageContents();
		theMatchingSchemaPackage.createSchemaClasses();
		theMatchingPackage.initializePackageContents();
		theMatchingSchemaPackage.initializeSchemaContents();
		// Freezing comes last, after every class, feature and operation has been set up.
		theMatchingPackage.freeze();
		return theMatchingPackage;
	}

	@Override
	public EClass getMatch() {
		return matchEClass;
	}

	@Override
	public EAttribute getMatch_Confirmed() {
		// The feature indexes must follow the order of the creation calls in
		// createPackageContents: index 0 and 4 are the attributes made with createEAttribute(...), and the rest
		// are references made with createEReference(...).
		return (EAttribute)matchEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMatch_Expression() {
		return (EAttribute)matchEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getMatch_ParameterMap() {
		return (org.eclipse.emf.ecore.EReference)matchEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getMatch_SourceElementSimilarities() {
		return (org.eclipse.emf.ecore.EReference)matchEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getMatch_SourceElements() {
		return (org.eclipse.emf.ecore.EReference)matchEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getMatch_TargetElements() {
		return (org.eclipse.emf.ecore.EReference)matchEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getMapping() {
		return mappingEClass;
	}

	@Override
	public org.eclipse.emf.ecore.EReference getMapping_SourceSchema() {
		// Mapping features are 0 sourceSchema, 1 matches and 2 targetSchema, the same IDs that
		// MappingImpl's reflective switches use.
		return (org.eclipse.emf.ecore.EReference)mappingEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getMapping_Matches() {
		return (org.eclipse.emf.ecore.EReference)mappingEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getMapping_TargetSchema() {
		return (org.eclipse.emf.ecore.EReference)mappingEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getSchemaElementToFloat() {
		return schemaElementToFloatEntryEClass;
	}

	@Override
	public EAttribute getSchemaElementToFloat_Value() {
		// In SchemaElementToFloat the value attribute was created first and the key reference
		// second, hence indexes 0 and 1.
		return (EAttribute)schemaElementToFloatEntryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public org.eclipse.emf.ecore.EReference getSchemaElementToFloat_Key() {
		return (org.eclipse.emf.ecore.EReference)schemaElementToFloatEntryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getMappingExprParameterToListOfString_Key() {
		// Key is 0 and value is 1, the feature IDs that MappingExprParameterToListOfStringEntry
		// switches on.
		return (EAttribute)mappingExprParameterToListOfStringEntryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getMappingExprParameterToListOfString() {
		return mappingExprParameterToListOfStringEntryEClass;
	}

	@Override
	public EAttribute getMappingExprParameterToListOfString_Value() {
		return (EAttribute)mappingExprParameterToListOfStringEntryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EEnum getMappingExprParameter() {
		return mappingExprParameterEEnum;
	}

	@Override
	public EEnum getMappingExprType() {
		return mappingExprTypeEEnum;
	}

	@Override
	public EDataType getSimMatrix() {
		return simMatrixEDataType;
	}

	@Override
	public EDataType getIMatcher() {
		return iMatcherEDataType;
	}

	/**
	 * Only allocates the metaobjects with their IDs; names, types and bounds come later in
	 * initializePackageContents. Classifier IDs 0 to 7 must agree with the factory's switches, and
	 * the attribute or reference kind chosen for each feature must agree with the casts in the
	 * feature getters.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Match features in order: 0 confirmed (attribute), 1 sourceElementSimilarities, 2
		// sourceElements, 3 targetElements, 4 expression (attribute), 5 parameterMap.
		matchEClass = createEClass(0);
		createEAttribute(matchEClass, 0);
		createEReference(matchEClass, 1);
		createEReference(matchEClass, 2);
		createEReference(matchEClass, 3);
		createEAttribute(matchEClass, 4);
		createEReference(matchEClass, 5);

		mappingEClass = createEClass(1);
		createEReference(mappingEClass, 0);
		createEReference(mappingEClass, 1);
		createEReference(mappingEClass, 2);

		schemaElementToFloatEntryEClass = createEClass(2);
		createEAttribute(schemaElementToFloatEntryEClass, 0);
		createEReference(schemaElementToFloatEntryEClass, 1);

		mappingExprParameterToListOfStringEntryEClass = createEClass(3);
		createEAttribute(mappingExprParameterToListOfStringEntryEClass, 0);
		createEAttribute(mappingExprParameterToListOfStringEntryEClass, 1);

		// The enums and data types share one classifier numbering with the classes, continuing
		// from 4.
		mappingExprParameterEEnum = createEEnum(4);
		mappingExprTypeEEnum = createEEnum(5);

		simMatrixEDataType = createEDataType(6);
		iMatcherEDataType = createEDataType(7);
	}

	/**
	 * Requires createPackageContents to have run, since every feature getter used here indexes
	 * lists filled there. It also requires the schema package to be registered under its URI.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName("mapping");
		setNsPrefix("com.sap.research.mappingengine.mapping");
		setNsURI("http://com.sap/research/matching");

		// A missing schema package makes this null, and the first getSchemaElement call below
		// would then fail.
		MatchingSchemaPackage theMatchingSchemaPackage = (MatchingSchemaPackage)EPackage.Registry.INSTANCE.getEPackage("http://com.sap/research/matching/schema");
		EcorePackage theEcorePackage = (EcorePackage)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore");

		initEClass(matchEClass, Entity.class, "Match", false, false, true);
		// Bounds 0 and 1 make confirmed an optional single boolean with no default value.
		initEAttribute(getMatch_Confirmed(), ecorePackage.getEBoolean(), "confirmed", null, 0, 1, Entity.class, false, false, true, false, false, true, false, true);
		// An upper bound of -1 means unbounded. This reference is a containment and does not
		// resolve proxies, while sourceElements and targetElements below are plain references that
		// do.
		initEReference(getMatch_SourceElementSimilarities(), getSchemaElementToFloat(), null, "sourceElementSimilarities", null, 0, -1, Entity.class, false, false, true, true, false, false, true, false, true);
		initEReference(getMatch_SourceElements(), theMatchingSchemaPackage.getSchemaElement(), null, "sourceElements", null, 0, -1, Entity.class, false, false, true, false, true, false, true, false, true);
		initEReference(getMatch_TargetElements(), theMatchingSchemaPackage.getSchemaElement(), null, "targetElements", null, 0, -1, Entity.class, false, false, true, false, true, false, true, false, true);
		// Defaults to the MOVE literal of the MappingExprType enum.
		initEAttribute(getMatch_Expression(), getMappingExprType(), "expression", "MOVE", 0, 1, Entity.class, false, false, true, false, false, true, false, true);
		initEReference(getMatch_ParameterMap(), getMappingExprParameterToListOfString(), null, "parameterMap", null, 0, -1, Entity.class, false, false, true, true, false, false, true, false, true);
		// Operations are declared for reflection only; a null type, as in addSourceElement, means
		// the operation returns nothing.
		EOperation theMatch_E0 = addEOperation(matchEClass, ecorePackage.getEString(), "execute", 0, 1, true, true);
		addEParameter(theMatch_E0, ecorePackage.getEString(), "sourceInstances", 0, -1, true, true);
		EOperation theMatch_E1 = addEOperation(matchEClass, ecorePackage.getEFloat(), "getSimilarity", 0, 1, true, true);
		addEParameter(theMatch_E1, theMatchingSchemaPackage.getSchemaElement(), "sourceElement", 0, 1, true, true);
		EOperation theMatch_E2 = addEOperation(matchEClass, null, "addSourceElement", 0, 1, true, true);
		addEParameter(theMatch_E2, theMatchingSchemaPackage.getSchemaElement(), "sourceElement", 0, 1, true, true);
		addEParameter(theMatch_E2, ecorePackage.getEFloat(), "sim", 0, 1, true, true);
		addEOperation(matchEClass, theMatchingSchemaPackage.getSchemaElement(), "getTargetElement", 0, 1, true, true);
		EOperation theMatch_E4 = addEOperation(matchEClass, null, "setTargetElement", 0, 1, true, true);
		addEParameter(theMatch_E4, theMatchingSchemaPackage.getSchemaElement(), "element", 0, 1, true, true);
		EOperation theMatch_E5 = addEOperation(matchEClass, null, "setSimilarity", 0, 1, true, true);
		addEParameter(theMatch_E5, theMatchingSchemaPackage.getSchemaElement(), "element", 0, 1, true, true);
		addEParameter(theMatch_E5, ecorePackage.getEFloat(), "sim", 0, 1, true, true);
		EOperation theMatch_E6 = addEOperation(matchEClass, null, "removeSourceElement", 0, 1, true, true);
		addEParameter(theMatch_E6, theMatchingSchemaPackage.getSchemaElement(), "sourceElement", 0, 1, true, true);
		// addParameter is declared twice: once with a multi-valued string value (upper bound -1)
		// and once with a single string.
		EOperation theMatch_E7 = addEOperation(matchEClass, null, "addParameter", 0, 1, true, true);
		addEParameter(theMatch_E7, getMappingExprParameter(), "parameter", 0, 1, true, true);
		addEParameter(theMatch_E7, theEcorePackage.getEString(), "value", 0, -1, true, true);
		EOperation theMatch_E8 = addEOperation(matchEClass, null, "addParameter", 0, 1, true, true);
		addEParameter(theMatch_E8, getMappingExprParameter(), "parameter", 0, 1, true, true);
		addEParameter(theMatch_E8, theEcorePackage.getEString(), "value", 0, 1, true, true);
		addEOperation(matchEClass, getMappingExprParameter(), "getParameterNames", 0, -1, true, true);

		initEClass(mappingEClass, ModelSource.class, "Mapping", false, false, true);
		// Non-containment and proxy-resolving, which fits the proxy handling in
		// MappingImpl.getSourceSchema.
		initEReference(getMapping_SourceSchema(), theMatchingSchemaPackage.getSchema(), null, "sourceSchema", null, 0, 1, ModelSource.class, false, false, true, false, true, false, true, false, true);
		// matches is a containment, as MappingImpl's EObjectContainmentEList also records.
		initEReference(getMapping_Matches(), getMatch(), null, "matches", null, 0, -1, ModelSource.class, false, false, true, true, false, false, true, false, true);
		initEReference(getMapping_TargetSchema(), theMatchingSchemaPackage.getSchema(), null, "targetSchema", null, 0, 1, ModelSource.class, false, false, true, false, true, false, true, false, true);
		EOperation theMapping_E0 = addEOperation(mappingEClass, getMatch(), "getMatchForTargetElement", 0, 1, true, true);
		addEParameter(theMapping_E0, theMatchingSchemaPackage.getSchemaElement(), "targetElement", 0, 1, true, true);
		EOperation theMapping_E1 = addEOperation(mappingEClass, ecorePackage.getEFloatObject(), "getSimilarity", 0, 1, true, true);
		addEParameter(theMapping_E1, theMatchingSchemaPackage.getSchemaElement(), "sourceElement", 0, 1, true, true);
		addEParameter(theMapping_E1, theMatchingSchemaPackage.getSchemaElement(), "targetElement", 0, 1, true, true);
		EOperation theMapping_E2 = addEOperation(mappingEClass, null, "addMapping", 0, 1, true, true);
		addEParameter(theMapping_E2, getMapping(), "mapping", 0, 1, true, true);
		EOperation theMapping_E3 = addEOperation(mappingEClass, null, "init", 0, 1, true, true);
		addEParameter(theMapping_E3, theMatchingSchemaPackage.getSchema(), "sourceSchema", 0, 1, true, true);
		addEParameter(theMapping_E3, theMatchingSchemaPackage.getSchemaElement(), "sourceElements", 0, -1, true, true);
		addEParameter(theMapping_E3, theMatchingSchemaPackage.getSchema(), "targetSchema", 0, 1, true, true);
		addEParameter(theMapping_E3, theMatchingSchemaPackage.getSchemaElement(), "targetElements", 0, -1, true, true);
		addEParameter(theMapping_E3, getSimMatrix(), "simMatrix", 0, 1, true, true);
		// The second init overload takes the IMatcher data type, whose instance class is
		// Similarity, and is the shape MappingImpl.init implements. The first overload takes the
		// simMatrix type.
		EOperation theMapping_E4 = addEOperation(mappingEClass, null, "init", 0, 1, true, true);
		addEParameter(theMapping_E4, theMatchingSchemaPackage.getSchema(), "sourceSchema", 0, 1, true, true);
		addEParameter(theMapping_E4, theMatchingSchemaPackage.getSchemaElement(), "sourceElements", 0, -1, true, true);
		addEParameter(theMapping_E4, theMatchingSchemaPackage.getSchema(), "targetSchema", 0, 1, true, true);
		addEParameter(theMapping_E4, theMatchingSchemaPackage.getSchemaElement(), "targetElements", 0, -1, true, true);
		addEParameter(theMapping_E4, getIMatcher(), "matcher", 0, 1, true, true);

		// Typed by Map.Entry with a key and a value feature, the form EMF uses for map-entry
		// classes such as those held by parameterMap and sourceElementSimilarities.
		initEClass(schemaElementToFloatEntryEClass, Map.Entry.class, "SchemaElementToFloat", false, false, false);
		initEAttribute(getSchemaElementToFloat_Value(), ecorePackage.getEFloatObject(), "value", null, 0, 1, Map.Entry.class, false, false, true, false, false, true, false, true);
		initEReference(getSchemaElementToFloat_Key(), theMatchingSchemaPackage.getSchemaElement(), null, "key", null, 0, 1, Map.Entry.class, false, false, true, false, true, false, true, false, true);

		initEClass(mappingExprParameterToListOfStringEntryEClass, Map.Entry.class, "MappingExprParameterToListOfString", false, false, false);
		initEAttribute(getMappingExprParameterToListOfString_Key(), getMappingExprParameter(), "key", null, 0, 1, Map.Entry.class, false, false, true, false, false, true, false, true);
		// The value is a multi-valued unique string list, as the entry's EDataTypeUniqueEList also
		// enforces.
		initEAttribute(getMappingExprParameterToListOfString_Value(), theEcorePackage.getEString(), "value", null, 0, -1, Map.Entry.class, false, false, true, false, false, true, false, true);

		// MappingExprParameter is backed by the DelimiterType Java enum, and its literals are
		// added in this order.
		initEEnum(mappingExprParameterEEnum, DelimiterType.class, "MappingExprParameter");
		addEEnumLiteral(mappingExprParameterEEnum, DelimiterType.CONSTANT_VALUE);
		addEEnumLiteral(mappingExprParameterEEnum, DelimiterType.CONCAT_DELIMITERS);
		addEEnumLiteral(mappingExprParameterEEnum, DelimiterType.EXTRACT_DELIMITERS);

		// MappingExprType is backed by OperationType; MOVE, the expression default above, must be
		// among these literals.
		initEEnum(mappingExprTypeEEnum, OperationType.class, "MappingExprType");
		addEEnumLiteral(mappingExprTypeEEnum, OperationType.CONSTANT);
		addEEnumLiteral(mappingExprTypeEEnum, OperationType.MOVE);
		addEEnumLiteral(mappingExprTypeEEnum, OperationType.EXTRACT);
		addEEnumLiteral(mappingExprTypeEEnum, OperationType.CONCAT);
		addEEnumLiteral(mappingExprTypeEEnum, OperationType.COMPLEX);

		// Both data types are marked serializable, and the factory converts them through cases 6
		// and 7.
		initEDataType(simMatrixEDataType, float[][].class, "simMatrix", true, false);
		initEDataType(iMatcherEDataType, Similarity.class, "IMatcher", true, false);

		// Places the package in a resource under its namespace URI, so references into the package
		// can be saved by URI.
		createResource("http://com.sap/research/matching");
	}

}

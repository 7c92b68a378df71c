/*
 * Builds and serves the EMF metamodel for matcher configurations: five classes, four enums and two
 * data types. init() returns the registered package if the static flag is already set. Otherwise
 * it takes the instance from the registry or constructs one, then runs createPackageContents(),
 * which allocates classifiers and feature slots by ID, then initializePackageContents(), which
 * gives them names, types, bounds and literals, and then freezes the package. The feature getters
 * look up features by position in each class's feature list, so they work only after
 * createPackageContents() has run, and their indices match the feature IDs that MatcherConfig
 * switches on in eGet, eSet, eUnset and eIsSet.
 */
package com.sap.research.amc.config.impl;

import com.sap.research.amc.config.AggregationSettings;
import com.sap.research.amc.config.AggregationStrategy;
import com.sap.research.amc.config.MatcherConfigFactory;
import com.sap.research.amc.config.MatcherPackage;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.config.NamedValue;
import com.sap.research.amc.config.SelectionDirection2;
import com.sap.research.amc.config.SelectionSettings;
import com.sap.research.amc.config.SelectionStrategy;
import com.sap.research.amc.config.SetSettings;
import com.sap.research.amc.config.SetSimilarity;
import com.sap.research.amc.similarity.MatcherType2;

import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * An implementation of the model <b>Package</b>.
 */
public class MatcherConfigPackage extends EPackageImpl implements
    MatcherPackage {

  /**
   * Creates and initializes the <b>Package</b> for this model, or returns the
   * registered package if it has already been initialized.
   */
  public static MatcherPackage init() {
    // Because initialized is static, every later call takes this branch and returns whatever the
    // registry holds for the namespace URI, cast to MatcherPackage.
    if (initialized) return (MatcherPackage)EPackage.Registry.INSTANCE.getEPackage("http://com.sap/research/amc/matcherConfig");

    // Obtain the registered package or create a new one
    MatcherConfigPackage theMatcherPackage = (MatcherConfigPackage)(EPackage.Registry.INSTANCE.getEPackage("http://com.sap/research/amc/matcherConfig") instanceof MatcherConfigPackage ? EPackage.Registry.INSTANCE.getEPackage("http://com.sap/research/amc/matcherConfig") : new MatcherConfigPackage());

    // The flag is set before the two build phases, so a nested call to init() while they run takes
    // the early return and does not build the package a second time.
    initialized = true;

    // Create package meta-data objects
    theMatcherPackage.createPackageContents();

    // Initialize created meta-data
    theMatcherPackage.initializePackageContents();

    // freeze() runs only after both phases, once the classes, features, enums and data types are
    // complete.
    theMatcherPackage.freeze();

    // Return package
    return theMatcherPackage;
  }

  /**
   * Each classifier field stays null until createPackageContents() assigns it; the getters below
   * return these fields as they are.
   */
  private EClass matcherConfigClass = null;
  private EClass aggregationConfigClass = null;
  private EClass setSimilarityConfigClass = null;
  private EClass parameterClass = null;
  private EClass selectionConfigClass = null;
  /**
   * The four enum classifiers get their literals only in initializePackageContents().
   */
  private EEnum aggregationStrategyEnum = null;
  private EEnum setSimilarityStrategyEnum = null;
  private EEnum selectionStrategyEnum = null;
  private EEnum selectionDirectionEnum = null;
  /**
   * The two data types map to Java classes in initializePackageContents(): float[] for aggregation
   * weights and MatcherType2 for native matcher types.
   */
  private EDataType aggregationWeightsType = null;
  private EDataType nativeMatcherType = null;

  /**
   * Creates an instance of the model <b>Package</b> for the package URI value.
   * <p>Note: the correct way to create the package is via the static
   * factory method {@link #init init()}, which also performs
   * initialization of the package, or returns the registered package,
   * if one already exists.
   */
  private MatcherConfigPackage() {
    // The constructor is private, so instances come only from init(), which passes the same
    // namespace URI to the registry lookup.
    super("http://com.sap/research/amc/matcherConfig", MatcherConfigFactory.DEFAULT);
  }

  @Override
  public EClass getMatcherConfig() {
    return matcherConfigClass;
  }

  @Override
  public EReference getMatcherConfig_Submatchers() {
    // Index 0 is the first feature created for matcherConfigClass. The creation order in
    // createPackageContents() fixes every index used here, so reordering those calls would change
    // what each getter returns and could break its cast.
    return (EReference)matcherConfigClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getMatcherConfig_Cached() {
    // Index 1 was created with createEAttribute, so the cast to EAttribute holds; indices 2 to 5
    // were created as references.
    return (EAttribute)matcherConfigClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EReference getMatcherConfig_AggregationConfig() {
    return (EReference)matcherConfigClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EReference getMatcherConfig_SetSimilarityConfig() {
    return (EReference)matcherConfigClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EReference getMatcherConfig_SelectionConfig() {
    return (EReference)matcherConfigClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EReference getMatcherConfig_Params() {
    // The params feature is reference 5. It is declared as a non-containment, proxy-resolving
    // list, which matches the EObjectResolvingEList that MatcherConfig creates with feature ID 5.
    return (EReference)matcherConfigClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EAttribute getMatcherConfig_Name() {
    // The name feature is attribute 6, the last one created for matcherConfigClass.
    return (EAttribute)matcherConfigClass.getEStructuralFeatures().get(6);
  }

  @Override
  public EClass getAggregationConfig() {
    return aggregationConfigClass;
  }

  @Override
  public EAttribute getAggregationConfig_Strategy() {
    // aggregationConfigClass has two attributes: strategy at 0 and weights at 1.
    return (EAttribute)aggregationConfigClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getAggregationConfig_Weights() {
    return (EAttribute)aggregationConfigClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getSetSimilarityConfig() {
    return setSimilarityConfigClass;
  }

  @Override
  public EAttribute getSetSimilarityConfig_Strategy() {
    return (EAttribute)setSimilarityConfigClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getSetSimilarityConfig_Threshold() {
    return (EAttribute)setSimilarityConfigClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getParameter() {
    return parameterClass;
  }

  @Override
  public EAttribute getParameter_Key() {
    return (EAttribute)parameterClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getParameter_Value() {
    return (EAttribute)parameterClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getSelectionConfig() {
    return selectionConfigClass;
  }

  @Override
  public EAttribute getSelectionConfig_Strategy() {
    // selectionConfigClass has five attributes, in the order strategy, direction, maxN, threshold,
    // delta, which fixes indices 0 to 4 here.
    return (EAttribute)selectionConfigClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getSelectionConfig_Direction() {
    return (EAttribute)selectionConfigClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getSelectionConfig_MaxN() {
    return (EAttribute)selectionConfigClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getSelectionConfig_Threshold() {
    return (EAttribute)selectionConfigClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EAttribute getSelectionConfig_Delta() {
    return (EAttribute)selectionConfigClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EEnum getAggregationStrategy() {
    // These enum getters return null until createPackageContents() runs, and their literal lists
    // stay empty until initializePackageContents() runs.
    return aggregationStrategyEnum;
  }

  @Override
  public EEnum getSetSimilarityStrategy() {
    return setSimilarityStrategyEnum;
  }

  @Override
  public EEnum getSelectionStrategy() {
    return selectionStrategyEnum;
  }

  @Override
  public EEnum getSelectionDirection() {
    return selectionDirectionEnum;
  }

  @Override
  public EDataType getAggregationWeights() {
    return aggregationWeightsType;
  }

  @Override
  public EDataType getNativeMatcherType() {
    return nativeMatcherType;
  }

  /**
   * Creates the meta-model objects for the package.  This method is
   * guarded to have no affect on any invocation but its first.
   */
  public void createPackageContents() {
    // The flag is set before any classifier is created, so only the first call does any work and
    // later calls return at once.
    if (createdContents) return;
    createdContents = true;

    // Create classes and their features
    matcherConfigClass = createEClass(0);
    // createEReference(...) and createEAttribute(...) create the reference and attribute slots; features 0 and 2 to 5 are
    // references and 1 and 6 are attributes, which is the split the casts in the getters rely on.
    createEReference(matcherConfigClass, 0);
    createEAttribute(matcherConfigClass, 1);
    createEReference(matcherConfigClass, 2);
    createEReference(matcherConfigClass, 3);
    createEReference(matcherConfigClass, 4);
    createEReference(matcherConfigClass, 5);
    createEAttribute(matcherConfigClass, 6);

    // The numbers passed to createEClass, createEEnum and createEDataType are the classifier IDs; changing them reorders the package's
    // classifiers.
    aggregationConfigClass = createEClass(1);
    // Feature IDs restart at 0 for each class, so aggregationConfigClass's strategy and weights
    // are 0 and 1 here.
    createEAttribute(aggregationConfigClass, 0);
    createEAttribute(aggregationConfigClass, 1);

    setSimilarityConfigClass = createEClass(2);
    createEAttribute(setSimilarityConfigClass, 0);
    createEAttribute(setSimilarityConfigClass, 1);

    // Parameter has key at 0 and value at 1, the IDs that ParameterImpl uses in its eGet and eSet
    // switches.
    parameterClass = createEClass(3);
    createEAttribute(parameterClass, 0);
    createEAttribute(parameterClass, 1);

    // This is the only class with more than two attributes; its IDs 0 to 4 line up with the
    // getters getSelectionConfig_Strategy through getSelectionConfig_Delta.
    selectionConfigClass = createEClass(4);
    createEAttribute(selectionConfigClass, 0);
    createEAttribute(selectionConfigClass, 1);
    createEAttribute(selectionConfigClass, 2);
    createEAttribute(selectionConfigClass, 3);
    createEAttribute(selectionConfigClass, 4);

    // Create enums
    aggregationStrategyEnum = createEEnum(5);
    // Enums take classifier IDs 5 to 8, after the five classes at 0 to 4.
    setSimilarityStrategyEnum = createEEnum(6);
    selectionStrategyEnum = createEEnum(7);
    selectionDirectionEnum = createEEnum(8);

    // Create data types
    aggregationWeightsType = createEDataType(9);
    // The data types take the last classifier IDs, 9 and 10.
    nativeMatcherType = createEDataType(10);
  }

  /**
   * initialized is static and shared by all instances, while createdContents and
   * initializedContents guard each instance's own two phases.
   */
  private static boolean initialized = false;
  private boolean createdContents = false;
  private boolean initializedContents = false;

  /**
   * Complete the initialization of the package and its meta-model.  This
   * method is guarded to have no affect on any invocation but its first.
   */
  public void initializePackageContents() {
    // The method reads classifiers through the getters, so it needs createPackageContents() to
    // have run first; otherwise getMatcherConfig_Submatchers() dereferences a null
    // matcherConfigClass.
    if (initializedContents) return;
    initializedContents = true;

    // Initialize package
    setName("matcherConfig");
    setNsPrefix("com.sap.research.amc.matcherConfig");
    // The namespace URI set here is the same string used for the registry lookup in init() and
    // passed to the constructor.
    setNsURI("http://com.sap/research/amc/matcherConfig");

    // Initialize classes and features; add operations and parameters
    initEClass(matcherConfigClass, MatcherSettings.class, "MatcherConfig", false, false, true);
    // By EMF's initEReference parameter order, submatchers has bounds 0 to -1 (unbounded) and its
    // containment flag is true, which matches the EObjectContainmentEList that MatcherConfig uses.
    initEReference(getMatcherConfig_Submatchers(), getMatcherConfig(), null, "submatchers", null, 0, -1, MatcherSettings.class, false, false, true, true, false, false, true, false, true);
    // By EMF's initEAttribute parameter order, cached and name have bounds 1 to 1 and a null
    // default literal.
    initEAttribute(getMatcherConfig_Cached(), ecorePackage.getEBoolean(), "cached", null, 1, 1, MatcherSettings.class, false, false, true, false, false, true, false, true);
    // The three single-valued config references have bounds 0 to 1 and the containment flag true,
    // so each child has this matcher as its container.
    initEReference(getMatcherConfig_AggregationConfig(), getAggregationConfig(), null, "aggregationConfig", null, 0, 1, MatcherSettings.class, false, false, true, true, false, false, true, false, true);
    initEReference(getMatcherConfig_SetSimilarityConfig(), getSetSimilarityConfig(), null, "setSimilarityConfig", null, 0, 1, MatcherSettings.class, false, false, true, true, false, false, true, false, true);
    initEReference(getMatcherConfig_SelectionConfig(), getSelectionConfig(), null, "selectionConfig", null, 0, 1, MatcherSettings.class, false, false, true, true, false, false, true, false, true);
    // Unlike submatchers, the containment flag here is false and the proxy-resolving flag is true.
    initEReference(getMatcherConfig_Params(), getParameter(), null, "params", null, 0, -1, MatcherSettings.class, false, false, true, false, true, false, true, false, true);
    initEAttribute(getMatcherConfig_Name(), ecorePackage.getEString(), "name", null, 1, 1, MatcherSettings.class, false, false, true, false, false, true, false, true);

    // Two separate addEOperation(...) calls each create an addSubMatcher operation, each with its own single
    // parameter.
    addEParameter(addEOperation(matcherConfigClass, getMatcherConfig(), "addSubMatcher", 0, 1, true, true), ecorePackage.getEString(), "matcherName", 0, 1, true, true);
    // The second operation's parameter type is NativeMatcherType, which maps to MatcherType2; that
    // is the argument type of MatcherConfig.addSubMatcher.
    addEParameter(addEOperation(matcherConfigClass, getMatcherConfig(), "addSubMatcher", 0, 1, true, true), getNativeMatcherType(), "matcherType", 0, 1, true, true);

    initEClass(aggregationConfigClass, AggregationSettings.class, "AggregationConfig", false, false, true);
    // This is the only attribute in the package that gets a non-null default literal, "0".
    initEAttribute(getAggregationConfig_Strategy(), getAggregationStrategy(), "strategy", "0", 0, 1, AggregationSettings.class, false, false, true, false, false, true, false, true);
    // weights is typed with the AggregationWeights data type, whose instance class is float[].
    initEAttribute(getAggregationConfig_Weights(), getAggregationWeights(), "weights", null, 0, 1, AggregationSettings.class, false, false, true, false, false, true, false, true);

    initEClass(setSimilarityConfigClass, SetSettings.class, "SetSimilarityConfig", false, false, true);
    initEAttribute(getSetSimilarityConfig_Strategy(), getSetSimilarityStrategy(), "strategy", null, 0, 1, SetSettings.class, false, false, true, false, false, true, false, true);
    initEAttribute(getSetSimilarityConfig_Threshold(), ecorePackage.getEFloat(), "threshold", null, 0, 1, SetSettings.class, false, false, true, false, false, true, false, true);

    initEClass(parameterClass, NamedValue.class, "Parameter", false, false, true);
    initEAttribute(getParameter_Key(), ecorePackage.getEString(), "key", null, 1, 1, NamedValue.class, false, false, true, false, false, true, false, true);
    // value is typed EJavaObject, which matches ParameterImpl's Object field; key and value both
    // have a lower bound of 1.
    initEAttribute(getParameter_Value(), ecorePackage.getEJavaObject(), "value", null, 1, 1, NamedValue.class, false, false, true, false, false, true, false, true);

    initEClass(selectionConfigClass, SelectionSettings.class, "SelectionConfig", false, false, true);
    initEAttribute(getSelectionConfig_Strategy(), getSelectionStrategy(), "strategy", null, 0, 1, SelectionSettings.class, false, false, true, false, false, true, false, true);
    initEAttribute(getSelectionConfig_Direction(), getSelectionDirection(), "direction", null, 0, 1, SelectionSettings.class, false, false, true, false, false, true, false, true);
    // maxN is an integer, while threshold and delta, like the set similarity threshold, are
    // floats.
    initEAttribute(getSelectionConfig_MaxN(), ecorePackage.getEInt(), "maxN", null, 0, 1, SelectionSettings.class, false, false, true, false, false, true, false, true);
    initEAttribute(getSelectionConfig_Threshold(), ecorePackage.getEFloat(), "threshold", null, 0, 1, SelectionSettings.class, false, false, true, false, false, true, false, true);
    initEAttribute(getSelectionConfig_Delta(), ecorePackage.getEFloat(), "delta", null, 0, 1, SelectionSettings.class, false, false, true, false, false, true, false, true);

    // Initialize enums and add enum literals
    initEEnum(aggregationStrategyEnum, AggregationStrategy.class, "AggregationStrategy");
    // Literals are added in the order listed, which is the order the enum reports them in.
    addEEnumLiteral(aggregationStrategyEnum, AggregationStrategy.COM_AGG_SIMAVERAGE);
    addEEnumLiteral(aggregationStrategyEnum, AggregationStrategy.COM_AGG_SIMWEIGHTED);
    addEEnumLiteral(aggregationStrategyEnum, AggregationStrategy.COM_AGG_SIMMAX);
    addEEnumLiteral(aggregationStrategyEnum, AggregationStrategy.COM_AGG_SIMPOWERMEAN);
    // The metamodel name SetSimilarityStrategy is backed by the Java enum SetSimilarity, so the
    // two names differ.
    initEEnum(setSimilarityStrategyEnum, SetSimilarity.class, "SetSimilarityStrategy");
    addEEnumLiteral(setSimilarityStrategyEnum, SetSimilarity.COM_SET_SIMAVERAGE);
    addEEnumLiteral(setSimilarityStrategyEnum, SetSimilarity.COM_SET_SIMDICE);
    addEEnumLiteral(setSimilarityStrategyEnum, SetSimilarity.COM_SET_SIMMAX);
    addEEnumLiteral(setSimilarityStrategyEnum, SetSimilarity.COM_SET_SIMMIN);
    initEEnum(selectionStrategyEnum, SelectionStrategy.class, "SelectionStrategy");
    addEEnumLiteral(selectionStrategyEnum, SelectionStrategy.COM_SEL_SIMTHRESHOLD);
    addEEnumLiteral(selectionStrategyEnum, SelectionStrategy.COM_SEL_SIMMAXN);
    addEEnumLiteral(selectionStrategyEnum, SelectionStrategy.COM_SEL_SIMMAXDELTA);
    addEEnumLiteral(selectionStrategyEnum, SelectionStrategy.COM_SEL_SIMMULTIPLE);
    addEEnumLiteral(selectionStrategyEnum, SelectionStrategy.COM_SEL_SIMUNIQUE);
    addEEnumLiteral(selectionStrategyEnum, SelectionStrategy.COM_SEL_SIMHARMONY);
    // The metamodel name SelectionDirection is backed by SelectionDirection2.
    initEEnum(selectionDirectionEnum, SelectionDirection2.class, "SelectionDirection");
    addEEnumLiteral(selectionDirectionEnum, SelectionDirection2.COM_DIR_BOTH);
    addEEnumLiteral(selectionDirectionEnum, SelectionDirection2.COM_DIR_FORWARD);
    addEEnumLiteral(selectionDirectionEnum, SelectionDirection2.COM_DIR_BACKWARD);

    // Initialize data types
    initEDataType(aggregationWeightsType, float[].class, "AggregationWeights", true, false);
    // Both data types pass true as the serializable flag and false as the generated flag.
    initEDataType(nativeMatcherType, MatcherType2.class, "NativeMatcherType", true, false);

    // Create resource
    createResource("http://com.sap/research/amc/matcherConfig");
  }

}

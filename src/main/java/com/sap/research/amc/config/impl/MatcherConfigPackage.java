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

import org.eclipse.a.b.a.T;
import org.eclipse.a.b.b_2;
import org.eclipse.a.b.c_2;
import org.eclipse.a.b.e_2;
import org.eclipse.a.b.f_2;
import org.eclipse.a.b.n;
import org.eclipse.a.b.p;

/**
 * An implementation of the model <b>Package</b>.
 */
public class MatcherConfigPackage extends T implements
    MatcherPackage {

  /**
   * Creates and initializes the <b>Package</b> for this model, or returns the
   * registered package if it has already been initialized.
   */
  public static MatcherPackage init() {
    // Once initialized, the package is fetched from the global registry by namespace URI and not
    // from a local field.
    if (initialized) return (MatcherPackage)n.b.a.a_6("http://com.sap/research/amc/matcherConfig");

    // Obtain the registered package or create a new one
    MatcherConfigPackage theMatcherPackage = (MatcherConfigPackage)(n.b.a.a_6("http://com.sap/research/amc/matcherConfig") instanceof MatcherConfigPackage ? n.b.a.a_6("http://com.sap/research/amc/matcherConfig") : new MatcherConfigPackage());

    // The flag is set before the contents are built, so a re-entrant call to init() during
    // construction returns the registered instance instead of building a second one.
    initialized = true;

    // Create package meta-data objects
    theMatcherPackage.createPackageContents();

    // Initialize created meta-data
    theMatcherPackage.initializePackageContents();

    // a_() runs only after both phases, once the classes, features, enums and data types are
    // complete.
    theMatcherPackage.a_();

    // Return package
    return theMatcherPackage;
  }

  private c_2 matcherConfigClass = null;
  private c_2 aggregationConfigClass = null;
  private c_2 setSimilarityConfigClass = null;
  private c_2 parameterClass = null;
  private c_2 selectionConfigClass = null;
  private f_2 aggregationStrategyEnum = null;
  private f_2 setSimilarityStrategyEnum = null;
  private f_2 selectionStrategyEnum = null;
  private f_2 selectionDirectionEnum = null;
  private e_2 aggregationWeightsType = null;
  private e_2 nativeMatcherType = null;

  /**
   * Creates an instance of the model <b>Package</b> for the package URI value.
   * <p>Note: the correct way to create the package is via the static
   * factory method {@link #init init()}, which also performs
   * initialization of the package, or returns the registered package,
   * if one already exists.
   */
  private MatcherConfigPackage() {
    super("http://com.sap/research/amc/matcherConfig", MatcherConfigFactory.DEFAULT);
  }

  @Override
  public c_2 getMatcherClass() {
    return matcherConfigClass;
  }

  @Override
  public p getMatcherSettingsClass() {
    // Feature lookups are by position in the class's feature list; these indexes must match the
    // order of the calls in createPackageContents and the feature IDs used by MatcherConfig.
    return (p)matcherConfigClass.c_5().get(0);
  }

  @Override
  public b_2 getAggregationReference() {
    return (b_2)matcherConfigClass.c_5().get(1);
  }

  @Override
  public p getMatcherConfig_AggregationConfig() {
    return (p)matcherConfigClass.c_5().get(2);
  }

  @Override
  public p getMatcherConfig_SetSimilarityConfig() {
    return (p)matcherConfigClass.c_5().get(3);
  }

  @Override
  public p getMatcherConfig_SelectionConfig() {
    return (p)matcherConfigClass.c_5().get(4);
  }

  @Override
  public p getMatcherConfig_Params() {
    return (p)matcherConfigClass.c_5().get(5);
  }

  @Override
  public b_2 getMatcherConfig_Name() {
    return (b_2)matcherConfigClass.c_5().get(6);
  }

  @Override
  public c_2 getAggregationConfig() {
    return aggregationConfigClass;
  }

  @Override
  public b_2 getAggregationConfig_Strategy() {
    // Positions 0 and 1 follow the order in which the aggregation features are created.
    return (b_2)aggregationConfigClass.c_5().get(0);
  }

  @Override
  public b_2 getAggregationConfig_Weights() {
    return (b_2)aggregationConfigClass.c_5().get(1);
  }

  @Override
  public c_2 getSetSimilarityConfig() {
    return setSimilarityConfigClass;
  }

  @Override
  public b_2 getSetSimilarityConfig_Strategy() {
    return (b_2)setSimilarityConfigClass.c_5().get(0);
  }

  @Override
  public b_2 getSetSimilarityConfig_Threshold() {
    return (b_2)setSimilarityConfigClass.c_5().get(1);
  }

  @Override
  public c_2 getParameter() {
    return parameterClass;
  }

  @Override
  public b_2 getParameter_Key() {
    // Key is at position 0 and value at position 1, matching the feature IDs in ParameterImpl.
    return (b_2)parameterClass.c_5().get(0);
  }

  @Override
  public b_2 getParameter_Value() {
    return (b_2)parameterClass.c_5().get(1);
  }

  @Override
  public c_2 getSelectionConfig() {
    return selectionConfigClass;
  }

  @Override
  public b_2 getSelectionConfig_Strategy() {
    return (b_2)selectionConfigClass.c_5().get(0);
  }

  @Override
  public b_2 getSelectionConfig_Direction() {
    return (b_2)selectionConfigClass.c_5().get(1);
  }

  @Override
  public b_2 getSelectionConfig_MaxN() {
    // Selection features are strategy 0, direction 1, maxN 2, threshold 3 and delta 4, matching
    // the order of creation.
    return (b_2)selectionConfigClass.c_5().get(2);
  }

  @Override
  public b_2 getSelectionConfig_Threshold() {
    return (b_2)selectionConfigClass.c_5().get(3);
  }

  @Override
  public b_2 getSelectionConfig_Delta() {
    return (b_2)selectionConfigClass.c_5().get(4);
  }

  @Override
  public f_2 getNamedValueClass() {
    // This getter returns the aggregation strategy enum despite its name, and
    // initializePackageContents uses it as the type of the aggregation strategy.
    return aggregationStrategyEnum;
  }

  @Override
  public f_2 getSetSimilarityStrategy() {
    return setSimilarityStrategyEnum;
  }

  @Override
  public f_2 getSelectionStrategy() {
    return selectionStrategyEnum;
  }

  @Override
  public f_2 getSelectionDirection() {
    return selectionDirectionEnum;
  }

  @Override
  public e_2 getStrategyEnum() {
    // This returns the aggregation weights data type, which is used for the weights feature.
    return aggregationWeightsType;
  }

  @Override
  public e_2 getSimilarityEnum() {
    return nativeMatcherType;
  }

  /**
   * Creates the meta-model objects for the package.  This method is
   * guarded to have no affect on any invocation but its first.
   */
  public void createPackageContents() {
    // Guarded so that a second call does not create duplicate classes and features.
    if (createdContents) return;
    createdContents = true;

    // Create classes and their features
    matcherConfigClass = a(0);
    // b(...) and a(...) create the reference and attribute slots; features 0 and 2 to 5 are
    // references and 1 and 6 are attributes, which is the split the casts in the getters rely on.
    b(matcherConfigClass, 0);
    a(matcherConfigClass, 1);
    b(matcherConfigClass, 2);
    b(matcherConfigClass, 3);
    b(matcherConfigClass, 4);
    b(matcherConfigClass, 5);
    a(matcherConfigClass, 6);

    // The numbers passed to a(int) are the classifier IDs; changing them reorders the package's
    // classifiers.
    aggregationConfigClass = a(1);
    a(aggregationConfigClass, 0);
    a(aggregationConfigClass, 1);

    setSimilarityConfigClass = a(2);
    a(setSimilarityConfigClass, 0);
    a(setSimilarityConfigClass, 1);

    parameterClass = a(3);
    a(parameterClass, 0);
    a(parameterClass, 1);

    selectionConfigClass = a(4);
    a(selectionConfigClass, 0);
    a(selectionConfigClass, 1);
    a(selectionConfigClass, 2);
    a(selectionConfigClass, 3);
    a(selectionConfigClass, 4);

    // Create enums
    aggregationStrategyEnum = a(5);
    setSimilarityStrategyEnum = a(6);
    selectionStrategyEnum = a(7);
    selectionDirectionEnum = a(8);

    // Create data types
    aggregationWeightsType = a(9);
    nativeMatcherType = a(10);
  }

  private static boolean initialized = false;
  private boolean createdContents = false;
  private boolean initializedContents = false;

  /**
   * Complete the initialization of the package and its meta-model.  This
   * method is guarded to have no affect on any invocation but its first.
   */
  public void initializePackageContents() {
    // This runs after createPackageContents, because the feature getters it calls index lists that
    // that method fills.
    if (initializedContents) return;
    initializedContents = true;

    // Initialize package
    b("matcherConfig");
    c("com.sap.research.amc.matcherConfig");
    a_12("http://com.sap/research/amc/matcherConfig");

    // Initialize classes and features; add operations and parameters
    a(matcherConfigClass, MatcherSettings.class, "MatcherConfig", false, false, true);
    // Upper bound -1 means many; submatchers and params are unbounded, while the three config
    // references are capped at 1.
    a(getMatcherSettingsClass(), getMatcherClass(), null, "submatchers", null, 0, -1, MatcherSettings.class, false, false, true, true, false, false, true, false, true);
    // Lower and upper bounds are both 1 here, so cached is a required single-valued attribute.
    a(getAggregationReference(), a_.m_5(), "cached", null, 1, 1, MatcherSettings.class, false, false, true, false, false, true, false, true);
    a(getMatcherConfig_AggregationConfig(), getAggregationConfig(), null, "aggregationConfig", null, 0, 1, MatcherSettings.class, false, false, true, true, false, false, true, false, true);
    a(getMatcherConfig_SetSimilarityConfig(), getSetSimilarityConfig(), null, "setSimilarityConfig", null, 0, 1, MatcherSettings.class, false, false, true, true, false, false, true, false, true);
    a(getMatcherConfig_SelectionConfig(), getSelectionConfig(), null, "selectionConfig", null, 0, 1, MatcherSettings.class, false, false, true, true, false, false, true, false, true);
    a(getMatcherConfig_Params(), getParameter(), null, "params", null, 0, -1, MatcherSettings.class, false, false, true, false, true, false, true, false, true);
    a(getMatcherConfig_Name(), a_.G(), "name", null, 1, 1, MatcherSettings.class, false, false, true, false, false, true, false, true);

    // Two separate a(...) calls each create an addSubMatcher operation, each with its own single
    // parameter.
    a(a(matcherConfigClass, getMatcherClass(), "addSubMatcher", 0, 1, true, true), a_.G(), "matcherName", 0, 1, true, true);
    a(a(matcherConfigClass, getMatcherClass(), "addSubMatcher", 0, 1, true, true), getSimilarityEnum(), "matcherType", 0, 1, true, true);

    a(aggregationConfigClass, AggregationSettings.class, "AggregationConfig", false, false, true);
    // The strategy attribute has the default literal "0".
    a(getAggregationConfig_Strategy(), getNamedValueClass(), "strategy", "0", 0, 1, AggregationSettings.class, false, false, true, false, false, true, false, true);
    a(getAggregationConfig_Weights(), getStrategyEnum(), "weights", null, 0, 1, AggregationSettings.class, false, false, true, false, false, true, false, true);

    a(setSimilarityConfigClass, SetSettings.class, "SetSimilarityConfig", false, false, true);
    a(getSetSimilarityConfig_Strategy(), getSetSimilarityStrategy(), "strategy", null, 0, 1, SetSettings.class, false, false, true, false, false, true, false, true);
    a(getSetSimilarityConfig_Threshold(), a_.s(), "threshold", null, 0, 1, SetSettings.class, false, false, true, false, false, true, false, true);

    a(parameterClass, NamedValue.class, "Parameter", false, false, true);
    a(getParameter_Key(), a_.G(), "key", null, 1, 1, NamedValue.class, false, false, true, false, false, true, false, true);
    a(getParameter_Value(), a_.v(), "value", null, 1, 1, NamedValue.class, false, false, true, false, false, true, false, true);

    a(selectionConfigClass, SelectionSettings.class, "SelectionConfig", false, false, true);
    a(getSelectionConfig_Strategy(), getSelectionStrategy(), "strategy", null, 0, 1, SelectionSettings.class, false, false, true, false, false, true, false, true);
    a(getSelectionConfig_Direction(), getSelectionDirection(), "direction", null, 0, 1, SelectionSettings.class, false, false, true, false, false, true, false, true);
    a(getSelectionConfig_MaxN(), a_.t_6(), "maxN", null, 0, 1, SelectionSettings.class, false, false, true, false, false, true, false, true);
    a(getSelectionConfig_Threshold(), a_.s(), "threshold", null, 0, 1, SelectionSettings.class, false, false, true, false, false, true, false, true);
    a(getSelectionConfig_Delta(), a_.s(), "delta", null, 0, 1, SelectionSettings.class, false, false, true, false, false, true, false, true);

    // Initialize enums and add enum literals
    a(aggregationStrategyEnum, AggregationStrategy.class, "AggregationStrategy");
    // Literals are registered in this order; reordering them changes the order of the enum's
    // literal list.
    a(aggregationStrategyEnum, AggregationStrategy.COM_AGG_SIMAVERAGE);
    a(aggregationStrategyEnum, AggregationStrategy.COM_AGG_SIMWEIGHTED);
    a(aggregationStrategyEnum, AggregationStrategy.COM_AGG_SIMMAX);
    a(aggregationStrategyEnum, AggregationStrategy.COM_AGG_SIMPOWERMEAN);
    a(setSimilarityStrategyEnum, SetSimilarity.class, "SetSimilarityStrategy");
    a(setSimilarityStrategyEnum, SetSimilarity.COM_SET_SIMAVERAGE);
    a(setSimilarityStrategyEnum, SetSimilarity.COM_SET_SIMDICE);
    a(setSimilarityStrategyEnum, SetSimilarity.COM_SET_SIMMAX);
    a(setSimilarityStrategyEnum, SetSimilarity.COM_SET_SIMMIN);
    a(selectionStrategyEnum, SelectionStrategy.class, "SelectionStrategy");
    a(selectionStrategyEnum, SelectionStrategy.COM_SEL_SIMTHRESHOLD);
    a(selectionStrategyEnum, SelectionStrategy.COM_SEL_SIMMAXN);
    a(selectionStrategyEnum, SelectionStrategy.COM_SEL_SIMMAXDELTA);
    a(selectionStrategyEnum, SelectionStrategy.COM_SEL_SIMMULTIPLE);
    a(selectionStrategyEnum, SelectionStrategy.COM_SEL_SIMUNIQUE);
    a(selectionStrategyEnum, SelectionStrategy.COM_SEL_SIMHARMONY);
    a(selectionDirectionEnum, SelectionDirection2.class, "SelectionDirection");
    a(selectionDirectionEnum, SelectionDirection2.COM_DIR_BOTH);
    a(selectionDirectionEnum, SelectionDirection2.COM_DIR_FORWARD);
    a(selectionDirectionEnum, SelectionDirection2.COM_DIR_BACKWARD);

    // Initialize data types
    a(aggregationWeightsType, float[].class, "AggregationWeights", true, false);
    a(nativeMatcherType, MatcherType2.class, "NativeMatcherType", true, false);

    // Create resource
    a("http://com.sap/research/amc/matcherConfig");
  }

}

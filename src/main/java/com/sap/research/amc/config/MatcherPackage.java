package com.sap.research.amc.config;

import com.sap.research.amc.config.impl.MatcherConfigPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> of the matcher configuration model, nsURI
 * <code>http://com.sap/research/amc/matcherConfig</code>. It gives access to the meta objects of
 * its classes, their features, enumerations and data types.
 */
public interface MatcherPackage extends EPackage {
	/**
	 * The package instance, initialized and registered on first use.
	 */
	MatcherPackage INSTANCE = MatcherConfigPackage.init();

	EClass getMatcherConfig();

	EReference getMatcherConfig_Submatchers();

	EAttribute getMatcherConfig_Cached();

	EReference getMatcherConfig_AggregationConfig();

	EReference getMatcherConfig_SetSimilarityConfig();

	EReference getMatcherConfig_SelectionConfig();

	EReference getMatcherConfig_Params();

	EAttribute getMatcherConfig_Name();

	EClass getAggregationConfig();

	/**
	 * Strategy and weights are feature IDs 0 and 1 in AggregationConfig; keep this order in step
	 * with its eGet, eSet, eUnset and eIsSet.
	 */
	EAttribute getAggregationConfig_Strategy();

	EAttribute getAggregationConfig_Weights();

	EClass getSetSimilarityConfig();

	EAttribute getSetSimilarityConfig_Strategy();

	EAttribute getSetSimilarityConfig_Threshold();

	EClass getParameter();

	EAttribute getParameter_Key();

	EAttribute getParameter_Value();

	EClass getSelectionConfig();

	EAttribute getSelectionConfig_Strategy();

	EAttribute getSelectionConfig_Direction();

	EAttribute getSelectionConfig_MaxN();

	EAttribute getSelectionConfig_Threshold();

	EAttribute getSelectionConfig_Delta();

	/**
	 * Enum values read from text become the enum constants themselves, whose literal is their
	 * position, e.g. "0" for the first.
	 */
	EEnum getAggregationStrategy();

	EEnum getSetSimilarityStrategy();

	EEnum getSelectionStrategy();

	EEnum getSelectionDirection();

	EDataType getAggregationWeights();

	EDataType getNativeMatcherType();

	/**
	 * The classes of the matcher and parameter model objects.
	 */
	interface Literals {
		/**
		 * These constants read INSTANCE the first time the nested interface is used, so the
		 * package is initialized by then.
		 */
		EClass MATCHER_CONFIG = INSTANCE.getMatcherConfig();

		EClass AGGREGATION_CONFIG = INSTANCE.getAggregationConfig();

		EClass PARAMETER = INSTANCE.getParameter();
	}

	/**
	 * The classes of the set similarity and selection model objects.
	 */
	interface MetaClasses {
		/**
		 * The set similarity and selection classes are reached here, not through Literals.
		 */
		EClass SET_SIMILARITY_SELECTION = INSTANCE.getSetSimilarityConfig();

		EClass SIMILARITY_SELECTION = INSTANCE.getSelectionConfig();
	}

} // MatcherPackage

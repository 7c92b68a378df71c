package com.sap.research.amc.config;

/**
 * The literals of the '<em><b>Set Similarity Strategy</b></em>' enumeration, registered in this order by
 * {@link com.sap.research.amc.config.impl.MatcherConfigPackage}.
 */
public enum SetSimilarity implements ConfigLiteral {
	/**
	 * COM_SET_SIMMAX is stored as "2", so reordering would change saved configurations.
	 */
	COM_SET_SIMAVERAGE, COM_SET_SIMDICE, COM_SET_SIMMAX, COM_SET_SIMMIN;
} // SetSimilarity

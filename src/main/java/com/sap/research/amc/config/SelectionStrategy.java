package com.sap.research.amc.config;

/**
 * The literals of the '<em><b>Selection Strategy</b></em>' enumeration, registered in this order by
 * {@link com.sap.research.amc.config.impl.MatcherConfigPackage}.
 */
public enum SelectionStrategy implements ConfigLiteral {
	/**
	 * Positions 0 to 5 are the stored literals; add new constants at the end to keep saved files
	 * readable.
	 */
	COM_SEL_SIMTHRESHOLD, COM_SEL_SIMMAXN, COM_SEL_SIMMAXDELTA, COM_SEL_SIMMULTIPLE, COM_SEL_SIMUNIQUE, COM_SEL_SIMHARMONY;
} // SelectionStrategy

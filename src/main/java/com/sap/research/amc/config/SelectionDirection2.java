package com.sap.research.amc.config;

/**
 * The literals of the '<em><b>Selection Direction</b></em>' enumeration, registered in this order by
 * {@link com.sap.research.amc.config.impl.MatcherConfigPackage}.
 */
public enum SelectionDirection2 implements ConfigLiteral {
	/**
	 * Position is the value, so COM_DIR_BOTH is 0 and is the default literal.
	 */
	COM_DIR_BOTH, COM_DIR_FORWARD, COM_DIR_BACKWARD;
} // SelectionDirection2

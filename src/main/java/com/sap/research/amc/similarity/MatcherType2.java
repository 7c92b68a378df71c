package com.sap.research.amc.similarity;

/**
 * The kinds of matchers a matcher configuration names; the package's NativeMatcherType data type.
 * The command line names them by these constants, lower-cased.
 */
public enum MatcherType2 {
	/**
	 * toString gives the constant name; MatrixProvider passes the one for DATATYPE as its matcher
	 * name.
	 */
	NAME, PATH, SIBLING, DATATYPE, LEAF, PARENT, INSTANCE_EQUAL, INSTANCE_SUBSTR, ANNOTATION, CHILDREN, INSTANCE_HYBRID, TOKENPATH, AGGREGATION, SELECTION;
} // MatcherType2

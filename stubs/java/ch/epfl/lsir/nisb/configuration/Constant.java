/*
 * Stand-in for the constants of the NisB violation detection engine (can't be had).
 */
package ch.epfl.lsir.nisb.configuration;

import java.util.regex.Pattern;

public class Constant {

	/**
	 * The separator after the schema file in a provenance (schema.xsd/a/b): the path of the element
	 * starts one character after the match.
	 */
	public static final Pattern AMC_PROVENANCE = Pattern.compile("(?i)(?<=\\.xsd|\\.xml)/");

	/** Label of the edge from node i to node j of a graph: i-TO-j */
	public static final String EDGE_SEPARATOR = "-TO-";

	/** Between an edge label and the source element of a correspondence: i-TO-j-attrib-element */
	public static final String ATTRIBUTE_SEPARATOR = "-attrib-";
}

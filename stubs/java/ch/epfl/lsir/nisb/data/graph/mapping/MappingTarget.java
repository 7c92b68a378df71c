/*
 * Stand-in for the mapping entry of the NisB violation detection engine (can't be had): the target
 * elements of one source element on one edge of a graph, each with its weight. A mapping
 * (Map<String, MappingTarget>) holds one entry per source element.
 */
package ch.epfl.lsir.nisb.data.graph.mapping;

import java.util.LinkedHashMap;
import java.util.Map;

public class MappingTarget {

	private Map<String, Double> targets = new LinkedHashMap<String, Double>();

	/**
	 * Adds a correspondence to a mapping: the target element, with its weight, to the entry of the
	 * source element
	 */
	public static void add(Map<String, MappingTarget> mapping, String sourceElement, String targetElement,
			double weight) {
		MappingTarget entry = mapping.get(sourceElement);
		if (entry == null) {
			entry = new MappingTarget();
			mapping.put(sourceElement, entry);
		}
		entry.targets.put(targetElement, weight);
	}

	/** The target elements and their weights, in the order they were added */
	public Map<String, Double> getTargets() {
		return targets;
	}
}

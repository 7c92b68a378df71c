/*
 * Stand-in for the circle detection of the NisB violation detection engine (can't be had). In the
 * ATOMIC mode (its only one) a circle is followed correspondence by correspondence: from an element
 * of a start schema along the mappings of the graph's edges through other schemas, each schema
 * once, back to the start schema. A circle that comes back to another element of the start schema
 * is a violation (a negative circle); each is reported once, whichever way round and from
 * whichever end it is found.
 */
package ch.epfl.lsir.nisb.algorithms.detector.circle;

import ch.epfl.lsir.nisb.algorithms.datastructure.MicroMappingCircle;
import ch.epfl.lsir.nisb.data.graph.GeneralGraph;
import ch.epfl.lsir.nisb.data.graph.mapping.MappingTarget;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class CircleDetector {

	public static enum CIRCLE_MODE {
		ATOMIC
	}

	/**
	 * @return the negative circles of the graph
	 */
	public List<MicroMappingCircle> detectNegCircles(GeneralGraph graph) {
		Map<String, MicroMappingCircle> circles = new LinkedHashMap<String, MicroMappingCircle>();
		for (int start = 0; start < graph.getNodeCount(); start++) {
			TreeSet<String> elements = new TreeSet<String>();
			for (int next = 0; next < graph.getNodeCount(); next++) {
				if (graph.getMapping(start, next) != null)
					elements.addAll(graph.getMapping(start, next).keySet());
			}
			for (String element : elements)
				follow(graph, new LinkedList<Integer>(List.of(start)), new LinkedList<String>(List.of(element)), circles);
		}
		return new ArrayList<MicroMappingCircle>(circles.values());
	}

	/**
	 * Follows the correspondences of the last element of the walk
	 */
	private void follow(GeneralGraph graph, LinkedList<Integer> nodes, LinkedList<String> elements,
			Map<String, MicroMappingCircle> circles) {
		for (int next = 0; next < graph.getNodeCount(); next++) {
			Map<String, MappingTarget> mapping = graph.getMapping(nodes.getLast(), next);
			boolean back = next == nodes.getFirst();
			if (mapping == null || !mapping.containsKey(elements.getLast()) || (!back && nodes.contains(next)))
				continue;
			for (String target : new TreeSet<String>(mapping.get(elements.getLast()).getTargets().keySet())) {
				nodes.add(next);
				elements.add(target);
				if (!back) {
					follow(graph, nodes, elements, circles);
				} else if (!target.equals(elements.getFirst())) {
					MicroMappingCircle circle = new MicroMappingCircle(nodes, elements);
					circles.putIfAbsent(circle.getKey(), circle);
				}
				nodes.removeLast();
				elements.removeLast();
			}
		}
	}
}

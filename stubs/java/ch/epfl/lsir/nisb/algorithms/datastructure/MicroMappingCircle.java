/*
 * Stand-in for a circle of the NisB violation detection engine (can't be had): a walk of
 * correspondences through the schemas of a graph, at node i element i, ending at the node it
 * starts from.
 */
package ch.epfl.lsir.nisb.algorithms.datastructure;

import ch.epfl.lsir.nisb.configuration.Constant;
import ch.epfl.lsir.nisb.data.graph.GeneralGraph;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class MicroMappingCircle {

	private List<Integer> nodes;
	private List<String> elements;

	public MicroMappingCircle(List<Integer> nodes, List<String> elements) {
		this.nodes = new ArrayList<Integer>(nodes);
		this.elements = new ArrayList<String>(elements);
	}

	/**
	 * The correspondences of the circle, the same whichever way round it is walked
	 */
	public String getKey() {
		TreeSet<String> correspondences = new TreeSet<String>();
		for (int i = 0; i + 1 < nodes.size(); i++) {
			String a = nodes.get(i) + ":" + elements.get(i);
			String b = nodes.get(i + 1) + ":" + elements.get(i + 1);
			correspondences.add(a.compareTo(b) < 0 ? a + "=" + b : b + "=" + a);
		}
		return correspondences.toString();
	}

	/**
	 * The correspondences, comma separated, each as <from>-TO-<to>-attrib-<source element>
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i + 1 < nodes.size(); i++) {
			if (i > 0)
				builder.append(",");
			builder.append(GeneralGraph.edgeLabel(nodes.get(i), nodes.get(i + 1)) + Constant.ATTRIBUTE_SEPARATOR + elements.get(i));
		}
		return builder.toString();
	}
}

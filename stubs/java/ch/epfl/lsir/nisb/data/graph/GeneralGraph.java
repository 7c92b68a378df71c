/*
 * Stand-in for the graph of the NisB violation detection engine (can't be had). The nodes are
 * schemas, numbered from 0 in the order they are added. The edge from node i to node j, labelled
 * i-TO-j, holds the mapping of schema i to schema j: per source element its target elements with
 * their weights (Map<String, MappingTarget>). The Detector records on the graph the violations it
 * finds (negative circles), for GraphPrinterHypergraph.
 */
package ch.epfl.lsir.nisb.data.graph;

import ch.epfl.lsir.nisb.algorithms.datastructure.MicroMappingCircle;
import ch.epfl.lsir.nisb.configuration.Constant;
import ch.epfl.lsir.nisb.data.graph.mapping.MappingTarget;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GeneralGraph {

	private List<String> nodes = new ArrayList<String>();
	private Map<String, Map<String, MappingTarget>> edges = new LinkedHashMap<String, Map<String, MappingTarget>>();
	private List<MicroMappingCircle> problematicCircles = new ArrayList<MicroMappingCircle>();

	/**
	 * Adds a node (a schema)
	 * @return its index
	 */
	public int addNode(String name) {
		nodes.add(name);
		return nodes.size() - 1;
	}

	public int getNodeCount() {
		return nodes.size();
	}

	public String getNodeName(int node) {
		return nodes.get(node);
	}

	/** The label of the edge from node i to node j: i-TO-j */
	public static String edgeLabel(int from, int to) {
		return from + Constant.EDGE_SEPARATOR + to;
	}

	/** The node an edge label starts from */
	public static int getEdgeSource(String edgeLabel) {
		return Integer.parseInt(edgeLabel.substring(0, edgeLabel.indexOf(Constant.EDGE_SEPARATOR)));
	}

	/** The node an edge label goes to */
	public static int getEdgeTarget(String edgeLabel) {
		return Integer.parseInt(edgeLabel.substring(edgeLabel.indexOf(Constant.EDGE_SEPARATOR) + Constant.EDGE_SEPARATOR.length()));
	}

	/** Adds the edge from node i to node j with its mapping, or replaces its mapping */
	public void addEdge(int from, int to, Map<String, MappingTarget> mapping) {
		edges.put(edgeLabel(from, to), mapping);
	}

	/** The mapping of the edge from node i to node j, or null if there is no such edge */
	public Map<String, MappingTarget> getMapping(int from, int to) {
		return edges.get(edgeLabel(from, to));
	}

	/** The labels of all edges, in the order they were added */
	public Set<String> getEdgeLabels() {
		return edges.keySet();
	}

	/** The violations found on the graph, empty until the Detector has run */
	public List<MicroMappingCircle> getProblematicCircles() {
		return problematicCircles;
	}

	public void setProblematicCircles(List<MicroMappingCircle> circles) {
		problematicCircles = circles;
	}
}

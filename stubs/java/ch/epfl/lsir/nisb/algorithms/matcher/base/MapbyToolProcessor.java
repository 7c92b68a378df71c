/*
 * Stand-in for the base of the mappers of the NisB violation detection engine (can't be had). A
 * mapper matches the schemas of a graph's nodes pairwise: generateGraph calls mapping(edgeLabel,
 * source, target) for each ordered pair of nodes, keeps per source element the targets the
 * parameters threshold, delta and topK select, and adds an edge for each pair left with a mapping.
 * A node is handed to mapping as its name, or as the schema file <schemaDir>/<name>.xsd when the
 * parameter schemaDir is given.
 */
package ch.epfl.lsir.nisb.algorithms.matcher.base;

import ch.epfl.lsir.nisb.configuration.Parameters;
import ch.epfl.lsir.nisb.data.graph.GeneralGraph;
import ch.epfl.lsir.nisb.data.graph.mapping.MappingTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class MapbyToolProcessor {

	private String name;
	private Parameters param;

	public MapbyToolProcessor(String name, Parameters param) {
		this.name = name;
		this.param = param;
	}

	/**
	 * Matches two schemas
	 * @param edgeLabel the label of the edge from source to target
	 * @return per source element its target elements with their weights
	 */
	public abstract Map<String, MappingTarget> mapping(String edgeLabel, String source, String target);

	public String getName() {
		return name;
	}

	public Parameters getParameters() {
		return param;
	}

	/** The lowest weight of a kept correspondence (parameter threshold, 0 if not given) */
	public double getThreshold() {
		return param.getDouble("threshold", 0);
	}

	/** How far below the best target of a source element a kept one may be (parameter delta, 1 if not given) */
	public double getDelta() {
		return param.getDouble("delta", 1);
	}

	/** The most targets kept per source element (parameter topK; below 1 or not given: all) */
	public int getTopK() {
		return param.getInt("topK", 0);
	}

	protected void addMapping(String edgeLabel, Map<String, MappingTarget> map, String sourceElement,
			String targetElement, double weight) {
		MappingTarget.add(map, sourceElement, targetElement, weight);
	}

	/**
	 * Builds the graph of the nodes with this mapper
	 * @param nodes the names of the nodes (schemas)
	 */
	public GeneralGraph generateGraph(List<String> nodes) {
		GeneralGraph graph = new GeneralGraph();
		for (String node : nodes)
			graph.addNode(node);
		for (int i = 0; i < nodes.size(); i++) {
			for (int j = 0; j < nodes.size(); j++) {
				if (i == j)
					continue;
				Map<String, MappingTarget> mapping = mapping(GeneralGraph.edgeLabel(i, j), schema(nodes.get(i)), schema(nodes.get(j)));
				select(mapping);
				if (!mapping.isEmpty())
					graph.addEdge(i, j, mapping);
			}
		}
		return graph;
	}

	private String schema(String node) {
		String schemaDir = param.get("schemaDir");
		return schemaDir == null ? node : new File(schemaDir, node + ".xsd").getPath();
	}

	/**
	 * Keeps per source element the targets of at least the threshold and within delta of the best,
	 * at most topK of them, best first
	 */
	private void select(Map<String, MappingTarget> mapping) {
		Iterator<MappingTarget> entries = mapping.values().iterator();
		while (entries.hasNext()) {
			Map<String, Double> targets = entries.next().getTargets();
			List<Map.Entry<String, Double>> ranked = new ArrayList<Map.Entry<String, Double>>(
					new LinkedHashMap<String, Double>(targets).entrySet());
			ranked.sort(Map.Entry.<String, Double> comparingByValue().reversed());
			targets.clear();
			for (Map.Entry<String, Double> target : ranked) {
				double weight = target.getValue();
				if (weight >= getThreshold() && weight >= ranked.get(0).getValue() - getDelta()
						&& (getTopK() < 1 || targets.size() < getTopK()))
					targets.put(target.getKey(), weight);
			}
			if (targets.isEmpty())
				entries.remove();
		}
	}
}

/*
 * Stand-in for the graph printer of the NisB violation detection engine (can't be had). It writes a
 * graph to a text file, fields separated by tabs: "%n <index> <name>" for each node,
 * "%e <from>-TO-<to> <source element> <target element> <weight>" for each correspondence and
 * "%r <from>-TO-<to>-attrib-<source element>,..." for each violation the Detector recorded.
 * DataAccessXU reads such a file back.
 */
package ch.epfl.lsir.nisb.data.graph.printer;

import ch.epfl.lsir.nisb.algorithms.datastructure.MicroMappingCircle;
import ch.epfl.lsir.nisb.data.graph.GeneralGraph;
import ch.epfl.lsir.nisb.data.graph.mapping.MappingTarget;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.TreeMap;

public class GraphPrinterHypergraph {

	public void print(GeneralGraph graph, String file) {
		try (PrintWriter writer = new PrintWriter(file, "UTF-8")) {
			writer.println("% nodes (%n), correspondences (%e) and violations (%r)");
			for (int i = 0; i < graph.getNodeCount(); i++)
				writer.println("%n\t" + i + "\t" + graph.getNodeName(i));
			for (String edge : graph.getEdgeLabels()) {
				Map<String, MappingTarget> mapping = new TreeMap<String, MappingTarget>(
						graph.getMapping(GeneralGraph.getEdgeSource(edge), GeneralGraph.getEdgeTarget(edge)));
				for (Map.Entry<String, MappingTarget> source : mapping.entrySet()) {
					for (Map.Entry<String, Double> target : source.getValue().getTargets().entrySet())
						writer.println("%e\t" + edge + "\t" + source.getKey() + "\t" + target.getKey() + "\t" + target.getValue());
				}
			}
			for (MicroMappingCircle circle : graph.getProblematicCircles())
				writer.println("%r\t" + circle);
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot write " + file, e);
		}
	}
}

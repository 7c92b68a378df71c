/*
 * Stand-in for a data access of the NisB violation detection engine (can't be had): builds a graph
 * from one file in the format GraphPrinterHypergraph writes, fields separated by tabs:
 * "%n <index> <name>" a node (listed in index order), "%e <from>-TO-<to> <source element> <target
 * element> <weight>" a correspondence. Other lines (%r violations, % comments) are skipped.
 */
package ch.epfl.lsir.nisb.dataAccess.DAO;

import ch.epfl.lsir.nisb.algorithms.matcher.MappingFileDataProcessorLeafOnly;
import ch.epfl.lsir.nisb.data.graph.GeneralGraph;
import ch.epfl.lsir.nisb.data.graph.mapping.MappingTarget;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DataAccessXU {

	private String xuFile;

	public DataAccessXU(String xuFile) {
		this.xuFile = xuFile;
	}

	public GeneralGraph getMicroMapping() {
		GeneralGraph graph = new GeneralGraph();
		for (String line : MappingFileDataProcessorLeafOnly.read(new File(xuFile)).split("\r?\n")) {
			String[] fields = line.split("\t");
			if (fields[0].equals("%n")) {
				graph.addNode(fields[2]);
			} else if (fields[0].equals("%e")) {
				int from = GeneralGraph.getEdgeSource(fields[1]);
				int to = GeneralGraph.getEdgeTarget(fields[1]);
				Map<String, MappingTarget> mapping = graph.getMapping(from, to);
				if (mapping == null) {
					mapping = new HashMap<String, MappingTarget>();
					graph.addEdge(from, to, mapping);
				}
				MappingTarget.add(mapping, fields[2], fields[3], Double.parseDouble(fields[4]));
			}
		}
		return graph;
	}
}

/*
 * Adds nothing to NisbGraphUtils; it only passes the graph on.
 */
package eu.garvatia.project.graph.utils;

import eu.garvatia.project.graph.NisbGraph;

public class DecoratedInMemoryStoreUtils extends NisbGraphUtils {

	public DecoratedInMemoryStoreUtils(NisbGraph graph) {
		super(graph);
	}

}

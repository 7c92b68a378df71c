/*
 * Stand-in for the view model of the visualiser of the NisB violation detection engine (can't be
 * had): holds the graph to show.
 */
package ch.epfl.lsir.nisb.visualization.gui.model;

import ch.epfl.lsir.nisb.data.graph.GeneralGraph;

public class PresentationModel {

	private GeneralGraph graph;

	public PresentationModel(GeneralGraph graph) {
		this.graph = graph;
	}

	public GeneralGraph getGeneralGraph() {
		return graph;
	}
}

/*
 * Stand-in for the graph controller of the visualiser of the NisB violation detection engine (can't
 * be had). It turns the graph of the presentation model into a JUNG graph, one vertex per node
 * (schema) and one edge per correspondence, has JUNGDrawer draw it and puts the drawing into the
 * view. Undirected, a correspondence and its reverse (schema j to schema i) are one edge.
 */
package ch.epfl.lsir.nisb.visualization.gui.controller;

import ch.epfl.lsir.nisb.data.graph.GeneralGraph;
import ch.epfl.lsir.nisb.data.graph.mapping.MappingTarget;
import ch.epfl.lsir.nisb.visualization.graphics.drawer.JUNGDrawer;
import ch.epfl.lsir.nisb.visualization.gui.view.LayerGraphView;

import java.util.Map;

import edu.uci.ics.jung.graph.DirectedSparseMultigraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.UndirectedSparseMultigraph;

public class LayeredGraphController {

	private Controller ctrl;
	private LayerGraphView view;

	public LayeredGraphController(Controller ctrl, LayerGraphView view) {
		this.ctrl = ctrl;
		this.view = view;
	}

	/**
	 * Draws the graph of the presentation model into the view
	 * @param directed true: an edge goes from the source to the target schema
	 */
	public void processGeneralGraph(boolean directed) {
		GeneralGraph graph = ctrl.getPresentationModel().getGeneralGraph();
		Graph<Integer, String> jung = directed ? new DirectedSparseMultigraph<Integer, String>()
				: new UndirectedSparseMultigraph<Integer, String>();
		for (int i = 0; i < graph.getNodeCount(); i++)
			jung.addVertex(i);
		for (String edge : graph.getEdgeLabels()) {
			int from = GeneralGraph.getEdgeSource(edge);
			int to = GeneralGraph.getEdgeTarget(edge);
			for (Map.Entry<String, MappingTarget> source : graph.getMapping(from, to).entrySet()) {
				for (String target : source.getValue().getTargets().keySet()) {
					// the same label for both directions, so undirected the second one is not added
					if (directed || from < to)
						jung.addEdge(edge + " " + source.getKey() + " <-> " + target, from, to);
					else
						jung.addEdge(GeneralGraph.edgeLabel(to, from) + " " + target + " <-> " + source.getKey(), to, from);
				}
			}
		}
		JUNGDrawer.getInstance().draw(jung, graph);
		view.setGraphComponent(JUNGDrawer.getInstance().getViewer());
	}
}

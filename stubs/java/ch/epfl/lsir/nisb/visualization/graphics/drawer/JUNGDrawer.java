/*
 * Stand-in for the JUNG drawer of the visualiser of the NisB violation detection engine (can't be
 * had): one drawer for the whole program; draw makes a new viewer of a graph, its vertices (node
 * indices) on a circle, labelled below with the names of the nodes, each edge with its correspondence as
 * tool tip.
 */
package ch.epfl.lsir.nisb.visualization.graphics.drawer;

import ch.epfl.lsir.nisb.data.graph.GeneralGraph;

import java.awt.Dimension;

import edu.uci.ics.jung.algorithms.layout.CircleLayout;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.decorators.ToStringLabeller;
import edu.uci.ics.jung.visualization.renderers.Renderer.VertexLabel.Position;

public class JUNGDrawer {

	private static JUNGDrawer instance = new JUNGDrawer();

	private VisualizationViewer<Integer, String> viewer;

	public static JUNGDrawer getInstance() {
		return instance;
	}

	/** The viewer of the graph drawn last, null before the first */
	public VisualizationViewer<Integer, String> getViewer() {
		return viewer;
	}

	/**
	 * Draws a graph whose vertices are the node indices of a GeneralGraph
	 */
	public void draw(Graph<Integer, String> graph, final GeneralGraph nodes) {
		CircleLayout<Integer, String> layout = new CircleLayout<Integer, String>(graph);
		layout.setRadius(250);
		viewer = new VisualizationViewer<Integer, String>(layout, new Dimension(700, 700));
		viewer.getRenderContext().setVertexLabelTransformer(node -> nodes.getNodeName(node));
		viewer.getRenderer().getVertexLabelRenderer().setPosition(Position.S);
		viewer.setEdgeToolTipTransformer(new ToStringLabeller<String>());
	}
}

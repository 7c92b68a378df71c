/*
 * Exercises the two ways the schema network viewer loads a graph. The first is a folder of
 * pairwise mapping files, where schemas become vertices and correspondences become edges. The
 * second is a single printed network file with node, edge and violation lines. Results are read
 * back from the JUNG graph behind the viewer: the folder path fetches that viewer through the
 * shared JUNGDrawer instance, the file path through the visualizer's own getter.
 */
package com.tortazo.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import ch.epfl.lsir.nisb.visualization.graphics.drawer.JUNGDrawer;
import ch.epfl.lsir.nisb.visualization.gui.view.LayerGraphView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.visualization.VisualizationViewer;

// Builds the viewer only; no window, so it runs headless
class SMNVisualizerTest {

	/**
	 * Writes a file named <src>2<dst>.mapping holding a header, the Source and Target lines as
	 * id|name|path, the given mapping lines and a Total line. The Total line reads 0 whatever
	 * lines are passed.
	 */
	private static void mapping(Path dir, String src, String dst, String lines) throws Exception {
		Files.writeString(dir.resolve(src + "2" + dst + ".mapping"), "MatchResult of simMatrix x\n"
				+ " + Source: 1|" + src + "|schemas/" + src + ".xsd\n + Target: 2|" + dst + "|schemas/" + dst + ".xsd\n"
				+ lines + " + Total: 0 correspondences\n");
	}

	@Test
	void showsOneVertexPerSchemaAndOneEdgePerCorrespondenceOfAMappingFolder(@TempDir Path dir) throws Exception {
		// s_0 and s_1 map each other both ways, s_0 maps to s_2 one way, s_3 matches nothing
		mapping(dir, "s_0", "s_1", " - d.a <-> d.a: 1.0\n - d.b <-> d.bb: 0.5\n");
		mapping(dir, "s_1", "s_0", " - d.a <-> d.a: 1.0\n - d.bb <-> d.b: 0.5\n");
		mapping(dir, "s_0", "s_2", " - d.a <-> d.x: 0.6\n");
		// An empty mapping still names s_3 as a target, and this is the only place s_3 appears, so
		// it is what makes the fourth vertex.
		mapping(dir, "s_0", "s_3", "");
		LayerGraphView view = new LayerGraphView();

		new SMNVisualizer(view).showGraph(dir.toString());
		VisualizationViewer<Integer, String> viewer = JUNGDrawer.getInstance().getViewer();
		Graph<Integer, String> graph = viewer.getGraphLayout().getGraph();
		assertEquals(4, graph.getVertexCount());
		// undirected, a correspondence and its reverse are one edge
		assertEquals(3, graph.getEdgeCount());
		// Vertices 0 and 1 stand for s_0 and s_1 here. Their two edges are d.a/d.a and d.b/d.bb,
		// each merged from both mapping directions.
		assertEquals(2, graph.findEdgeSet(0, 1).size());
		assertSame(viewer, view.getComponent(0));
	}

	@Test
	void showsTheNetworkOfAPrintedGraph(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("violations.nisb");
		// Both directions of 0-1 on d.a collapse into one edge and 1-2 adds the second; the %r
		// line names a violation but adds no edge.
		Files.writeString(file, "% nodes (%n), correspondences (%e) and violations (%r)\n%n\t0\ts_0\n%n\t1\ts_1\n%n\t2\ts_2\n"
				+ "%e\t0-TO-1\td.a\td.a\t1.0\n%e\t1-TO-0\td.a\td.a\t1.0\n%e\t1-TO-2\td.a\td.x\t0.6\n"
				+ "%r\t0-TO-1-attrib-d.a,1-TO-0-attrib-d.a\n");
		SMNVisualizer visualizer = new SMNVisualizer(new LayerGraphView());

		visualizer.showGraphByXuFile(file.toString());
		Graph<Integer, String> graph = visualizer.getJUNG().getGraphLayout().getGraph();
		assertEquals(3, graph.getVertexCount());
		assertEquals(2, graph.getEdgeCount());
		assertEquals(1, graph.findEdgeSet(1, 2).size());
	}
}

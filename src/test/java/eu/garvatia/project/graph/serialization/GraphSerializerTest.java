/*
 * Prints the shop sample graph as Graphviz DOT and checks the node, tree-edge and
 * correspondence-edge lines, using the attributes' URIs as node ids.
 */
package eu.garvatia.project.graph.serialization;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.SampleGraph;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class GraphSerializerTest {

	@Test
	void writesTheAttributeTreeAndCorrespondencesAsDirectedEdges() {
		NisbGraph g = SampleGraph.build("shop");
		// The URIs are taken from the graph, so the expected lines do not depend on how URIs are
		// formed.
		String order = g.getByProvenance("ROOT/order").getUri();
		String id = g.getByProvenance("ROOT/order/id").getUri();
		String name = g.getByProvenance("ROOT/client/name").getUri();
		StringWriter out = new StringWriter();

		new GraphSerializer().print(g, out);

		String dot = out.toString();
		assertTrue(dot.startsWith("digraph {"), dot);
		assertTrue(dot.contains("\"" + order + "\" [ label=\"order\" shape=ellipse ]"), dot);
		assertTrue(dot.contains("\"" + order + "\" -> \"" + id + "\" [ color=black ]"), dot);
		// The id correspondence appears as an edge from id to name; its bracket spacing differs
		// from the tree edges and is matched exactly.
		assertTrue(dot.contains("\"" + id + "\" -> \"" + name + "\" [color=grey]"), dot);
		// An undirected -- edge must not appear anywhere in the digraph.
		assertFalse(dot.contains(" -- "), dot);
	}
}

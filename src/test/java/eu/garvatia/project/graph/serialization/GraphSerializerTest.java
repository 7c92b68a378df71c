package eu.garvatia.project.graph.serialization;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.inmemory.InMemoryStore;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.AttributeBuilder;
import eu.garvatia.project.objects.NisbObjectFactory;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class GraphSerializerTest {

	@Test
	void writesADigraphWithDirectedEdgesOnly() {
		NisbGraph g = new InMemoryStore("shop");
		Attribute id = new AttributeBuilder().label("id").provenance("shop/order/id").build();
		Attribute order = new AttributeBuilder().label("order").provenance("shop/order").subAttribute(id).build();
		Attribute client = new AttributeBuilder().label("client").provenance("crm/client").build();
		g.addObject(NisbObjectFactory.createCorrespondence(order, client, 0.5));
		StringWriter out = new StringWriter();

		new GraphSerializer().print(g, out);

		String dot = out.toString();
		assertTrue(dot.startsWith("digraph {"), dot);
		assertTrue(dot.contains("\"" + order.getUri() + "\" -> \"" + id.getUri() + "\" [ color=black ]"), dot);
		assertTrue(dot.contains("\"" + order.getUri() + "\" -> \"" + client.getUri() + "\" [color=grey]"), dot);
		assertFalse(dot.contains(" -- "), dot);
	}
}

/*
 * Builds small in-memory graphs for the graph tests. Roots are added while the store is
 * modifiable, and each is wrapped in a path decorator under the store's ROOT. That gives them
 * provenances of the form ROOT/<label>/..., whatever provenance was passed to the builder, and all
 * later lookups use those paths. build adds correspondences, concepts and a micro-mapping after
 * the store is made unmodifiable, while withReference adds only its two roots.
 */
package eu.garvatia.project.graph;

import eu.garvatia.project.graph.inmemory.DecoratedInMemoryStore;
import eu.garvatia.project.graph.inmemory.InMemoryStore;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.AttributeBuilder;
import eu.garvatia.project.objects.AttributePathDecorator;
import eu.garvatia.project.objects.AttributeReferenceDecorator;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.NisbObjectFactory;

/**
 * A small graph: two roots with sub-attributes, two correspondences between them, a concept on
 * each side and a micro-mapping joining the concepts.
 */
public class SampleGraph {

	/**
	 * Returns the graph most tests use: order with id and item name, and client with name. It adds
	 * correspondences item name → name (0.75) and id → name (0.25), concepts orders and clients,
	 * and micro-mapping order-client over the two correspondences.
	 */
	public static DecoratedInMemoryStore build(String name) {
		DecoratedInMemoryStore g = new DecoratedInMemoryStore();
		g.getMetaData().setName(name);
		g.setModifiable(true);
		Attribute order = new AttributeBuilder().label("order").provenance("shop/order")
				.subAttribute(new AttributeBuilder().label("id").type("xs:int").provenance("shop/order/id").build())
				.subAttribute(new AttributeBuilder().label("item name").type("xs:string").provenance("shop/order/item").build()).build();
		Attribute client = new AttributeBuilder().label("client").provenance("crm/client")
				.subAttribute(new AttributeBuilder().label("name").type("xs:string").provenance("crm/client/name").build()).build();
		for (Attribute root : new Attribute[] { order, client }) {
			// The root is stored first, and the decorator then wraps the stored object, linking it
			// below ROOT.
			g.addObject(new AttributePathDecorator(g.addObject(root), (Attribute) g.getObject(InMemoryStore.ROOT), g));
		}
		g.setModifiable(false);
		// Lookups by provenance come only after all the roots are in place.
		Attribute clientName = g.getByProvenance("ROOT/client/name");
		// The label item name forms the path rather than the builder's provenance; its space
		// appears as %20, so the lookup is ROOT/order/item%20name.
		Correspondence item = g.addObject(NisbObjectFactory.createCorrespondence(g.getByProvenance("ROOT/order/item%20name"), clientName, 0.75));
		Correspondence id = g.addObject(NisbObjectFactory.createCorrespondence(g.getByProvenance("ROOT/order/id"), clientName, 0.25));
		Concept left = g.addObject(NisbObjectFactory.createConcept("orders", false, g.getByProvenance("ROOT/order")));
		Concept right = g.addObject(NisbObjectFactory.createConcept("clients", false, g.getByProvenance("ROOT/client")));
		g.addObject(NisbObjectFactory.createMicroMapping("order-client", 0.5, 0.9, left, right, item, id));
		return g;
	}

	/**
	 * Two roots: address with street (holding number) and city, and client holding a reference to
	 * address.
	 */
	public static DecoratedInMemoryStore withReference(String name) {
		DecoratedInMemoryStore g = new DecoratedInMemoryStore();
		g.getMetaData().setName(name);
		g.setModifiable(true);
		Attribute address = new AttributeBuilder().label("address").provenance("crm/address")
				.subAttribute(new AttributeBuilder().label("street").provenance("crm/address/street")
						.subAttribute(new AttributeBuilder().label("number").provenance("crm/address/street/number").build()).build())
				.subAttribute(new AttributeBuilder().label("city").provenance("crm/address/city").build()).build();
		Attribute client = new AttributeBuilder().label("client").provenance("crm/client")
				.subAttribute(new AttributeReferenceDecorator(address)).build();
		for (Attribute root : new Attribute[] { address, client }) {
			g.addObject(new AttributePathDecorator(g.addObject(root), (Attribute) g.getObject(InMemoryStore.ROOT), g));
		}
		g.setModifiable(false);
		return g;
	}
}

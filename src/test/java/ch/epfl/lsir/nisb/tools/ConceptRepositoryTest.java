/*
 * Checks ConceptRepository over the sample shop graph. It covers the quality of a correspondence
 * looked up with the attributes in either order, the concept an attribute belongs to, and how the
 * correspondences are grouped into micro-mappings. The second test adds a correspondence from an
 * attribute to itself and checks that it counts for that attribute only.
 */
package ch.epfl.lsir.nisb.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.SampleGraph;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.NisbObjectFactory;

import org.junit.jupiter.api.Test;

class ConceptRepositoryTest {

	@Test
	void answersTheQualityOfEachCorrespondenceEitherWayRound() {
		NisbGraph graph = SampleGraph.build("shop.nisb");
		// The provenance path writes the space in the attribute name as %20.
		Attribute itemName = graph.getByProvenance("ROOT/order/item%20name");
		Attribute id = graph.getByProvenance("ROOT/order/id");
		Attribute clientName = graph.getByProvenance("ROOT/client/name");

		ConceptRepository repository = new ConceptRepository(graph);

		assertEquals(0.75, repository.getQuality(itemName, clientName));
		assertEquals(0.25, repository.getQuality(clientName, id));
		// A pair with no correspondence between them gives quality 0, not an exception.
		assertEquals(0, repository.getQuality(itemName, id));
		assertEquals("orders", repository.concept(graph.getByProvenance("ROOT/order")).getLabel());
		// a concept indexes only its own attributes, not those below them, so both correspondences
		// fall into one micro-mapping with no concept
		assertEquals(1, repository.getMicroMapping().size());
		// The single micro-mapping must hold exactly the graph's full set of correspondences.
		assertEquals(graph.getAllCorrespondences(), repository.getMicroMapping().iterator().next().getCorrespondences());
	}

	@Test
	void answersNoQualityForAnAttributeAndItselfWhereOnlyAnotherAttributeMatchesItself() {
		// as when a schema is matched with itself
		NisbGraph graph = SampleGraph.build("shop.nisb");
		Attribute id = graph.getByProvenance("ROOT/order/id");
		Attribute clientName = graph.getByProvenance("ROOT/client/name");
		graph.addObject(NisbObjectFactory.createCorrespondence(id, id, 0.5));

		ConceptRepository repository = new ConceptRepository(graph);

		assertEquals(0.5, repository.getQuality(id, id));
		// Only id has a self-correspondence, so clientName paired with itself gets 0 even though
		// both arguments are the same attribute.
		assertEquals(0, repository.getQuality(clientName, clientName));
	}
}

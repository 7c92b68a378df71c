/*
 * Checks the graph store against the sample graphs. Printing to a .nisb file and reading it back
 * gives an equal graph, while a changed quality in the text makes it unequal, and a reference
 * decorator survives the round trip. The tests also show that attributes reached through a
 * reference are visited as exact, that correspondences to a concept are found whichever side the
 * attribute is on, and that clean empties a graph. Each test builds its own sample graph.
 */
package eu.garvatia.project.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.garvatia.project.graph.utils.VisitorUtils;
import eu.garvatia.project.graph.visitor.AttributeVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.AttributeDecorator;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.NisbObjectFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GraphRoundTripTest {

	@Test
	void printedGraphReadsBackEqualAndAnEditedQualityDoesNot(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("shop.nisb");
		NisbGraph graph = SampleGraph.build("shop.nisb");

		NisbGraph read = readBackEqual(graph, file);
		// The counts are 5 attributes (order, id, item name, client, name), 2 correspondences, 2
		// concepts and 1 micro-mapping. The attribute count is a long, so 5L is needed for the
		// list to compare equal.
		assertEquals(List.of(5L, 2, 2, 1), counts(graph));
		assertEquals(counts(graph), counts(read));

		String text = Files.readString(file);
		// 0.75 is the quality of the item name correspondence, so changing it in the quoted text
		// leaves a graph that differs only in that value.
		Files.writeString(file, text.replace("\"0.75\"", "\"0.5\""));
		assertFalse(graph.getUtils().compareTo(Utils.readGraph(file.toString())).isEqual());
	}

	@Test
	void aReferenceToAnotherRootReadsBack(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("crm.nisb");

		NisbGraph read = readBackEqual(SampleGraph.withReference("crm.nisb"), file);

		// The attribute at the client's address path is a decorator whose wrapped attribute is the
		// reference itself.
		assertEquals(Attribute.AttributeType.REFERENCE_DECORATOR,
				((AttributeDecorator) read.getByProvenance("ROOT/client/address")).getDecorated().attributeType());
	}

	@Test
	void aReferencedSubtreeIsExactDownToItsLeaves() {
		List<String> exact = new ArrayList<String>();
		SampleGraph.withReference("crm").acceptVisitor(new AttributeVisitor() {
			@Override
			public void visit(Attribute attribute) {
				if (isExact())
					exact.add(attribute.getProvenance());
			}
		});

		// The address tree reached through client is exact all the way down to number, while the
		// address root itself and client are not.
		assertEquals(Set.of("ROOT/client/address", "ROOT/client/address/street", "ROOT/client/address/street/number",
				"ROOT/client/address/city"), new HashSet<String>(exact));
	}

	@Test
	void correspondencesToAConceptAreFoundWithTheAttributeOnEitherSide() {
		NisbGraph g = SampleGraph.build("shop");
		Concept ids = g.addObject(NisbObjectFactory.createConcept("ids", false, g.getByProvenance("ROOT/order/id")));

		// The id correspondence has client name as its target, so only a search on either side
		// finds it. Item name lies outside the concept, so 0.75 is left out.
		Set<Correspondence> found = g.getAttributeGraph().getAllCorreespondancesToConcept(g.getByProvenance("ROOT/client/name"), ids);

		assertEquals(List.of(0.25), found.stream().map(Correspondence::getQuality).toList());
	}

	@Test
	void aCleanedGraphIsEmptyAndTakesNewRoots() {
		NisbGraph g = SampleGraph.build("shop");

		g.clean();
		g.setModifiable(true);

		assertEquals(List.of(0L, 0, 0, 0), counts(g));
		assertEquals(Set.of(), g.getRootAttributes());
	}

	/**
	 * Prints the graph to the file, reads it back and checks that the two compare equal.
	 */
	private static NisbGraph readBackEqual(NisbGraph graph, Path file) throws Exception {
		graph.getUtils().printToFile(file.toString());
		NisbGraph read = Utils.readGraph(file.toString());
		GraphCompare.CompareResult result = graph.getUtils().compareTo(read);
		// The comparison result's text is the failure message, so a mismatch shows what differed.
		assertTrue(result.isEqual(), result.toString());
		return read;
	}

	private static List<Number> counts(NisbGraph g) {
		// Counts attributes, correspondences, concepts and micro-mappings, in that order; the
		// first count is a long and the others are ints.
		return List.of(VisitorUtils.getAttributeNum(g), VisitorUtils.getCorrespondenceNum(g), VisitorUtils.getConceptNum(g),
				VisitorUtils.getMMNum(g));
	}
}

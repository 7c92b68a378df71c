/*
 * Scores COMA mapping text files against the correspondences of a sample graph. The adapter parses
 * each mapping line into a pair of attribute paths, counts the pairs the graph holds, and records
 * the paths it cannot resolve. From those counts it derives precision, recall and F-measure. The
 * last test passes its own correspondence set and a graph with an exact concept on a referenced
 * root, and checks the correspondences copied through the reference.
 */
package eu.garvatia.project.graph.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.garvatia.project.graph.SampleGraph;
import eu.garvatia.project.graph.inmemory.DecoratedInMemoryStore;
import eu.garvatia.project.objects.AbstractConcept;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.ConceptBuilder;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.NisbObjectFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ComaMappingAdapterTest {

	@Test
	void mappingFileIsScoredAgainstTheGraphsCorrespondences(@TempDir Path dir) throws Exception {
		Path mapping = dir.resolve("mapping.txt");
		// order.id becomes ROOT/order/id, and the pair matches the graph's id → name
		// correspondence even though its score is 1.0, not 0.25. order.total names no attribute,
		// so it is reported as not found.
		Files.writeString(mapping, "Mapping\n - order.id <-> client.name: 1.0\n - order.total <-> client.name: 0.3\n");

		ComaMappingAdapter adapter = ComaMappingAdapter.parseMappingFile(mapping.toString(), SampleGraph.build("shop"));

		assertEquals(1, adapter.getHitCount());
		assertEquals(Set.of("ROOT/order/total"), adapter.getAllNotFoundProvenance());
		// 1 hit out of 2 mapping lines gives precision 0.5, and 1 of the graph's 2 correspondences
		// gives recall 0.5. The F-measure is then 2·0.5·0.5/(0.5+0.5) = 0.5.
		assertEquals(0.5, adapter.getPrecision());
		assertEquals(0.5, adapter.getRecall());
		assertEquals(0.5, adapter.getFMeasure());
	}

	@Test
	void aPairListedTwiceCountsOnceForPrecision(@TempDir Path dir) throws Exception {
		Path mapping = dir.resolve("mapping.txt");
		// The second line is the first one with its sides swapped.
		Files.writeString(mapping, " - order.id <-> client.name: 1.0\n - client.name <-> order.id: 1.0\n");

		ComaMappingAdapter adapter = ComaMappingAdapter.parseMappingFile(mapping.toString(), SampleGraph.build("shop"));

		assertEquals(0.5, adapter.getPrecision());
		assertEquals(1.0, adapter.getRecall());
	}

	/**
	 * Correspondences inside an exact concept are copied onto the path that references it.
	 */
	@Test
	void correspondencesUnderAReferencedConceptAreTranslated(@TempDir Path dir) throws Exception {
		DecoratedInMemoryStore g = SampleGraph.withReference("crm");
		// The two type calls set the span (the whole subtree) and the concept type (exact).
		g.addObject(new ConceptBuilder().type(AbstractConcept.ConceptSpanType.SUBTREE).type(Concept.ConceptType.EXACT)
				.attribute(g.getByProvenance("ROOT/address")).build());
		Set<Correspondence> corrs = new HashSet<Correspondence>();
		Attribute street = g.getByProvenance("ROOT/address/street");
		Attribute city = g.getByProvenance("ROOT/address/city");
		corrs.add(NisbObjectFactory.createCorrespondence(street, city, 0.5));
		corrs.add(NisbObjectFactory.createCorrespondence(city, street, 0.5));
		Path mapping = dir.resolve("mapping.txt");
		Files.writeString(mapping, " - client.address.street <-> client.address.city: 0.5\n");

		ComaMappingAdapter adapter = ComaMappingAdapter.parseMappingFile(corrs, g, mapping.toString());

		// The two given correspondences plus one copy of each under ROOT/client/address make 4.
		assertEquals(4, adapter.getCorrespondences().size());
		assertEquals(1, adapter.getHitCount());
	}
}

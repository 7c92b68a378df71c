/*
 * Calls MatchingPerformer directly with a MatchingConfiguration. One call takes an RDF file and an
 * XSD file and returns mapping XML as a string. The other matches one loaded graph against itself
 * and returns correspondences.
 */
package com.sap.research.amc.utils.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.research.amc.utils.cli.config.MatcherType;
import com.sap.research.amc.utils.cli.config.MatchingConfiguration;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.Utils;
import eu.garvatia.project.objects.Correspondence;

import java.util.List;

import org.junit.jupiter.api.Test;

class MatchingPerformerTest {

	@Test
	void matchesAGraphFileWithAnXsdIntoAMappingXml() throws Exception {
		MatchingConfiguration configuration = new MatchingConfiguration(MatcherType.NAME, MatcherType.PATH);
		configuration.setMaxN(1);
		configuration.setThreshold(0.5f);

		String xml = MatchingPerformer.performMatch(configuration, "data/amc/order.rdf", "data/amc/purchase.xsd");
		// Splitting on "<MATCH>" yields one more piece than there are occurrences, so subtracting
		// one counts 7 matches.
		assertEquals(7, xml.split("<MATCH>").length - 1);
		// The writer puts one tag per line, separated by "\n", and leaves TYPE empty.
		assertTrue(xml.contains("<NAME>/order/customer/id</NAME>\n<TYPE></TYPE>\n</SOURCE_ELEMENT>\n<TARGET_ELEMENT>\n<NAME>/purchaseOrder/buyer/ID</NAME>"));
	}

	@Test
	void matchesAGraphWithItself() throws Exception {
		NisbGraph purchase = Utils.readGraph("data/amc/purchase.rdf");
		MatchingConfiguration configuration = new MatchingConfiguration(MatcherType.NAME);
		configuration.setMaxN(1);
		configuration.setThreshold(0.5f);

		// The same graph object is both source and target. Each correspondence links an element to
		// itself with quality 1 within 1e-6.
		List<Correspondence> correspondences = MatchingPerformer.performMatch(configuration, purchase, purchase);
		// each of the ten attributes to itself
		assertEquals(10, correspondences.size());
		for (Correspondence c : correspondences) {
			assertEquals(c.getLeft(), c.getRight());
			assertEquals(1.0, c.getQuality(), 1e-6);
		}
	}
}

/*
 * Checks NisBOntobuilderMatcher on the book schemas parsed from XSD. matchConcepts takes two
 * graphs and returns correspondences whose left attribute comes from the first graph and right
 * attribute from the second. The first test compares every found pair and its quality against
 * expected values. The second fills one graph with correspondences among its own attributes, then
 * checks that matching it against a fresh copy still gives a perfect one-to-one result.
 */
package ch.epfl.lsir.nisb.tools.matcher;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.garvatia.project.XSDParser;
import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.NisbObjectFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class NisBOntobuilderMatcherTest {

	@Test
	void matchesTheAttributesOfTwoSchemasByNameAndParent() {
		NisbGraph books0 = XSDParser.parseXSD("src/test/resources/xsd/bamm_books_0.xsd", "bamm_books_0.xsd");
		NisbGraph books1 = XSDParser.parseXSD("src/test/resources/xsd/bamm_books_1.xsd", "bamm_books_1.xsd");

		// Keying by both provenances lets the whole result be compared as one map, whatever order
		// the returned set iterates in.
		Map<String, Double> found = new TreeMap<String, Double>();
		for (Correspondence c : new NisBOntobuilderMatcher().matchConcepts(books0, books1)) {
			found.put(c.getLeft().getProvenance() + " = " + c.getRight().getProvenance(), c.getQuality());
		}
		// one to one, each attribute in one term: isbn, price and publication_date match nothing
		assertEquals(Map.of("ROOT/bamm_books = ROOT/bamm_books", 1.0, "ROOT/bamm_books/author = ROOT/bamm_books/authors",
				(2 * 10 / 11.0 + 1) / 3, "ROOT/bamm_books/publisher = ROOT/bamm_books/publisher", 1.0,
				"ROOT/bamm_books/title = ROOT/bamm_books/book_title", (2 * 8 / 12.0 + 1) / 3), found);
	}

	@Test
	void correspondencesInTheGraphLeaveTheAttributesUnderTheirParents() {
		NisbGraph books = XSDParser.parseXSD("src/test/resources/xsd/bamm_books_0.xsd", "bamm_books_0.xsd");
		List<Attribute> attributes = new ArrayList<Attribute>(books.getAllAttributes());
		// Each ordered pair of distinct attributes gets a correspondence of quality 0.5 inside the
		// first graph, so the graph holds n·(n−1) of them before matching.
		for (Attribute left : attributes)
			for (Attribute right : attributes)
				if (left != right)
					books.addObject(NisbObjectFactory.createCorrespondence(left, right, 0.5));

		Set<Correspondence> found = new NisBOntobuilderMatcher().matchConcepts(books,
				XSDParser.parseXSD("src/test/resources/xsd/bamm_books_0.xsd", "bamm_books_0.xsd"));
		// Matching the schema against its own copy must still give exactly one correspondence per
		// attribute, each of quality 1; the provenance labels any failing assertion.
		assertEquals(attributes.size(), found.size());
		for (Correspondence c : found)
			assertEquals(1.0, c.getQuality(), c.getLeft().getProvenance());
	}
}

package eu.garvatia.project.graph.serialization;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.garvatia.project.graph.Utils;
import eu.garvatia.project.graph.inmemory.InMemoryStore;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

class RdfFileParserTest {

	private static final String ROOT = "<nisb://" + InMemoryStore.ROOT.get() + "/> ";

	@Test
	void anUnknownPredicateIsRejectedWithItsLine() {
		String text = ROOT + "<nisb://formatVersion> \"1\" .\n" + ROOT + "<nisb://colour> \"red\" .\n";

		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> Utils.readGraph(new StringReader(text)));

		assertTrue(e.getMessage().startsWith("in line 2 Unknown predicate nisb://colour"), e.getMessage());
	}

	@Test
	void aFileWithoutTheRootSubjectFails() {
		String text = "# no root\n<nisb://att.FDFE84D63EE9BF258E050F26FEA5A4B6F8D6BEDB/id> <nisb://label> \"id\" .\n";

		assertThrows(NullPointerException.class, () -> Utils.readGraph(new StringReader(text)));
	}
}

/*
 * Feeds the graph reader from a reader backed by a channel and from short strings. It checks that
 * a whole file is read, that an unknown predicate fails with its line number, and that a file
 * without the root subject fails.
 */
package eu.garvatia.project.graph.serialization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.Utils;
import eu.garvatia.project.graph.inmemory.InMemoryStore;
import eu.garvatia.project.graph.utils.VisitorUtils;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.channels.Channels;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class RdfFileParserTest {

	/**
	 * The subject of the store's root, written as a nisb URI with a trailing slash and followed by
	 * a space before the predicate.
	 */
	private static final String ROOT = "<nisb://" + InMemoryStore.ROOT.get() + "/> ";

	@Test
	void aStreamWithNoInputReadyYetIsReadToItsEnd() throws Exception {
		byte[] shop = Files.readAllBytes(Path.of("data/garvatia/shop.nisb"));

		// A reader over a channel can report itself not ready before its end; the test expects
		// parsing to go on to the end anyway, counting all 5 attributes.
		NisbGraph g = Utils.readGraph(Channels.newReader(Channels.newChannel(new ByteArrayInputStream(shop)), "UTF-8"));

		assertEquals(5L, VisitorUtils.getAttributeNum(g));
	}

	@Test
	void anUnknownPredicateIsRejectedWithItsLine() {
		String text = ROOT + "<nisb://formatVersion> \"1\" .\n" + ROOT + "<nisb://colour> \"red\" .\n";

		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> Utils.readGraph(new StringReader(text)));

		// Lines count from 1: the formatVersion line is accepted, and the colour line is the
		// second.
		assertTrue(e.getMessage().startsWith("in line 2 Unknown predicate nisb://colour"), e.getMessage());
	}

	@Test
	void aFileWithoutTheRootSubjectFails() {
		String text = "# no root\n<nisb://att.FDFE84D63EE9BF258E050F26FEA5A4B6F8D6BEDB/id> <nisb://label> \"id\" .\n";

		assertThrows(NullPointerException.class, () -> Utils.readGraph(new StringReader(text)));
	}
}

/*
 * Checks that reading a folder of COMA match results gives one reader per mapping file, ordered by
 * file name. Each reader exposes the source and target schema paths, and every correspondence line
 * is split into source, target and score.
 */
package com.tortazo.tools.coma;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ComaMappingsReaderTest {

	/**
	 * Builds one match-result block: a dashed separator, header lines, Source and Target as
	 * id|name|path, matcher and config lines, the given mapping lines, and a Total line carrying
	 * n.
	 */
	private static String result(String src, String dst, String lines, int n) {
		return "--------------------------------------------------------\n"
				+ "MatchResult of simMatrix x\n + Name: x\n + Info: x\n"
				+ " + Source: 1|" + src + "|schemas/" + src + ".xsd\n"
				+ " + Target: 2|" + dst + "|schemas/" + dst + ".xsd\n"
				+ " + Matcher: 200\n + Config: MULTIPLE(1,0.5,0.5)\n"
				+ lines + " + Total: " + n + " correspondences\n";
	}

	@Test
	void readsEveryMappingOfEveryFileInNameOrder(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("b2a.mapping"), result("b", "a", "", 0));
		// a2b is written after b2a yet must come back first, so the order follows file names, not
		// creation.
		Files.writeString(dir.resolve("a2b.mapping"), result("a", "b",
				" - d.title <-> d.book_title: 0.54\n - d.author <-> d.authors: 0.88\n", 2));
		// A file with another extension and no result block is not turned into a reader, which
		// leaves two.
		Files.writeString(dir.resolve("notes.txt"), "not a mapping");

		ComaMappingsReader[] readers = ComaMappingsReader.readMappingsFolder(dir.toString());
		assertEquals(2, readers.length);
		// The schema getters return the path field of the Source and Target lines, not the name
		// field.
		assertEquals("schemas/a.xsd", readers[0].getSrcSchema());
		assertEquals("schemas/b.xsd", readers[0].getDstSchema());
		String[][] mappings = readers[0].getMappings();
		// the last mapping line, right before the Total line, is read too
		assertEquals(2, mappings.length);
		// Scores stay strings, exactly as they are written in the file.
		assertArrayEquals(new String[] { "d.title", "d.book_title", "0.54" }, mappings[0]);
		assertArrayEquals(new String[] { "d.author", "d.authors", "0.88" }, mappings[1]);
		assertEquals("schemas/b.xsd", readers[1].getSrcSchema());
		assertEquals(0, readers[1].getMappings().length);
	}
}

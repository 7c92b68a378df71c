/*
 * Runs the COMA matcher wrapper on small XSD files generated from schemas built by hand in a
 * temporary folder. The tests match the same pair twice, ask for correspondences when one schema
 * has no XSD file, and prune a set of schemas after importing them. The helper writes every file
 * as junit_filter_<i>.xsd, and the tests pass junit_filter_<i>, the file name without its
 * extension, as the model name.
 */
package com.tortazo.tools.coma;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tortazo.Attribute;
import com.tortazo.Schema;
import com.tortazo.utility.Utility;
import com.tortazo.utility.XSDGenerator;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ComaTest {

	/**
	 * Each generated schema is named t<i> in domain junit and has only string attributes; the
	 * returned File is where its XSD was written.
	 */
	private static File xsd(Path dir, int i, String... names) throws Exception {
		Attribute[] attrs = new Attribute[names.length];
		for (int k = 0; k < names.length; k++)
			attrs[k] = new Attribute(names[k], "string");
		Schema schema = new Schema("t" + i, attrs, "junit");
		return XSDGenerator.xsdToFile(XSDGenerator.schemaToXSD(schema), dir.resolve("junit_filter_" + i + ".xsd").toString());
	}

	@Test
	void matchesByPathsAgainOnceTheSchemasAreImported(@TempDir Path dir) throws Exception {
		File a = xsd(dir, 0, "title", "author"), b = xsd(dir, 1, "title", "authors");
		Coma coma = new Coma(0.5f);
		assertNotNull(coma.match(a.getPath(), "junit_filter_0", b.getPath(), "junit_filter_1"));
		// both models are stored by now
		assertNotNull(coma.match(a.getPath(), "junit_filter_0", b.getPath(), "junit_filter_1"));
	}

	@Test
	void correspondencesOfASchemaWithoutXsdFileAreAnIOException(@TempDir Path dir) throws Exception {
		Schema withFile = new Schema("t0", new Attribute[] { new Attribute("title", "string") }, "junit");
		withFile.setXsdFile(xsd(dir, 0, "title"));
		Schema withoutFile = new Schema("t1", new Attribute[] { new Attribute("title", "string") }, "junit");
		Coma coma = new Coma(0.5f);
		// Only withFile is given an XSD file, so the other side of the pair has none.
		assertThrows(IOException.class, () -> coma.getCorrespondences(withFile, withoutFile));
	}

	@Test
	void dropsDuplicatedAndUnrelatedSchemasButKeepsARelatedLastOne(@TempDir Path dir) throws Exception {
		File[] files = { xsd(dir, 0, "title", "author"), xsd(dir, 1, "title", "author", "price"),
				xsd(dir, 2, "zzz_code"), xsd(dir, 3, "price", "isbn") };
		Coma coma = new Coma(0.5f);
		coma.importModels(files);
		// Pruning deletes files 0 and 2 from the folder; the listing afterwards holds files 1 and
		// 3, in that order.
		coma.removeDuplicatedAndUnrelatedSchemas(files, "junit");
		// 0 is contained in 1 (duplicate), 2 matches nothing, 3 shares price with 1
		assertArrayEquals(new File[] { files[1], files[3] }, Utility.getXSDFiles(dir.toString()));
	}
}

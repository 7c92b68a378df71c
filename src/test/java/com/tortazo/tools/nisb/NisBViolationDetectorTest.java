package com.tortazo.tools.nisb;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tortazo.Correspondence;
import com.tortazo.SchemaNetwork;
import com.tortazo.datacollector.BAMMSchemasCollector;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NisBViolationDetectorTest {

	// Collector and detector write under data/<domain> of the working directory; removed afterwards
	private static final String DOMAIN = "bamm_junit_nisb";
	/**
	 * Relative path, so it resolves against the working directory of the test run.
	 */
	private static final String BASE = "data/" + DOMAIN + "/";

	@BeforeAll
	static void collect(@TempDir Path in) throws Exception {
		// _1 has publisher and publisher_name, both matched to publisher of _0, which maps back to
		// publisher only: one violation; title/book_title is in none
		Files.writeString(in.resolve("Small"), "<SCHEMA>\npublisher\ntitle\n<SCHEMA>\npublisher\npublisher_name\nbook_title\n");
		// the steps of execute(), without the plot window
		new BAMMSchemasCollector(DOMAIN, in + "/", "Small") {
			{
				collectSchemas();
				generateXSDFiles();
				importSchemas();
				filterSchemas();
				doMapping();
			}
		};
	}

	@AfterAll
	static void removeOutput() throws Exception {
		try (Stream<Path> files = Files.walk(Path.of(BASE))) {
			// Reverse order puts children before their folders, so each folder is already empty
			// when File.delete reaches it.
			files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}

	@Test
	void findsWritesAndReadsBackTheViolation() throws Exception {
		NisBViolationDetector detector = new NisBViolationDetector(DOMAIN);
		detector.execute();

		// Each violation is a list of rows {source schema, target schema, attribute}, one row per
		// correspondence of the cycle.
		String[][][] violations = new NisBViolationReader(detector.getViolationFile()).getViolations(true);
		assertEquals(1, violations.length);
		assertArrayEquals(new String[][] { { "1", "0", DOMAIN + ".publisher_name" }, { "0", "1", DOMAIN + ".publisher" } },
				violations[0]);

		SchemaNetwork network = new SchemaNetwork(BASE + "mappings/", detector.getViolationFile().getPath());
		Correspondence[][] read = network.getViolations(false);
		assertEquals(1, read.length);
		assertEquals("publisher_name_undefined_" + DOMAIN + "_1 - 0.7368421 - publisher_undefined_" + DOMAIN + "_0",
				read[0][0].toString());
		assertEquals("publisher_undefined_" + DOMAIN + "_0 - 1.0 - publisher_undefined_" + DOMAIN + "_1", read[0][1].toString());
	}

	@Test
	void samplesTheViolationsCertainties() throws Exception {
		// Runs the detector again so this test does not depend on the other test having run first.
		new NisBViolationDetector(DOMAIN).execute();
		SchemaNetwork network = new SchemaNetwork(BASE + "mappings/", BASE + "violations/nisb/violations.nisb");
		Correspondence[] violation = network.getViolations(false)[0];

		Correspondence[][] models = network.getSampledModels(true, network.getInitialModel(true), 2, 50);
		// the two sides of the violation exclude each other, so one model holds each; title/book_title
		// conflicts with nothing and is taken into both
		assertArrayEquals(new float[] { 0.5f, 0.5f }, Correspondence.calculateViolationCertainty(violation, models));
		// Taking the violation's correspondences away from all of them leaves only
		// title/book_title.
		Correspondence title = Correspondence.complement(network.getCorrespondences(), violation)[0];
		assertEquals("book_title_undefined_" + DOMAIN + "_1 - 0.54545456 - title_undefined_" + DOMAIN + "_0", title.toString());
		assertEquals(1.0f, title.calculateCorrespondenceCertainty(models));
	}
}

package com.tortazo.datacollector;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.tortazo.tools.coma.ComaMappingsReader;
import com.tortazo.utility.Utility;
import com.tortazo.utility.visualization.SimilarityScatterPlot;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BAMMSchemasCollectorTest {

	// The collector writes under data/<domain> of the working directory; this domain is removed after each test
	private static final String DOMAIN = "bamm_junit_pipeline";

	@AfterEach
	void removeOutput() throws Exception {
		// PATHROOT is relative to the working directory, so the output lands inside the project
		// tree.
		File dir = new File(DataCollector.PATHROOT + DOMAIN);
		// The subfolders are emptied and deleted before the domain folder itself ("" last).
		// Deleting a directory only succeeds once it is empty.
		for (String sub : new String[] { "schemas", "mappings", "" }) {
			Utility.clearDirectory(new File(dir, sub).getPath());
			new File(dir, sub).delete();
		}
	}

	@Test
	void pipelineWritesMappingsAndSimilarities(@TempDir Path in) throws Exception {
		// Each <SCHEMA> line starts a new schema whose attribute names follow one per line: three
		// schemas here.
		Files.writeString(in.resolve("Small"), "<SCHEMA>\ntitle\nauthor\nprice\n<SCHEMA>\nbook_title\nauthors\nisbn\n"
				+ "<SCHEMA>\ntitle\nauthor_name\npages\n");
		BAMMSchemasCollector collector = new BAMMSchemasCollector(DOMAIN, in + "/", "Small");
		// the steps of execute(), without the plot window
		collector.collectSchemas();
		collector.generateXSDFiles();
		collector.importSchemas();
		collector.filterSchemas();
		collector.doMapping();

		String base = DataCollector.PATHROOT + DOMAIN + "/";
		assertEquals(3, Utility.getXSDFiles(base + "schemas").length);
		ComaMappingsReader[] readers = ComaMappingsReader.readMappingsFolder(base + "mappings");
		// One mapping per ordered pair of the three schemas: 3 × 2 = 6.
		assertEquals(6, readers.length);
		// bamm_junit_pipeline_0 -> _1: title/book_title, author/authors; price and isbn stay unmatched
		assertEquals(base + "schemas/" + DOMAIN + "_0.xsd", readers[0].getSrcSchema());
		assertEquals(base + "schemas/" + DOMAIN + "_1.xsd", readers[0].getDstSchema());
		String[][] mappings = readers[0].getMappings();
		assertEquals(2, mappings.length);
		assertArrayEquals(new String[] { DOMAIN + ".title", DOMAIN + ".book_title", "0.54545456" }, mappings[0]);
		assertArrayEquals(new String[] { DOMAIN + ".author", DOMAIN + ".authors", "0.8888889" }, mappings[1]);

		List<String> sim = Files.readAllLines(new File(base + "sim.txt").toPath());
		// The first line is the schema count, followed by one line per unordered pair with both
		// directions: 1 + 3 lines.
		assertEquals("3", sim.get(0));
		assertEquals(4, sim.size());
		// (0.5454 + 0.8889) / 3 both ways
		assertEquals(DOMAIN + "_0\t" + DOMAIN + "_1\t0.4781145\t0.4781145", sim.get(1));

		SimilarityScatterPlot plot = new SimilarityScatterPlot(base + "sim.txt", DOMAIN);
		int points = 0;
		for (int i = 0; i < plot.getDataset().getSeriesCount(); i++)
			points += plot.getDataset().getSeries(i).getItemCount();
		// One point per schema pair line of sim.txt.
		assertEquals(3, points);
	}

	@Test
	void aMissingSchemaFileEndsTheRunWithoutWritingFiles(@TempDir Path in) throws Exception {
		new BAMMSchemasCollector(DOMAIN, in + "/", "Missing").execute();

		// removeOutput still runs afterwards and tolerates folders that were never made.
		assertFalse(new File(DataCollector.PATHROOT + DOMAIN + "/sim.txt").exists());
	}
}

/*
 * Runs the matcher configuration from end to end. The test writes a node list and a config into a
 * temporary directory, and DataAccess loads that config. The config names
 * OntoBuilderDataProcessor2 as mapper over the two book schemas, and the result is a graph whose
 * mappings in both directions are checked. targets() reduces each mapping to one target name per
 * source, so that whole mappings compare as plain maps.
 */
package ch.epfl.lsir.nisb.algorithms.matcher;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.epfl.lsir.nisb.data.graph.GeneralGraph;
import ch.epfl.lsir.nisb.data.graph.mapping.MappingTarget;
import ch.epfl.lsir.nisb.dataAccess.DAO.DataAccess;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OntoBuilderDataProcessor2Test {

	@Test
	void theEngineBuildsTheMappingGraphOfTwoSchemasWithThePlugIn(@TempDir Path dir) throws Exception {
		// The config's DOCTYPE names properties.dtd by a relative system id, which the XML parser
		// resolves next to the config file, so a copy must sit in the same directory.
		Files.copy(Path.of("properties.dtd"), dir.resolve("properties.dtd"));
		// One schema name per line. The assertions expect bamm_books_0 as node 0 and bamm_books_1
		// as node 1, matching the order of the lines.
		Files.writeString(dir.resolve("nodes.txt"), "bamm_books_0\nbamm_books_1\n");
		Path config = dir.resolve("ontobuilder.config.xml");
		Files.writeString(config, String.join("\n",
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
				"<!DOCTYPE properties SYSTEM \"properties.dtd\">",
				"<properties>",
				"	<config>ch.epfl.lsir.nisb.configuration.ConfigMatcher</config>",
				"	<mapper>",
				"		<name>OntoBuilder</name>",
				"		<class>ch.epfl.lsir.nisb.algorithms.matcher.OntoBuilderDataProcessor2</class>",
				"		<param name=\"nodeFile\">" + dir.resolve("nodes.txt") + "</param>",
				"		<param name=\"schemaDir\">src/test/resources/xsd</param>",
				"		<param name=\"threshold\">0.6</param>",
				"		<param name=\"topK\">1</param>",
				"	</mapper>",
				"</properties>"));

		// The config path is absolute inside the temp directory, while schemaDir stays relative to
		// the working directory of the test run.
		GeneralGraph graph = new DataAccess(config.toString()).getMicroMapping();

		assertEquals(2, graph.getNodeCount());
		// keyed by the elements of the edge's source schema, named by their path
		assertEquals(Map.of("bamm_books", "bamm_books", "bamm_books.author", "bamm_books.authors", "bamm_books.publisher",
				"bamm_books.publisher", "bamm_books.title", "bamm_books.book_title"), targets(graph.getMapping(0, 1)));
		assertEquals(Map.of("bamm_books", "bamm_books", "bamm_books.authors", "bamm_books.author", "bamm_books.publisher",
				"bamm_books.publisher", "bamm_books.book_title", "bamm_books.title"), targets(graph.getMapping(1, 0)));
		// Besides the target names, one score is compared exactly as a double, so any change in
		// how scores are computed makes this assertion fail.
		assertEquals(Map.of("bamm_books.book_title", 16 / 24.0), graph.getMapping(0, 1).get("bamm_books.title").getTargets());
	}

	/**
	 * Keeps only the first key of each source's targets. If a source had several targets, the one
	 * kept would depend on that map's iteration order.
	 */
	private static Map<String, String> targets(Map<String, MappingTarget> mapping) {
		Map<String, String> result = new TreeMap<String, String>();
		for (Map.Entry<String, MappingTarget> entry : mapping.entrySet()) {
			result.put(entry.getKey(), entry.getValue().getTargets().keySet().iterator().next());
		}
		return result;
	}
}

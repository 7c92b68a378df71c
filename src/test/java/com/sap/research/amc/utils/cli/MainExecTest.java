/*
 * Runs the MainExec command line end to end, starting a separate JVM per call inside a temporary
 * folder, and checks exit codes and output files. Mapping XML is read back with a regex into
 * "source=target score" strings. RDF output is read as graph correspondences through
 * AMCImportersTest.read. The tests cover XSD and RDF inputs, option placement, threshold and
 * max-N, exporting and reimporting a configuration, and the version and usage messages.
 */
package com.sap.research.amc.utils.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.garvatia.project.graph.Utils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainExecTest {

	/**
	 * DOTALL lets .*? cross newlines, and the lazy quantifiers keep each find inside one match.
	 * The groups are the source name, the target name and the similarity exactly as written.
	 */
	private static final Pattern MATCH = Pattern.compile(
			"<SOURCE_ELEMENT>\\s*<NAME>(.*?)</NAME>.*?<TARGET_ELEMENT>\\s*<NAME>(.*?)</NAME>.*?<SIMILARITY>(.*?)</SIMILARITY>",
			Pattern.DOTALL);

	/**
	 * The seven best pairs. They are compared as a set in the XSD run, and only their count is
	 * used in the RDF run.
	 */
	private static final String[] BEST = { "/order=/purchaseOrder", "/order/customer/address=/purchaseOrder/buyer/address",
			"/order/customer/address/street=/purchaseOrder/buyer/address/street", "/order/customer/email=/purchaseOrder/buyer/eMail",
			"/order/customer/id=/purchaseOrder/buyer/ID", "/order/customer/name=/purchaseOrder/buyer/Name",
			"/order/price=/purchaseOrder/price" };

	/**
	 * Made absolute because the child process runs in the temporary folder, where relative data
	 * paths would not resolve.
	 */
	private static String path(String file) {
		return Paths.get(file).toAbsolutePath().toString();
	}

	/**
	 * Runs MainExec in the folder, which ends with System.exit, as its own process; its output goes
	 * to out.log there
	 */
	private static int run(Path dir, String... args) throws Exception {
		// Uses the same java binary and classpath as the test JVM. stdout and stderr are merged
		// into out.log, and each run overwrites it. waitFor returns the exit code.
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		List<String> command = new ArrayList<String>(Arrays.asList(java, "-cp", System.getProperty("java.class.path"), MainExec.class.getName()));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).directory(dir.toFile())
				.redirectOutput(new File(dir.toFile(), "out.log")).redirectErrorStream(true).start();
		return process.waitFor();
	}

	/** The pairs of a mapping XML, as "source=target", with their scores if asked */
	private static List<String> pairs(Path mapping, boolean scores) throws Exception {
		// Scores stay as text, so a test must spell them exactly, for example 0.19999999.
		List<String> pairs = new ArrayList<String>();
		Matcher match = MATCH.matcher(Files.readString(mapping));
		while (match.find())
			pairs.add(match.group(1) + "=" + match.group(2) + (scores ? " " + match.group(3) : ""));
		return pairs;
	}

	private static Set<String> correspondences(Path file) throws Exception {
		return AMCImportersTest.read(Utils.readGraph(file.toString()).getAllCorrespondences());
	}

	@Test
	void matchesTwoXsdsIntoAMappingXml(@TempDir Path dir) throws Exception {
		String shop = path("data/amc/shop.xsd");
		String purchase = path("data/amc/purchase.xsd");

		// by name, every pair with a score
		assertEquals(0, run(dir, shop, purchase));
		// With no options every pair is written, 80 in total, including low scores such as
		// 0.19999999. The default output name is mapping_output.xml.
		List<String> all = pairs(dir.resolve("mapping_output.xml"), true);
		assertEquals(80, all.size());
		assertTrue(all.contains("/order/price=/purchaseOrder/price 1.0"));
		assertTrue(all.contains("/order/note=/purchaseOrder/buyer 0.19999999"));

		// options before the schemas, blanks in the matcher list: the best pair of each element, if
		// at least 0.5
		assertEquals(0, run(dir, "-m", "name, path", "-t", "0.5", "-n", "1", "-o", "best.xml", shop, purchase));
		// Compared as sets, so the order in the output does not matter. -o resolves against the
		// run folder.
		assertEquals(new TreeSet<String>(Arrays.asList(BEST)), new TreeSet<String>(pairs(dir.resolve("best.xml"), false)));
		// the average of both matchers
		assertTrue(pairs(dir.resolve("best.xml"), true).contains("/order/price=/purchaseOrder/price 0.9270833"));
	}

	@Test
	void matchesTwoGraphsAndRepeatsTheRunFromTheExportedConfiguration(@TempDir Path dir) throws Exception {
		String order = path("data/amc/order.rdf");
		String purchase = path("data/amc/purchase.rdf");

		// Here the options follow the schemas. -ce writes the configuration to conf.xmi, and RDF
		// inputs give mapping_output.rdf. read rounds to two places, so 0.9270833 appears as 0.93.
		assertEquals(0, run(dir, order, purchase, "-m", "name,path", "-t", "0.5", "-n", "1", "-ce", "conf.xmi"));
		Set<String> read = correspondences(dir.resolve("mapping_output.rdf"));
		assertEquals(BEST.length, read.size());
		assertTrue(read.contains("ROOT/order/customer/id=ROOT/purchaseOrder/buyer/ID 0.85"));
		assertTrue(read.contains("ROOT/order/price=ROOT/purchaseOrder/price 0.93"));

		// No -m, -t or -n is given this time. The same result therefore shows that the settings
		// came from conf.xmi.
		assertEquals(0, run(dir, "-ci", "conf.xmi", "-o", "again.rdf", order, purchase));
		assertEquals(read, correspondences(dir.resolve("again.rdf")));
	}

	@Test
	void printsTheVersionOrTheUsage(@TempDir Path dir) throws Exception {
		assertEquals(0, run(dir, "-v"));
		assertEquals("AMC CLI revision 2093", Files.readString(dir.resolve("out.log")).trim());

		// One schema alone must exit with 1 and print both messages to out.log.
		assertEquals(1, run(dir, "-m", "name", path("data/amc/order.rdf")));
		String out = Files.readString(dir.resolve("out.log"));
		assertTrue(out.contains("Not enough arguments."));
		assertTrue(out.contains("usage: java -jar <jarname> <source schema> <target schema> [options]"));
	}
}

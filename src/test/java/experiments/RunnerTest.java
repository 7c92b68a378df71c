/*
 * Runs experiments.Runner end to end in a fresh JVM inside a temporary directory. The directory is
 * laid out with the settings file, two data sets and an experiment list. The test then reads the
 * result CSVs and the written input file. The child JVM reuses this JVM's java.home and class
 * path, so it sees the same compiled classes.
 */
package experiments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunnerTest {

	// Runner reads experiments/experiment_setup.ini and writes results/ and input in the working
	// directory, so it runs as its own process in a folder holding the settings and data sets
	@Test
	void runsTheListedExperiments(@TempDir Path dir) throws Exception {
		Files.copy(Paths.get("config.ini"), dir.resolve("config.ini"));
		Files.createDirectories(dir.resolve("data"));
		Files.copy(Paths.get("data/binary.txt"), dir.resolve("data/binary.txt"));
		Files.copy(Paths.get("data/multilabel.txt"), dir.resolve("data/multilabel.txt"));
		Files.createDirectories(dir.resolve("experiments"));
		// Three experiments are listed, one of them in quotes; the result files checked below are
		// named after the other two.
		Files.writeString(dir.resolve("experiments/experiment_setup.ini"), "Experiment_EM\n\"Experiment_inputData\"\nExperiment_7\n");

		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "experiments.Runner")
				.directory(dir.toFile()).redirectOutput(new File(dir.toFile(), "out.log")).redirectErrorStream(true).start();
		// A non-zero exit means Runner failed; out.log in the temporary directory holds its
		// output.
		assertEquals(0, process.waitFor());

		List<String> rows = Files.readAllLines(dir.resolve("results/Experiment_EM.csv"));
		// Seven rows are a header plus six data rows: two algorithms for each of the spammer
		// ratios 0, 0.15 and 0.3.
		assertEquals(7, rows.size());
		assertTrue(rows.get(0).endsWith("Completion time\tratioRandomSpammers\tratioUniformSpammers"));
		String[][] expected = { { "EM", "0" }, { "MajorityDecision", "0" }, { "EM", "0.15" }, { "MajorityDecision", "0.15" },
				{ "EM", "0.3" }, { "MajorityDecision", "0.3" } };
		for (int i = 0; i < expected.length; i++) {
			// Columns are tab separated: 0 is the data set and 1 the algorithm, while 9 and 10 are
			// the random and uniform spammer ratios named at the end of the header. Each row must
			// set both ratios to the same value.
			String[] row = rows.get(i + 1).split("\t");
			assertEquals("binary", row[0]);
			assertEquals(expected[i][0], row[1]);
			assertEquals(expected[i][1], row[9]);
			assertEquals(expected[i][1], row[10]);
		}
		// more spammers, fewer labels right
		assertTrue(Double.parseDouble(rows.get(6).split("\t")[7]) < Double.parseDouble(rows.get(2).split("\t")[7]));

		// HoneyPot's threshold follows the gold questions of each size, so it keeps workers at every size
		for (String row : Files.readAllLines(dir.resolve("results/Experiment_7.csv"))) {
			String[] fields = row.split("\t");
			// The header's second field is not "HoneyPot", so only data rows are checked.
			if (fields[1].equals("HoneyPot"))
				assertTrue(Double.parseDouble(fields[7]) > 0.8);
		}

		List<String> answers = Files.readAllLines(dir.resolve("input"));
		assertTrue(answers.size() > 56 * 10);
		for (String answer : answers) {
			// Each answer line holds three tab-separated fields, the last a True or False label.
			String[] fields = answer.split("\t");
			assertEquals(3, fields.length);
			assertTrue(fields[2].equals("True") || fields[2].equals("False"));
		}
	}
}

/*
 * Compares aggregation algorithms on models built from the shared settings. run sets the input
 * type and gives both spammer ratios the same share, then builds the FeedBackModel, hands it to
 * the algorithm's constructor and executes it. accuracy is the share of questions whose estimate
 * equals the ground truth. The last test checks that Output appends one row per export under a
 * single header.
 */
package ixriZo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import config.Mainconfig;

import feedback.FeedBackModel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import question.Question;

class AggregationTest {

	@BeforeEach
	void load() {
		Mainconfig.getInstance().initialized();
	}

	/**
	 * Example: spammerShare "0.35" writes 0.35 to both ratioRandomSpammers and
	 * ratioUniformSpammers.
	 */
	private EvaluateWorker run(String inputType, String spammerShare, Function<FeedBackModel, EvaluateWorker> algorithm) {
		Mainconfig.getInstance().getListConfig().put("InputDataType", inputType);
		Mainconfig.getInstance().getListConfig().put("ratioRandomSpammers", spammerShare);
		Mainconfig.getInstance().getListConfig().put("ratioUniformSpammers", spammerShare);
		EvaluateWorker evaluator = algorithm.apply(new FeedBackModel());
		evaluator.execute();
		return evaluator;
	}

	private double accuracy(EvaluateWorker evaluator) {
		List<Question> questions = evaluator.getQuestionsResult();
		return questions.stream().filter(q -> q.getCorrespondence().getEstResult() == q.getCorrespondence().getGroundTruth())
				.count() / (double) questions.size();
	}

	@Test
	void majorityDecisionRecoversLabelsAndSuffersFromSpammers() {
		assertEquals(1.0, accuracy(run("Binary", "0", MajorityDecision::new)));
		// Spammers must hurt majority voting, pushing accuracy below 0.9 for both binary and
		// multi-label input.
		assertTrue(accuracy(run("Binary", "0.35", MajorityDecision::new)) < 0.9);
		assertEquals(1.0, accuracy(run("Multiple", "0", MajorityDecision::new)));
		assertTrue(accuracy(run("Multiple", "0.35", MajorityDecision::new)) < 0.9);
	}

	@Test
	void eliceRecoversBinaryLabels() {
		EvaluateWorker elice = run("Binary", "0.1", ELICE::new);
		assertTrue(accuracy(elice) >= 0.95);
		// Only the first worker's estimate is checked, so the result depends on the order
		// getWorkersResult returns.
		assertTrue(elice.getWorkersResult().get(0).getEstChar().getReliableDegree() > 0.7);
	}

	@Test
	void slmeRecoversBinaryLabels() {
		assertTrue(accuracy(run("Binary", "0.1", SLME::new)) >= 0.95);
	}

	@Test
	void slmeLabelsSettleAndStayWithMoreRounds() {
		Mainconfig.getInstance().getListConfig().put("SLME_iter", "10");
		List<Question> settled = run("Binary", "0.2", SLME::new).getQuestionsResult();
		// Settings are initialized only once per test, so the second run keeps every change except
		// SLME_iter.
		Mainconfig.getInstance().reseed();
		Mainconfig.getInstance().getListConfig().put("SLME_iter", "100");
		List<Question> longer = run("Binary", "0.2", SLME::new).getQuestionsResult();
		// Comparing by index assumes both runs list the same questions in the same order; a
		// shorter second list would throw.
		for (int i = 0; i < settled.size(); i++)
			assertEquals(settled.get(i).getCorrespondence().getEstResult(), longer.get(i).getCorrespondence().getEstResult());
	}

	@Test
	void outputAppendsItsRow(@TempDir Path dir) throws Exception {
		EvaluateWorker majority = run("Binary", "0", MajorityDecision::new);
		Output output = new Output("MajorityDecision", "binary");
		output.setWorkers(majority.getWorkersResult());
		output.setQuestions(majority.getQuestionsResult());
		output.setCompletionTime(2.5);
		String file = dir.resolve("statistic.csv").toString();
		output.exportResult(file);
		// The second export goes to the same file. The three lines expected below show it appends
		// a row without writing another header.
		output.exportResult(file);

		List<String> lines = Files.readAllLines(Path.of(file));
		assertEquals(3, lines.size());
		String[] row = lines.get(1).split("\t");
		assertEquals("binary", row[0]);
		assertEquals("MajorityDecision", row[1]);
		// Column 2 holds 0.8, 3 the feedback model, 4 the worker count, 5 the question count, 7
		// the accuracy and 8 the completion time; column 6 is not checked.
		assertEquals(0.8, Double.parseDouble(row[2]), 1e-9);
		assertEquals("OneCoin", row[3]);
		assertEquals("20", row[4]);
		assertEquals("56", row[5]);
		assertEquals(1.0, Double.parseDouble(row[7]));
		assertEquals(2.5, Double.parseDouble(row[8]));
	}
}

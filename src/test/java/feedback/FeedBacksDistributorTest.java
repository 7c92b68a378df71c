/*
 * Checks how each feedback distributor spreads answers over workers and questions. model writes
 * the distributor name into the shared settings and then builds the FeedBackModel, so every other
 * setting must be put before calling it.
 */
package feedback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import config.Mainconfig;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import question.Question;

import user.Worker;

class FeedBacksDistributorTest {
	private Map<String, String> config;

	@BeforeEach
	void load() {
		Mainconfig.getInstance().initialized();
		config = Mainconfig.getInstance().getListConfig();
	}

	private FeedBackModel model(String distributor) {
		config.put("feedbackDistributor", distributor);
		return new FeedBackModel();
	}

	@Test
	void perWorkerAndPerQuestionQuotasAreMet() {
		config.put("feedbacksPerWorker", "7");
		config.put("feedbackRatio", "0.9");
		// The quotas are lower bounds; workers or questions may get more.
		for (Worker worker : model("PerWorker").getListWorkers()) assertTrue(worker.getListAnswers().size() >= 7);

		config.put("feedbacksPerQuestion", "9");
		for (Question question : model("PerQuestion").getListQuestions()) assertTrue(question.getListFeedbacks().size() >= 9);
	}

	@Test
	void constraintGivesTheGoldShareAndHoneypotsToEveryWorker() {
		config.put("feedbackRatio", "0");
		config.put("checkHPConstraint", "0");
		FeedBackModel gold = model("Constraint");
		// ratioSubset 0.2 of 56 questions: the first 12 are answered by all 20 workers
		assertEquals(12 * 20, gold.getListFeedbacks().size());
		for (Worker worker : gold.getListWorkers()) assertEquals(12, worker.getListAnswers().size());

		config.put("checkRatioSubset", "0");
		config.put("checkHPConstraint", "1");
		FeedBackModel honeypots = model("Constraint");
		for (Question question : honeypots.getListQuestions())
			assertEquals(question.getCorrespondence().getMode() == 1 ? 20 : 0, question.getListFeedbacks().size());
	}
}

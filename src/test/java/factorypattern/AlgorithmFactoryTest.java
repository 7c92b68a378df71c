/*
 * Runs each algorithm the factory builds on a feedback model made from the shared Mainconfig
 * settings, then checks label accuracy and estimated worker reliability. Tests change the settings
 * map before calling run, which builds the FeedBackModel from them and executes the algorithm.
 * load starts every test with both spammer ratios at 0.
 */
package factorypattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import config.Mainconfig;

import feedback.FeedBackModel;

import ixriZo.EvaluateWorker;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import question.Question;

import user.TruthFulWorker;
import user.UniformSpammer;
import user.Worker;

class AlgorithmFactoryTest {
	/**
	 * The settings map the tests edit; a change must come before run for the model to be built
	 * with it.
	 */
	private Map<String, String> config;

	@BeforeEach
	void load() {
		Mainconfig.getInstance().initialized();
		config = Mainconfig.getInstance().getListConfig();
		config.put("ratioRandomSpammers", "0");
		config.put("ratioUniformSpammers", "0");
	}

	private EvaluateWorker run(String name) {
		Mainconfig.getInstance().reseed();
		EvaluateWorker algorithm = new AlgorithmFactory().createAlgorithm(name, new FeedBackModel());
		algorithm.execute();
		return algorithm;
	}

	private double accuracy(EvaluateWorker algorithm) {
		List<Question> questions = algorithm.getQuestionsResult();
		// Worked example: 53 of 56 questions right gives 53/56 ≈ 0.946. The cast avoids integer
		// division, and an empty list would give NaN, which fails every comparison.
		return questions.stream().filter(q -> q.getCorrespondence().getEstResult() == q.getCorrespondence().getGroundTruth())
				.count() / (double) questions.size();
	}

	@ParameterizedTest
	@CsvSource({ "EM, EM", "ELICE, ELICE", "SLME, SLME", "GLAD, GLAD", "HoneyPot, HoneyPot",
			"IterativeLearning, IterativeLearning", "Majority, MajorityDecision" })
	void eachAlgorithmRecoversTheLabelsOfReliableWorkers(String name, String className) {
		EvaluateWorker algorithm = run(name);
		assertEquals(className, algorithm.getClass().getSimpleName());
		assertTrue(accuracy(algorithm) >= 0.9);
		for (Worker worker : algorithm.getWorkersResult())
			assertTrue(Math.abs(worker.getEstChar().getReliableDegree() - 0.8) < 0.2);
	}

	@Test
	void honeyPotLeavesOutWorkersUnderTheThreshold() {
		// every worker answers the 11 gold questions and most others; truthful workers answer all correctly
		config.put("feedbackRatio", "0.9");
		config.put("default_reliability", "1.0");
		config.put("ratioRandomSpammers", "0.2");
		config.put("ratioUniformSpammers", "0.6");
		config.put("honeypotRatio", "0.2");
		config.put("checkHPConstraint", "1");
		// A threshold of 0 keeps every worker, so HoneyPot must match Majority exactly. Majority
		// staying below 1.0 shows that spammers, 80% of the workers, do flip labels.
		config.put("evaluatedThreshold", "0");
		double majority = accuracy(run("Majority"));
		assertTrue(majority < 1.0);
		assertEquals(majority, accuracy(run("HoneyPot")));

		// A threshold of 11 equals the gold question count. Only workers with every gold answer
		// right pass, which gives perfect labels and truthful workers their default reliability of
		// 1.0.
		config.put("evaluatedThreshold", "11");
		EvaluateWorker honeyPot = run("HoneyPot");
		assertEquals(1.0, accuracy(honeyPot));
		for (Worker worker : honeyPot.getWorkersResult()) {
			if (worker.getChar() instanceof TruthFulWorker)
				assertEquals(1.0, worker.getEstChar().getReliableDegree());
			else
				assertTrue(worker.getEstChar().getReliableDegree() < 0.9);
		}
	}

	@Test
	void emFindsMultiLabelsAndSpammers() {
		// Multi-label input with 30% uniform spammers: EM must push spammers below 0.3 and
		// everyone else above 0.6.
		config.put("InputDataType", "Multiple");
		config.put("ratioUniformSpammers", "0.3");
		EvaluateWorker em = run("EM");
		assertTrue(accuracy(em) >= 0.9);
		for (Worker worker : em.getWorkersResult()) {
			double estimate = worker.getEstChar().getReliableDegree();
			assertTrue(worker.getChar() instanceof UniformSpammer ? estimate < 0.3 : estimate > 0.6);
		}
	}
}

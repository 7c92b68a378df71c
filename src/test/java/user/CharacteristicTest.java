/*
 * Checks how a worker's characteristic becomes answers. Under the initial feedback model,
 * reliability alone decides whether an answer is right. Under TwoCoin, sensitivity decides for
 * true questions and specificity for false ones. answer wraps the characteristic in a Worker and
 * unwraps the PossibleAnswer of one answer.
 */
package user;

import static org.junit.jupiter.api.Assertions.assertEquals;

import config.Mainconfig;

import data.PossibleCategories;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import question.Correspondence;
import question.PossibleAnswer;
import question.Question;

class CharacteristicTest {
	private Question yes = new Question(new Correspondence("yes", PossibleCategories.True, 0));
	private Question no = new Question(new Correspondence("no", PossibleCategories.False, 0));

	@BeforeEach
	void load() {
		Mainconfig.getInstance().initialized();
	}

	private PossibleAnswer answer(Characteristic c, Question q) {
		return new Worker(0, c).getAnswer(q).getAnswer();
	}

	@Test
	void twoCoinUsesSensitivityOrSpecificityOneCoinTheReliability() {
		Characteristic c = new TruthFulWorker();
		c.setSensitivity(1.0);
		c.setSpecificity(0.0);
		// Full reliability gives right answers under the initial model. Sensitivity 1 with
		// specificity 0 makes a TwoCoin worker answer Yes to everything.
		c.setReliableDegree(1.0);
		assertEquals(PossibleAnswer.Yes, answer(c, yes));
		assertEquals(PossibleAnswer.No, answer(c, no));

		Mainconfig.getInstance().getListConfig().put("feedbackModel", "TwoCoin");
		assertEquals(PossibleAnswer.Yes, answer(c, yes));
		// Specificity 0 makes the worker wrong on every false question.
		assertEquals(PossibleAnswer.Yes, answer(c, no));
	}

	@Test
	void unreliableMultiLabelWorkerPicksAnotherConfiguredLabel() {
		Mainconfig.getInstance().getListConfig().put("InputDataType", "Multiple");
		Mainconfig.getInstance().getListConfig().put("InputNumberLabels", "2");
		Question b = new Question(new Correspondence("b", PossibleCategories.B, 0));
		Characteristic c = new TruthFulWorker();
		c.setReliableDegree(0.0);
		// With only two labels and reliability 0, the worker avoids the true label B and must pick
		// A; ten draws check this every time.
		for (int i = 0; i < 10; i++) assertEquals(PossibleAnswer.A, answer(c, b));
	}
}

package ixriZo;

import config.Mainconfig;

import data.PossibleCategories;

import feedback.FeedBack;
import feedback.FeedBackModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import question.PossibleAnswer;
import question.Question;

import user.Worker;

/**
 * Iterative learning for Yes/No answers: messages pass between questions and workers along the
 * answers (Yes = +1, No = -1) for IterativeLearning_iter rounds. A question's message to a worker
 * sums the other workers' answers weighted by their messages, a worker's message to a question sums
 * its other answers weighted by those questions' messages. Worker messages start at
 * 2 * initQuality - 1; the sign of the final question message decides the label (True at 0).
 * Workers are rated by their agreement with the result.
 */
public class IterativeLearning extends EvaluateWorker {

	private int iter;
	private double initQuality;

	public IterativeLearning(FeedBackModel model) {
		super(model);
		iter = Integer.parseInt(Mainconfig.getInstance().getListConfig().get("IterativeLearning_iter"));
		initQuality = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("initQuality"));
	}

	@Override
	public void execute() {
		Mainconfig.getInstance().getTimer().start();

		// messages along each answer, keyed by the feedback
		Map<FeedBack, Double> toQuestion = new HashMap<FeedBack, Double>();
		Map<FeedBack, Double> toWorker = new HashMap<FeedBack, Double>();
		// Every message starts at 2 * initQuality - 1, so 0.7 gives 0.4. With 0.5 all messages are
		// 0, scaling leaves them 0, and every question ends True.
		for (FeedBack feedback : model.getListFeedbacks())
			toQuestion.put(feedback, 2 * initQuality - 1);

		// Each round turns the worker messages into question messages and back, then rescales.
		// Only toQuestion is rescaled, since toWorker is rebuilt from it every round.
		for (int k = 0; k < iter; k++) {
			for (Question question : model.getListQuestions())
				pass(question.getListFeedbacks().values(), toQuestion, toWorker);
			for (Worker worker : model.getListWorkers())
				pass(worker.getListAnswers().values(), toWorker, toQuestion);
			scale(toQuestion);
		}

		for (Question question : model.getListQuestions()) {
			double sum = 0;
			for (FeedBack feedback : question.getListFeedbacks().values())
				sum += sign(feedback) * toQuestion.get(feedback);
			// A sum of exactly 0 counts as True, and so does a question with no feedbacks.
			question.getCorrespondence().setEstResult(sum >= 0 ? PossibleCategories.True : PossibleCategories.False);
		}

		Mainconfig.getInstance().getTimer().stop();
		setCompetiontime(Mainconfig.getInstance().getTimer().getElapsedTime());

		estimateWorkersByAgreement(model.getListWorkers());
		printResult();
	}

	// along each answer: the signed sum of the incoming messages over the other answers
	private void pass(Collection<FeedBack> answers, Map<FeedBack, Double> in, Map<FeedBack, Double> out) {
		double sum = 0;
		for (FeedBack feedback : answers)
			sum += sign(feedback) * in.get(feedback);
		for (FeedBack feedback : answers)
			out.put(feedback, sum - sign(feedback) * in.get(feedback));
	}

	private double sign(FeedBack feedback) {
		// Every answer but Yes counts as -1, A to H included.
		return feedback.getAnswer() == PossibleAnswer.Yes ? 1 : -1;
	}

	// the messages grow every round; only their signs and ratios count, so they are kept at most 1
	private void scale(Map<FeedBack, Double> messages) {
		double max = 0;
		for (double value : messages.values())
			max = Math.max(max, Math.abs(value));
		// With all messages 0 nothing is divided, which would give NaN.
		if (max == 0)
			return;
		// put on an existing key is no structural change, so the keySet iteration goes on
		// unharmed.
		for (FeedBack feedback : messages.keySet())
			messages.put(feedback, messages.get(feedback) / max);
	}
}

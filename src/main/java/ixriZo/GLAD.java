package ixriZo;

import config.Mainconfig;

import data.PossibleCategories;

import feedback.FeedBack;
import feedback.FeedBackModel;

import java.util.HashMap;
import java.util.Map;

import question.PossibleAnswer;
import question.Question;

import user.Worker;

/**
 * GLAD for Yes/No answers: worker j with ability alpha answers question i with inverse difficulty
 * beta = exp(s) correctly with probability sigmoid(alpha * beta). EM: the E step gives each
 * question's probability of True, the M step takes GLAD_steps gradient steps (rate
 * GLAD_learningRate) on the expected log-likelihood, with a standard normal prior on alpha - 1
 * and on s. Abilities start at the initQuality chance; it stops after GLAD_iter rounds or when no
 * probability moves more than GLAD_tolerance.
 */
public class GLAD extends EvaluateWorker {

	private int iter;
	private double tolerance;
	private int steps;
	private double learningRate;
	private double initQuality;

	private Map<Integer, Double> alpha;
	private Map<String, Double> s;
	private Map<String, Double> probTrue;
	private double prior;

	public GLAD(FeedBackModel model) {
		super(model);
		initialized();
	}

	private void initialized() {
		Map<String, String> config = Mainconfig.getInstance().getListConfig();
		iter = Integer.parseInt(config.get("GLAD_iter"));
		tolerance = Double.parseDouble(config.get("GLAD_tolerance"));
		steps = Integer.parseInt(config.get("GLAD_steps"));
		learningRate = Double.parseDouble(config.get("GLAD_learningRate"));
		initQuality = Double.parseDouble(config.get("initQuality"));
	}

	@Override
	public void execute() {
		Mainconfig.getInstance().getTimer().start();

		alpha = new HashMap<Integer, Double>();
		for (Worker worker : model.getListWorkers())
			alpha.put(worker.getWID(), Math.log(initQuality / (1 - initQuality)));
		s = new HashMap<String, Double>();
		probTrue = new HashMap<String, Double>();
		for (Question question : model.getListQuestions())
			s.put(question.getCorrespondence().getValue(), 0.0);
		prior = 0.5;

		for (int i = 0; i < iter; i++) {
			double change = eStep();
			// The prior of True is the mean probability of True; with no questions it stays 0.5.
			prior = probTrue.values().stream().mapToDouble(Double::doubleValue).average().orElse(0.5);
			for (int k = 0; k < steps; k++)
				gradientStep();
			// change comes from the E step before the gradient steps, so the parameters are still
			// updated in the last round.
			if (change < tolerance)
				break;
		}
		eStep();
		estResult();

		Mainconfig.getInstance().getTimer().stop();
		setCompetiontime(Mainconfig.getInstance().getTimer().getElapsedTime());

		estWorkers();
		printResult();
	}

	private static double sigmoid(double x) {
		return 1 / (1 + Math.exp(-x));
	}

	private double beta(Question question) {
		return Math.exp(s.get(question.getCorrespondence().getValue()));
	}

	// E step: the probability of True of each question; returns the largest change
	private double eStep() {
		double change = 0;
		for (Question question : model.getListQuestions()) {
			double logTrue = Math.log(prior);
			double logFalse = Math.log(1 - prior);
			for (FeedBack feedback : question.getListFeedbacks().values()) {
				// p is the chance this worker answers correctly; Yes supports True.
				double p = sigmoid(alpha.get(feedback.getWorker().getWID()) * beta(question));
				boolean yes = feedback.getAnswer() == PossibleAnswer.Yes;
				logTrue += Math.log(yes ? p : 1 - p);
				logFalse += Math.log(yes ? 1 - p : p);
			}
			// The logistic of the log odds; exp of a large difference gives Infinity and a value
			// of 0 rather than 0/0.
			double value = 1 / (1 + Math.exp(logFalse - logTrue));
			String key = question.getCorrespondence().getValue();
			change = Math.max(change, Math.abs(value - probTrue.getOrDefault(key, 0.5)));
			probTrue.put(key, value);
		}
		return change;
	}

	// one gradient ascent step on alpha and s of the expected log-likelihood
	private void gradientStep() {
		Map<Integer, Double> gradAlpha = new HashMap<Integer, Double>();
		for (Integer id : alpha.keySet())
			gradAlpha.put(id, -(alpha.get(id) - 1));
		Map<String, Double> gradS = new HashMap<String, Double>();

		for (Question question : model.getListQuestions()) {
			String key = question.getCorrespondence().getValue();
			double b = beta(question);
			// The prior term of a standard normal on s.
			double g = -s.get(key);
			for (FeedBack feedback : question.getListFeedbacks().values()) {
				int id = feedback.getWorker().getWID();
				double a = alpha.get(id);
				// the chance that this answer is the true label
				double correct = feedback.getAnswer() == PossibleAnswer.Yes ? probTrue.get(key) : 1 - probTrue.get(key);
				double diff = correct - sigmoid(a * b);
				gradAlpha.put(id, gradAlpha.get(id) + diff * b);
				// beta = exp(s), so d beta / ds = beta.
				g += diff * a * b;
			}
			gradS.put(key, g);
		}
		// All gradients come from the old values before any is applied.
		for (Integer id : alpha.keySet())
			alpha.put(id, alpha.get(id) + learningRate * gradAlpha.get(id));
		for (String key : s.keySet())
			s.put(key, s.get(key) + learningRate * gradS.get(key));
	}

	// True when its probability is at least one half; the difficulty of a question is 1 / beta
	private void estResult() {
		for (Question question : model.getListQuestions()) {
			double p = probTrue.get(question.getCorrespondence().getValue());
			// A probability of exactly 0.5 gives True.
			question.getCorrespondence().setEstResult(p >= 0.5 ? PossibleCategories.True : PossibleCategories.False);
			// s = 0 gives difficulty 1; larger s, easier questions.
			question.setDifficultDegree(1 / beta(question));
		}
	}

	// a worker's reliability is its mean chance of a correct answer on the questions it answered
	private void estWorkers() {
		for (Worker worker : model.getListWorkers()) {
			double sum = 0;
			for (FeedBack feedback : worker.getListAnswers().values())
				sum += sigmoid(alpha.get(worker.getWID()) * beta(feedback.getQuestion()));
			// A worker with no answers gets NaN.
			setEstimatedReliability(worker, sum / worker.getListAnswers().size());
		}
	}
}

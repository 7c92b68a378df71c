package ixriZo;

import config.Mainconfig;

import data.PossibleCategories;

import feedback.FeedBack;
import feedback.FeedBackModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import pritaLio.AssignedLabel;
import pritaLio.Category;

import question.Question;

import tools.ConfusionMatrix;

import user.Worker;

/**
 * Expectation-maximisation of one confusion matrix per worker and the class priors (Dawid and
 * Skene), for Yes/No and A..H answers. The matrices start at the initQuality diagonal; each round
 * estimates the class probabilities of every question (E) and then the priors and matrices from
 * them (M), for EM_iter rounds or until no probability moves more than EM_tolerance.
 */
public class EM extends EvaluateWorker {

	private int iter;
	private double tolerance;
	private double initQuality;

	private List<AssignedLabel> labels;
	private List<Category> categories;
	private Map<String, ConfusionMatrix> workerMatrices;
	private Map<String, Double> priors;
	private Map<String, Map<String, Double>> objectProbabilities;

	public EM(FeedBackModel model) {
		super(model);
		// Settings are read once here, so a change after construction does not reach this run.
		initialized();
	}

	private void initialized() {
		Map<String, String> config = Mainconfig.getInstance().getListConfig();
		iter = Integer.parseInt(config.get("EM_iter"));
		tolerance = Double.parseDouble(config.get("EM_tolerance"));
		initQuality = Double.parseDouble(config.get("initQuality"));
	}

	@Override
	public void execute() {
		Mainconfig.getInstance().getTimer().start();

		// Labels first: they fix the categories, which size every matrix.
		initLabels();
		initMatrices();

		// change is measured in the E step, so a converged round still updates priors and matrices
		// before stopping.
		for (int i = 0; i < iter; i++) {
			double change = estimateObjects();
			estimatePriors();
			estimateMatrices();
			if (change < tolerance)
				break;
		}
		// A last E step so the results use the final priors and matrices.
		estimateObjects();
		estResult();

		Mainconfig.getInstance().getTimer().stop();
		setCompetiontime(Mainconfig.getInstance().getTimer().getElapsedTime());

		estWorkers();
		printResult();
	}

	// one assigned label per feedback; the categories are the labels the workers gave
	private void initLabels() {
		labels = new ArrayList<AssignedLabel>();
		// A TreeSet keeps categories in enum order, so ties in estResult resolve the same way
		// every run; a class nobody answered gets no category.
		TreeSet<PossibleCategories> seen = new TreeSet<PossibleCategories>();
		for (FeedBack feedback : model.getListFeedbacks()) {
			PossibleCategories category = feedback.getAnswer().getCategory();
			seen.add(category);
			// Questions are keyed by their correspondence value; two questions with one value
			// share a probability.
			labels.add(new AssignedLabel(String.valueOf(feedback.getWorker().getWID()),
					feedback.getQuestion().getCorrespondence().getValue(), category.name()));
		}
		categories = new ArrayList<Category>();
		for (PossibleCategories category : seen)
			categories.add(new Category(category.name()));
	}

	private void initMatrices() {
		workerMatrices = new HashMap<String, ConfusionMatrix>();
		for (Worker worker : model.getListWorkers()) {
			ConfusionMatrix matrix = new ConfusionMatrix(categories);
			for (Category from : categories) {
				for (Category to : categories) {
					// Example: initQuality 0.7 with 3 categories gives 0.7 on the diagonal and
					// 0.15 elsewhere, each row summing to 1. With one category there is no
					// off-diagonal cell.
					if (from.getName().equals(to.getName()))
						matrix.setErrorRate(from.getName(), to.getName(), initQuality);
					else
						matrix.setErrorRate(from.getName(), to.getName(), (1 - initQuality) / (categories.size() - 1));
				}
			}
			workerMatrices.put(String.valueOf(worker.getWID()), matrix);
		}
		priors = new HashMap<String, Double>();
		for (Category category : categories)
			priors.put(category.getName(), 1.0 / categories.size());
		objectProbabilities = new HashMap<String, Map<String, Double>>();
	}

	/**
	 * E step: the class probabilities of each question from the priors and the matrices of its
	 * workers (in logs, so many answers do not underflow). Returns the largest change.
	 */
	private double estimateObjects() {
		Map<String, Map<String, Double>> logs = new HashMap<String, Map<String, Double>>();
		for (Question question : model.getListQuestions()) {
			Map<String, Double> log = new HashMap<String, Double>();
			for (Category category : categories)
				log.put(category.getName(), Math.log(priors.get(category.getName())));
			logs.put(question.getCorrespondence().getValue(), log);
		}
		for (AssignedLabel label : labels) {
			Map<String, Double> log = logs.get(label.getObjectName());
			ConfusionMatrix matrix = workerMatrices.get(label.getWorkerName());
			for (Category category : categories)
				log.put(category.getName(), log.get(category.getName())
						+ Math.log(matrix.getErrorRate(category.getName(), label.getCategoryName())));
		}

		double change = 0;
		for (String object : logs.keySet()) {
			Map<String, Double> log = logs.get(object);
			// Subtracting the largest log makes the top term exp(0) = 1; for example logs -1000
			// and -1001 give 0.731 and 0.269 instead of 0/0. At least one feedback is needed, or
			// getAsDouble throws.
			double max = log.values().stream().mapToDouble(Double::doubleValue).max().getAsDouble();
			double sum = 0;
			for (double value : log.values())
				sum += Math.exp(value - max);
			Map<String, Double> probabilities = new HashMap<String, Double>();
			for (String category : log.keySet())
				probabilities.put(category, Math.exp(log.get(category) - max) / sum);

			Map<String, Double> old = objectProbabilities.get(object);
			for (String category : probabilities.keySet()) {
				// The first round compares against the uniform start.
				double before = old == null ? 1.0 / categories.size() : old.get(category);
				change = Math.max(change, Math.abs(probabilities.get(category) - before));
			}
			objectProbabilities.put(object, probabilities);
		}
		return change;
	}

	// M step: the priors are the mean class probabilities
	private void estimatePriors() {
		for (Category category : categories) {
			double sum = 0;
			for (Map<String, Double> probabilities : objectProbabilities.values())
				sum += probabilities.get(category.getName());
			// Example: probabilities 0.8 and 0.4 of True over two questions give a prior of 0.6.
			priors.put(category.getName(), sum / objectProbabilities.size());
		}
	}

	/**
	 * M step: each worker's matrix counts its answers weighted by the class probabilities, from a
	 * pseudo-count of 0.01 a cell so that no rate is zero.
	 */
	private void estimateMatrices() {
		for (ConfusionMatrix matrix : workerMatrices.values()) {
			for (Category from : categories) {
				for (Category to : categories)
					matrix.setErrorRate(from.getName(), to.getName(), 0.01);
			}
		}
		for (AssignedLabel label : labels) {
			ConfusionMatrix matrix = workerMatrices.get(label.getWorkerName());
			Map<String, Double> probabilities = objectProbabilities.get(label.getObjectName());
			for (Category category : categories)
				matrix.addError(category.getName(), label.getCategoryName(), probabilities.get(category.getName()));
		}
		for (ConfusionMatrix matrix : workerMatrices.values())
			matrix.normalize();
	}

	// the most probable class of each question
	private void estResult() {
		for (Question question : model.getListQuestions()) {
			Map<String, Double> probabilities = objectProbabilities.get(question.getCorrespondence().getValue());
			String best = null;
			for (Category category : categories) {
				// Strict > keeps the earliest category on a tie.
				if (best == null || probabilities.get(category.getName()) > probabilities.get(best))
					best = category.getName();
			}
			question.getCorrespondence().setEstResult(PossibleCategories.valueOf(best));
		}
	}

	/**
	 * A worker's reliability is the share of its matrix's mass on the diagonal (each row sums to
	 * 1), so a worker who gives one label whatever the class gets one over the number of labels.
	 */
	private void estWorkers() {
		for (Worker worker : model.getListWorkers()) {
			ConfusionMatrix matrix = workerMatrices.get(String.valueOf(worker.getWID()));
			double diagonal = 0;
			for (Category category : categories)
				diagonal += matrix.getErrorRate(category.getName(), category.getName());
			// Example: diagonal rates 0.9 and 0.8 over two labels give 0.85.
			setEstimatedReliability(worker, diagonal / categories.size());
		}
	}
}

package ixriZo;

import feedback.FeedBack;
import feedback.FeedBackModel;

import java.util.List;

import question.Question;

import user.Characteristic;
import user.TruthFulWorker;
import user.Worker;

/**
 * An aggregation algorithm run on a feedback model: it estimates the label of every question and
 * the quality of every worker, and records how long the estimation took.
 */
public abstract class EvaluateWorker {
	/**
	 * Algorithms write their estimates into the model's own workers and questions, which the
	 * getters then return.
	 */
	protected FeedBackModel model;
	private double competiontime;

	public EvaluateWorker(FeedBackModel model) {
		this.model = model;
	}

	public abstract void execute();

	public List<Worker> getWorkersResult() {
		return model.getListWorkers();
	}

	public List<Question> getQuestionsResult() {
		return model.getListQuestions();
	}

	/**
	 * Rates each given worker by the share of its answers that agree with the estimated labels.
	 */
	protected void estimateWorkersByAgreement(List<Worker> workers) {
		for (Worker worker : workers) {
			double agree = 0;
			for (FeedBack feedback : worker.getListAnswers().values()) {
				if (feedback.getAnswer() == feedback.getQuestion().getCorrespondence().getEstResult().getAnswer())
					agree++;
			}
			// A worker with no answers gets 0.0 / 0, which is NaN.
			setEstimatedReliability(worker, agree / worker.getListAnswers().size());
		}
	}

	protected void setEstimatedReliability(Worker worker, double reliability) {
		// Every estimate is held as a TruthFulWorker characteristic, whatever the worker's real
		// kind; only its reliable degree is set.
		Characteristic c = new TruthFulWorker();
		c.setReliableDegree(reliability);
		worker.setEstChar(c);
	}

	/**
	 * Prints each worker's true and estimated reliability and the share of correct labels.
	 */
	protected void printResult() {
		for (Worker worker : model.getListWorkers()) {
			System.out.println("ID:" + worker.getWID() + ", " + worker.getReliability() + ", "
					+ worker.getEstChar().getReliableDegree());
		}
		double correct = 0;
		for (Question question : model.getListQuestions()) {
			if (question.getCorrespondence().getEstResult() == question.getCorrespondence().getGroundTruth())
				correct++;
		}
		System.out.println(getClass().getSimpleName() + ": " + (int) correct + " of "
				+ model.getListQuestions().size() + " labels correct, " + getCompetiontime() + " ms");
	}

	public double getCompetiontime() {
		return competiontime;
	}

	public void setCompetiontime(double competiontime) {
		this.competiontime = competiontime;
	}
}

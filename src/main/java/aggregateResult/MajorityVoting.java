/*
 * Estimates a result for each question by majority vote over the feedbacks of the given workers,
 * then scores each worker by how often it agreed with those estimates. execute runs label
 * estimation under the shared config timer and stores the elapsed time. Only after that does it
 * rate the workers, because the rating reads the estimated results written onto each question's
 * correspondence. The config entry InputDataType chooses between a yes/no vote and an eight-way
 * category vote.
 */
package aggregateResult;

import config.Mainconfig;

import data.PossibleCategories;

import feedback.FeedBack;

import java.util.List;

import question.PossibleAnswer;
import question.Question;

import user.Characteristic;
import user.TruthFulWorker;
import user.Worker;

public class MajorityVoting extends AggregateResult {

	private List<FeedBack> feedbacks;

	private List<Worker> workers;

	private List<Question> questions;

	/**
	 * Holds the elapsed time of label estimation only; worker rating is not included.
	 */
	private double time;

	public MajorityVoting(List<FeedBack> feedbacks, List<Worker> workers, List<Question> questions) {

		this.feedbacks = feedbacks;
		this.workers = workers;
		this.questions = questions;
	}

	public void execute() {
		Mainconfig.getInstance().getTimer().start();
		estimateLabels();
		Mainconfig.getInstance().getTimer().stop();
		this.setTime(Mainconfig.getInstance().getTimer().getElapsedTime());
		estimateWorkers();
	}

	private void estimateLabels() {

		String inputType = Mainconfig.getInstance().getListConfig().get("InputDataType");
		// Any value other than "Binary" falls through to the eight-category vote.
		if (inputType.equals("Binary"))
			estimateLabelsB();
		else
			estimateLabelsM();
	}

	/**
	 * Estimates the truth of each labeled data by the majority voting principle.
	 */
	private void estimateLabelsM() {

		// Index i of this array matches slot i of the tally, so the winning slot maps back to its
		// category.
		PossibleCategories[] fullList = { PossibleCategories.A, PossibleCategories.B, PossibleCategories.C,
				PossibleCategories.D, PossibleCategories.E, PossibleCategories.F, PossibleCategories.G,
				PossibleCategories.H, };

		int[] total;
		for (Question question : questions) {
			// for each labeled data, we have a set of feedbacks
			total = new int[8];

			// initalize
			for (int i = 0; i < total.length; i++) {
				total[i] = 0;
			}

			// for all workers
			for (Integer key : question.getListFeedbacks().keySet()) {
				FeedBack feedback = question.getListFeedbacks().get(key);
				
				// Only feedback keyed by the ID of a worker in this run's worker list is counted;
				// other keys are skipped.
				if (checkexist(key)) {

					PossibleAnswer answer = feedback.getAnswer();
					switch (answer) {
					case A:
						total[0]++;
						break;
					case B:
						total[1]++;
						break;
					case C:
						total[2]++;
						break;
					case D:
						total[3]++;
						break;
					case E:
						total[4]++;
						break;
					case F:
						total[5]++;
						break;
					case G:
						total[6]++;
						break;
					case H:
						total[7]++;
						break;

					}
				}

			}

			// find the most common category
			int index = 0;
			int max = total[0];
			// The strict comparison keeps the first maximum, so ties go to the earliest category
			// and a question with no counted votes gets A; e.g. tallies A=2, B=3, C=3 give B.
			for (int j = 0; j < total.length; j++) {
				if (max < total[j]) {
					index = j;
					max = total[j];
				}
			}

			// set the estimated result of the labeled data as the most common
			// category
			question.getCorrespondence().setEstResult(fullList[index]);
			System.out.println("size: " + workers.size());
		}
	}

	/**
	 * Linear scan over the workers, so each lookup costs time proportional to the number of
	 * workers.
	 */
	private boolean checkexist(int key) {
		for (Worker worker : workers) {
			if (worker.getWID() == key)
				return true;
		}
		return false;
	}

	/**
	 * Estimates the truth of each labeled data for binary input.
	 */
	private void estimateLabelsB() {

		for (Question question : questions) {
			// for each labeled data
			double sum = 0;

			double total = 0;

			// for all workers
			for (Integer key : question.getListFeedbacks().keySet()) {
				FeedBack feedback = question.getListFeedbacks().get(key);
				Worker worker = feedback.getWorker();
				// Membership here is tested by the worker object, not by ID as in the
				// multi-category vote.
				if (workers.contains(worker)) {
					total++;
					if (feedback.getAnswer() == PossibleAnswer.Yes) {
						sum++;
					}
				}
			}

			// the labeled data is true if at least 50% of the workers answered yes
			question.getCorrespondence().setEstResult(PossibleCategories.Unknown);
			System.out.println("size: " + workers.size() + ",total: " + total);
			if (total != 0) {
				question.getCorrespondence().setEstResult(PossibleCategories.False);
				if (sum / total >= 0.5)
					question.getCorrespondence().setEstResult(PossibleCategories.True);
			}
		}
	}

	private void estimateWorkers() {
		for (Worker worker : workers) {
			double numCorrectAnswers = 0;
			double totalAnswers = worker.getListAnswers().size();
			for (String value : worker.getListAnswers().keySet()) {
				FeedBack feedback = worker.getListAnswers().get(value);
				PossibleAnswer assignedLabel = feedback.getAnswer();
				// This compares against the estimate's answer, so estimateLabels must have run
				// first for each question a worker answered.
				PossibleAnswer correctLabel = feedback.getQuestion().getCorrespondence().getEstResult().getAnswer();
				if (assignedLabel == correctLabel)
					numCorrectAnswers++;
			}

			Characteristic c = new TruthFulWorker();
			// Reliability is the share of agreeing answers, e.g. 3 of 4 gives 0.75; a worker with
			// no answers gets 0.0/0.0, which is NaN.
			c.setReliableDegree(numCorrectAnswers / totalAnswers);
			worker.setEstChar(c);
		}
	}

	public double getTime() {
		return time;
	}

	public void setTime(double time) {
		this.time = time;
	}

}

package ixriZo;

import aggregateResult.MajorityVoting;

import config.Mainconfig;

import feedback.FeedBack;
import feedback.FeedBackModel;

import java.util.ArrayList;
import java.util.List;

import user.Worker;

/**
 * Judges each worker on the gold (mode 1, honeypot) questions: a worker with fewer than
 * evaluatedThreshold correct gold answers is taken as a spammer and left out, and the other
 * workers decide each question by majority vote. The left-out workers are rated by their
 * agreement with the result.
 */
public class HoneyPot extends EvaluateWorker {

	private double threshold;

	public HoneyPot(FeedBackModel model) {
		super(model);
		// Parsed as a double but compared with a whole count, so a threshold of 2.5 needs 3
		// correct gold answers.
		threshold = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("evaluatedThreshold"));
	}

	@Override
	public void execute() {
		Mainconfig.getInstance().getTimer().start();
		List<Worker> truthful = new ArrayList<Worker>();
		List<Worker> spammers = new ArrayList<Worker>();
		for (Worker worker : model.getListWorkers()) {
			// With >=, a worker with exactly threshold correct gold answers is kept. Answers to
			// non-gold questions never count.
			if (correctGoldAnswers(worker) >= threshold)
				truthful.add(worker);
			else
				spammers.add(worker);
		}
		Mainconfig.getInstance().getTimer().stop();
		// Read before the voting starts, so the reported time is the judging plus the voting.
		double judging = Mainconfig.getInstance().getTimer().getElapsedTime();
		System.out.println("HoneyPot: " + spammers.size() + " of " + model.getListWorkers().size() + " workers left out");

		MajorityVoting voting = new MajorityVoting(model.getListFeedbacks(), truthful, model.getListQuestions());
		voting.execute();
		setCompetiontime(judging + voting.getTime());

		// The voting estimates the workers it was given, so only the left-out ones are rated here.
		estimateWorkersByAgreement(spammers);
		printResult();
	}

	private int correctGoldAnswers(Worker worker) {
		int correct = 0;
		for (FeedBack feedback : worker.getListAnswers().values()) {
			// Only gold (mode 1) questions answered correctly count.
			if (feedback.getQuestion().getCorrespondence().getMode() == 1
					&& feedback.getAnswer() == feedback.getQuestion().getCorrectAnswer())
				correct++;
		}
		return correct;
	}
}

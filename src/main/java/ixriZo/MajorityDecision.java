/*
 * Runs a MajorityVoting over every feedback, worker and question of the model.
 */
package ixriZo;

import aggregateResult.MajorityVoting;

import feedback.FeedBackModel;

/**
 * Majority voting over all feedbacks of the model.
 */
public class MajorityDecision extends EvaluateWorker {

	public MajorityDecision(FeedBackModel model) {
		super(model);
	}

	@Override
	public void execute() {
		MajorityVoting voting = new MajorityVoting(model.getListFeedbacks(), model.getListWorkers(), model.getListQuestions());
		voting.execute();
		// The competition time is the voting's own reported time, not the shared Mainconfig timer.
		setCompetiontime(voting.getTime());
	}
}

package ixriZo;

import feedback.FeedBackModel;

import java.util.List;

import question.Question;

import user.Worker;

/**
 * An aggregation algorithm run on a feedback model: it estimates the label of every question and
 * the quality of every worker, and records how long the estimation took.
 */
public abstract class EvaluateWorker {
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

	public double getCompetiontime() {
		return competiontime;
	}

	public void setCompetiontime(double competiontime) {
		this.competiontime = competiontime;
	}
}

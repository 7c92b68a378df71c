package feedback;

import java.util.ArrayList;
import java.util.List;

import question.Question;

import user.Worker;

/**
 * Keeps the worker and question lists by reference; a distributor may shuffle them.
 */
public class GenerateFeedBacks {
	// list of answers (FeedBack), workers, questions
	private List<FeedBack> feedbacks;
	private List<Worker> workers;
	private List<Question> questions;
	
	public GenerateFeedBacks(List<Worker> workers, List<Question> questions) {
		feedbacks = new ArrayList<FeedBack>();
		this.workers = workers;
		this.questions = questions;
	}
	
	public List<FeedBack> getFeedBacks() {
		return feedbacks;
	}
	
	//distribute the answer for each Worker (the answer will exist in each Worker class)
	//all the generated answers are collected in the feedbacks list
	public void generateFeedBacks(FeedBacksDistributor distributor) {
		// Each call appends to the same feedbacks list, so repeated calls add to it rather than
		// replace it.
		distributor.distribute(feedbacks, workers, questions);
	}
	
}

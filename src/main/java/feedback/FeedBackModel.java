package feedback;

import config.Mainconfig;

import java.util.ArrayList;
import java.util.List;

import question.GenerateQuestions;
import question.Question;

import user.ConfigWorkerDistributor;
import user.Worker;

/**
 * The simulated crowd, built from the current settings each time: the questions of the current
 * data set, the configured mix of workers and their feedbacks, paired by the distributor that
 * "feedbackDistributor" names (PerWorker, PerQuestion or Constraint).
 */
public class FeedBackModel {
	private List<Worker> listWorkers = new ArrayList<Worker>();
	private List<Question> listQuestions;
	private List<FeedBack> listFeedbacks;

	/**
	 * Order matters: feedbacks pair the questions and workers built before them.
	 */
	public FeedBackModel() {
		GenerateQuestions questions = new GenerateQuestions();
		questions.generateQuestion(Mainconfig.getInstance().getQuestionDistributor());
		listQuestions = questions.getList();

		ConfigWorkerDistributor workers = new ConfigWorkerDistributor();
		// All three kinds go into one list, truthful workers first.
		workers.distribute(listWorkers, ConfigWorkerDistributor.TRUTHFUL);
		workers.distribute(listWorkers, ConfigWorkerDistributor.RANDOM_SPAMMER);
		workers.distribute(listWorkers, ConfigWorkerDistributor.UNIFORM_SPAMMER);

		GenerateFeedBacks feedbacks = new GenerateFeedBacks(listWorkers, listQuestions);
		feedbacks.generateFeedBacks(createDistributor(Mainconfig.getInstance().getListConfig().get("feedbackDistributor")));
		listFeedbacks = feedbacks.getFeedBacks();
	}

	private FeedBacksDistributor createDistributor(String name) {
		// Any other name falls back to per-worker; a null name makes the switch throw
		// NullPointerException.
		switch (name) {
		case "PerQuestion":
			return new FeedBacksPerQuestionDistributor();
		case "Constraint":
			return new FeedBacksConstraintDistributor();
		default:
			return new FeedBacksPerWorkerDistributor();
		}
	}

	/**
	 * The getters return the lists themselves; algorithms write their estimates into these
	 * objects.
	 */
	public List<Worker> getListWorkers() {
		return listWorkers;
	}

	public List<Question> getListQuestions() {
		return listQuestions;
	}

	public List<FeedBack> getListFeedbacks() {
		return listFeedbacks;
	}
}

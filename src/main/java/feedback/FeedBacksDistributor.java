package feedback;

import java.util.List;

import question.Question;

import user.Worker;

/**
 * Implementations pair workers with questions and append the resulting FeedBacks to the given
 * list; they may reorder the worker and question lists.
 */
public abstract class FeedBacksDistributor {
	//distribute/pair questions to workers and create FeedBacks
	//if answers (FeedBacks) are given in real-object, then this class will pair workers and questions
	// adjusting the number of questions and answers as requirements
	public abstract void distribute(List<FeedBack> feedbacks, List<Worker> listWorkers, List<Question> listQuestions);
}

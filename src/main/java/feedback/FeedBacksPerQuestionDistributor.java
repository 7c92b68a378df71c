package feedback;

import config.Mainconfig;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import question.Question;

import user.Worker;

// distribute feedbacks to sastify each question in a fixed number of workers (or a ratio of workers) which answer it 
public class FeedBacksPerQuestionDistributor extends FeedBacksDistributor {

	private double ratio = 0.8;	// default is 80%
	private int feedbacksPerQuestion = 0;	// set default is 0
	
	// read the ratio and the number of feedbacks per question from the config
	public FeedBacksPerQuestionDistributor() {
		// Both keys must be present and numeric, otherwise construction throws.
		ratio = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("feedbackRatioQuestion")); 
		feedbacksPerQuestion = Integer.parseInt(Mainconfig.getInstance().getListConfig().get("feedbacksPerQuestion")); 
	}

	@Override
	// set number k on Main's Parameter (for example: 3 Answers Per Worker; 3 Workers Per Question, ...)
	public void distribute(List<FeedBack> feedbacks, List<Worker> listWorkers, List<Question> listQuestions) {
		//check if contrain was set (or ratio only (default)?)
		boolean FeedBackPerQuestionContrainExisted = setFeedBacksperQuestionContrains();
	
		if (FeedBackPerQuestionContrainExisted) {
			// if contrain exists, we have to recalculate the ratio (because the workers do not work with the ratio anymore, they do a fixed amount instead)
	
			// the ratio will be replaced by the ratio of number of answer per question in an amount of workers
			ratio = (double)feedbacksPerQuestion/listWorkers.size();
			//the answered ratio must not greater than 1.0
			if (ratio > 1.0) ratio = 1.0;
		}
		
		for (Question question:listQuestions) {
			// In this random pass a worker may be paired with a question more than once, because
			// there is no duplicate check here.
			for (Worker worker:listWorkers) {
				Random luck = Mainconfig.getInstance().getRand();
				if (luck.nextDouble()<ratio) { 
					// assign workers
					FeedBack fb = worker.getAnswer(question);
					feedbacks.add(fb);
				}
				
			}
		}	
		
		if (FeedBackPerQuestionContrainExisted) {
			// strictly each question was answered by k (k= number of feedbacks per question)
			for (Question question:listQuestions) {
				//we have to random ness the worker list because if we always assign from the top ones then
				// they will feel bored when they always work continously
				Collections.shuffle(listWorkers, Mainconfig.getInstance().getRand());
				// strictly ensure that k answers were assigned for each question.
				int k = feedbacksPerQuestion;
				// subtract number of answers added to this question
				k -= question.getListFeedbacks().size();
				// Questions already above k are left as they are; only a shortfall is topped up,
				// so the count is at least k, not exactly k.
				if (k<=0) k = 0;
				for (Worker worker:listWorkers) {
					if (k==0) break;
					// get the id of the worker to check
					int WorkerID = worker.getWID();
					if (checkExistedAnswer(WorkerID, question.getListFeedbacks())==false) {
						// assign this worker
						FeedBack fb = worker.getAnswer(question);
						// assign workers
						feedbacks.add(fb);
						// decrease k 1 value (to avoid assigning more than k workers for a question)
						k--;
					}
				}
			
			}
		}

		
	}
	
	private boolean checkExistedAnswer (int value, Map<Integer, FeedBack> listAnswers) {
		
		Iterator iter = listAnswers.keySet().iterator();
		while (iter.hasNext()) {
			Integer content = (Integer) iter.next();
			if (content==value) {
				return true;
			}
		}
		return false;
		
	}
	
    // check if contrains about feed backs per question was set 
	private boolean setFeedBacksperQuestionContrains() {
		// if we did not set the number of answer per question parameter (set to 0), k-contrain is not applied
		if (feedbacksPerQuestion==0) return false;
		return true;
	}
}

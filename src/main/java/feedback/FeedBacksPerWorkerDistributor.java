package feedback;

import config.Mainconfig;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import question.Question;

import user.Worker;

// distribute feedbacks to sastify each worker in a fixed number of questions (or a ratio of questions) which answer
public class FeedBacksPerWorkerDistributor extends FeedBacksDistributor {

	private double ratio = 0.8;	// default is 80%
	private int feedbacksPerWorker = 0;	// set default is 0
	
	// read the ratio and the number of feedbacks per worker from the config
	public FeedBacksPerWorkerDistributor() {
		// Both keys must be present and numeric, otherwise construction throws.
		ratio = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("feedbackRatio")); 
		feedbacksPerWorker = Integer.parseInt(Mainconfig.getInstance().getListConfig().get("feedbacksPerWorker")); 
	}

	@Override
	// set number k on Main's Parameter (for example: 3 Answers Per Worker; 3 Workers Per Question, ...)
	public void distribute(List<FeedBack> feedbacks, List<Worker> listWorkers, List<Question> listQuestions) {
		//check if contrain was set (or ratio only (default)?)
		boolean FeedBackPerWorkerContrainExisted = setFeedBacksperWorkerContrains();
	
		if (FeedBackPerWorkerContrainExisted) {
			// if contrain exists, we have to recalculate the ratio (because the workers do not work with the ratio anymore, they do a fixed amount instead)
	
			// the ratio will be replaced by the ratio of number of answer per worker in an amount of all questions
			ratio = (double)feedbacksPerWorker/listQuestions.size();
			//the answered ratio must not greater than 1.0
			if (ratio > 1.0) ratio = 1.0;
		}
		
		for (Worker worker:listWorkers) {
			// In this random pass a question may be given to a worker more than once, because
			// there is no duplicate check here.
			for (Question question:listQuestions) {
				Random luck = Mainconfig.getInstance().getRand();
				if (luck.nextDouble()<ratio) { 
					// assign workers
					FeedBack fb = worker.getAnswer(question);
					feedbacks.add(fb);
				}
				
			}
		}	
		
		if (FeedBackPerWorkerContrainExisted) {
			// strictly each worker was assigned k question (k =  number of feedbacks per worker)
			for (Worker worker:listWorkers) {
				//we have to random ness the question list because if we always assign from the top ones then
				// they will feel bored when they always work continously
				Collections.shuffle(listQuestions, Mainconfig.getInstance().getRand());
				// strictly ensure that k answers were assigned for each worker.
				int k = feedbacksPerWorker;
				// subtract number of answers added by this worker
				k -= worker.getListAnswers().size();
				// Workers already above k keep their extra answers; only a shortfall is topped up,
				// so each worker ends with at least k answers.
				if (k<=0) k = 0;
				for (Question question:listQuestions) {
					if (k==0) break;
					// get the content of the question to check
					String content = question.getCorrespondence().getValue();
					if (checkExistedAnswer(content, worker.getListAnswers())==false) {
						// assign this worker
						FeedBack fb = worker.getAnswer(question);
						// assign question to worker
						feedbacks.add(fb);
						// decrease k 1 value (to avoid assigning more than k questions for a worker)
						k--;
					}
				}
			
			}
		}

		
	}
	
	/**
	 * Keys are question contents, so questions with equal content count as already answered.
	 */
	private boolean checkExistedAnswer (String value, Map<String, FeedBack> listAnswers) {
		
		Iterator iter = listAnswers.keySet().iterator();
		while (iter.hasNext()) {
			String content = (String) iter.next();
			if (content.equals(value)==true) {
				return true;
			}
		}
		return false;
		
	}
	
    // check if contrains about feed backs per worker was set 
	private boolean setFeedBacksperWorkerContrains() {
		// if we did not set the number of answer per worker parameter (set to 0), k-contrain is not applied
		if (feedbacksPerWorker==0) return false;
		return true;
	}
}

package feedback;

import config.Mainconfig;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import question.Question;

import user.Worker;

// distribute feedbacks dependent on which constraint was chosen
public class FeedBacksConstraintDistributor extends FeedBacksDistributor {
	
	private boolean WorkerConstraint = false;
	private boolean QuestionConstraint = false;
	private boolean HoneyPotConstraint = false;
	private int NumOfAnswersPerWorker = 0;	// default is no Answers Per Worker 
	private int NumOfFeedbacksPerQuestion = 0;	// default is no Feedbacks Per Question 
	private double eliceRatio = 0.4;
	private boolean checkEliceRatio = false;
	private double ratio = 0.8;
	
	// read the constraints and ratios from the config
	public FeedBacksConstraintDistributor() {
		
		WorkerConstraint = checkWorkerConstraint();
		QuestionConstraint = checkQuestionConstraint();
		ratio = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("feedbackRatio")); 
		eliceRatio = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("ratioSubset")); 
		checkEliceRatio = checkEliceConstraint();
		HoneyPotConstraint = checkHPConstraint();
		
	}

	@Override
	// set number k on Main's Parameter (for example: 3 Answers Per Worker; 3 Workers Per Question, ...)
	public void distribute(List<FeedBack> feedbacks, List<Worker> workers, List<Question> questions) {
	
		// Elice's algorithm only: every worker answers the first questions of the list,
		// the subset ratio of all questions
		if (checkEliceRatio) {
			double size = eliceRatio * questions.size();
			for (Worker worker: workers) {
				// for each worker, assign some questions
				for (int i=0; i<size; i++) {
					Question question = questions.get(i);
					// The returned feedback is also recorded on the worker and the question, since
					// the later duplicate checks read getListAnswers and getListFeedbacks rather
					// than the feedbacks list.
					FeedBack feedback = worker.getAnswer(question);
					feedbacks.add(feedback);
				}
			}
		}
		
		// check for honeypots first
		if (HoneyPotConstraint) {
			for (Worker worker: workers) {
				for (Question question: questions) {
					// if this is a honeypot question
					int mode = question.getCorrespondence().getMode();
					// Mode 1 marks a honeypot question; every worker receives each honeypot they
					// have not answered yet, before any quota is counted.
					if (mode==1) {
						// if there isn't that HP question in that worker's answerlist
						String content = question.getCorrespondence().getValue();
						if (checkExistedAnswer(content, worker.getListAnswers())==false) {
							// pair the worker with the question
							FeedBack feedback = worker.getAnswer(question);
							feedbacks.add(feedback);
						}
					}
				}
			}
		}
		
		//  if WorkerConstraint	(NumOfAnswers>0 -> Workerconstraint)	
		if (WorkerConstraint) {
			for (Worker worker: workers) {
				// we will random ness the question list, if not, the worker always work on the top questions 
				// which can make worker lose focus
				Collections.shuffle(questions, Mainconfig.getInstance().getRand());
				int k = NumOfAnswersPerWorker;
				// subtract number of answers for k
				k -= worker.getListAnswers().size();
				for (int i=0; i<questions.size(); i++) {
					Question question = questions.get(i);
					String content = question.getCorrespondence().getValue();
					// if there isn't that question in that worker's answerlist
					if (checkExistedAnswer(content, worker.getListAnswers())==false) {
						// k must greater than 0
						if (k<=0) break;
						// assign this worker
						FeedBack feedback = worker.getAnswer(question);
						feedbacks.add(feedback);
						// decrease k 1 value (to avoid assigning more than k questions for a worker)
						k--;
					}
				}
			}
		}
		
		//  if QuestionConstraint	(NumOfWorkers>0 -> Questionconstraint)
		if (QuestionConstraint) {
			for (Question question: questions) {
				// we will random ness the workers list, if not, the HITs always give to the top workers 
				// which can make worker lose focus
				Collections.shuffle(workers, Mainconfig.getInstance().getRand());
				int k = NumOfFeedbacksPerQuestion;
				//subtract number of answers added to this question
				k -= question.getListFeedbacks().size();
				for (int i=0; i<workers.size(); i++) {
					Worker worker = workers.get(i);
					// get the id of the worker to check
					int WorkerID = worker.getWID();
					if (checkExistedAnswer(WorkerID, question.getListFeedbacks())==false) {
						// k must greater than 0
						if (k<=0) break;
						// assign this worker
						FeedBack feedback = worker.getAnswer(question);
						feedbacks.add(feedback);
						// decrease k 1 value (to avoid assigning more than k workers for a question)
						k--;
					}
				}
			}
		}
		
		// remaining questions are answered by workers normally (with the configured ratio)
		// if existed the WorkerConstraint, we have to recalculate the ratio 
		// (because the workers did not answer with that ratio anymore, they did a fixed amount instead)
		if (WorkerConstraint) {
			// calculate the ratio again
			ratio = (double)NumOfAnswersPerWorker/questions.size();
			//the answered ratio must not greater than 1.0
			if (ratio > 1.0) ratio = 1.0;
		}
						
		// This random pass runs in every mode, so workers and questions can end up above their
		// quotas; existing answers are skipped to avoid duplicates.
		for (Worker worker:workers) {
			for (Question question:questions) {
				double luck = Mainconfig.getInstance().getRand().nextDouble();
				if (luck<ratio) {
					// if there isn't that question in that worker's answerlist
					String content = question.getCorrespondence().getValue();
					if (checkExistedAnswer(content, worker.getListAnswers())==false) {
						// assign this worker
						FeedBack fb = worker.getAnswer(question);
						feedbacks.add(fb);
					}
					
				}
			}
		}
		
	}
	
/**
 * Linear scan over the keys; keys are question contents, so two questions with equal content count
 * as the same answer.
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

private boolean checkExistedAnswer (int id, Map<Integer, FeedBack> listAnswers) {
	
	Iterator iter = listAnswers.keySet().iterator();
	while (iter.hasNext()) {
		Integer content = (Integer) iter.next();
		// Compares an Integer with an int, so it is unboxed and compared by value.
		if (content==id) {
			return true;
		}
	}
	return false;
	
}

	private boolean checkEliceConstraint () {
		// Only the value 1 enables the subset pass; a missing key makes parseInt throw.
		double check = Integer.parseInt(Mainconfig.getInstance().getListConfig().get("checkRatioSubset"));
		if (check==1) {
			return true;
		}
		return false;
	}

private boolean checkHPConstraint () {
	double check = Integer.parseInt(Mainconfig.getInstance().getListConfig().get("checkHPConstraint"));
	if (check==1) {
		return true;
	}
	return false;
}

	// read the config to check if there is an Worker constraint
	// by setting the Number of Answers Per Worker in the config file
	private boolean checkWorkerConstraint() {
		// Also stores the quota as a side effect; zero or negative disables the worker constraint.
		NumOfAnswersPerWorker = Integer.parseInt(Mainconfig.getInstance().getListConfig().get("feedbacksPerWorker"));
		if (NumOfAnswersPerWorker>0) {
			return true;
		}
		return false;
	}
	
	// read the config to check if there is an Question constraint
	// by setting the Number of Feedbacks Per Question in the config file
	private boolean checkQuestionConstraint() {
		NumOfFeedbacksPerQuestion = Integer.parseInt(Mainconfig.getInstance().getListConfig().get("feedbacksPerQuestion"));
		if (NumOfFeedbacksPerQuestion>0) {
			return true;
		}
		return false;
	}
	
}

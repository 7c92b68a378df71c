/*
 * Estimates worker reliability and Yes/No labels in three timed stages. First, questions answered
 * by every worker become gold questions, keyed by their correspondence value. Each worker is then
 * scored on those questions, and each question gets a difficulty degree. Finally the labels are
 * inferred by a vote in which each answer is weighted by worker quality and question difficulty.
 * getSubsetsQuestions must run before the other stages because they all read subQuestions. After
 * timing stops, estimateWorkers re-scores every worker against the inferred labels.
 */
package ixriZo;

import config.Mainconfig;

import data.PossibleCategories;

import feedback.FeedBack;
import feedback.FeedBackModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import question.PossibleAnswer;
import question.Question;

import user.Characteristic;
import user.TruthFulWorker;
import user.Worker;

/**
 * 
 *         This class implemented ELICE algorithm. This algorithm
 *         specificly work with Yes/No questions
 */
public class ELICE extends EvaluateWorker {

	/**
	 * The constructor overwrites this value with the parsed "ratioSubset" setting.
	 */
	private double subsetSize = 20; 									//default gold question is 20%.
	private Map<String, Question> subQuestions; 				//the set of questions which all workers answered. We call it gold question

	/**
	 * initialized() parses the config value. A missing or non-numeric "ratioSubset" makes
	 * construction throw.
	 */
	public ELICE(FeedBackModel model) {
		super(model);
		initialized();
	}

	@Override
	public void execute() {
		
		Mainconfig.getInstance().getTimer().start();

		for (Worker worker : model.getListWorkers()) {
			System.out.println("ID:" + worker.getWID() + ", "
					+ worker.getReliability() + ", "
					+ worker.getEstChar().getReliableDegree());
		}

		//select the gold questions
		subQuestions = getSubsetsQuestions(); 
		System.out.println("subQuestions: " + subQuestions.size());

		// With no gold questions the three stages are skipped, because updateWorkersQuality
		// divides by the gold count. estimateWorkers still runs on whatever estimated results the
		// correspondences already hold.
		if (subQuestions.size() != 0) {

			//estimate quality of workers
			updateWorkersQuality();

			//set the question's difficult degree
			setDifficultDegree();

			//inferrence the final value
			updateInferredLabel();

		}
		Mainconfig.getInstance().getTimer().stop();

		// The elapsed time is read before estimateWorkers, so the final re-scoring is not counted
		// in the completion time.
		this.setCompetiontime(Mainconfig.getInstance().getTimer().getElapsedTime());
		
		//update workers estimated value for test 
		estimateWorkers();

	}

	private void initialized() {
		subsetSize = Double.parseDouble(Mainconfig.getInstance().getListConfig()
						.get("ratioSubset"));
	}

	/**
	 * A worker's estimated reliability is the share of their answers that match the answer derived
	 * from the question's estimated result, e.g. 7 matches out of 10 answers gives 0.7. A worker
	 * with no answers gets 0/0, which is NaN.
	 */
	private void estimateWorkers() {
		for (Worker worker : model.getListWorkers()) {
			double numCorrectAnswers = 0.0;
			double totalAnswers = worker.getListAnswers().size();
			
			for (String key : worker.getListAnswers().keySet()){
				FeedBack feedback = worker.getListAnswers().get(key);
				PossibleAnswer assignedLabel = feedback.getAnswer();
				PossibleAnswer correctLabel = feedback.getQuestion().getCorrespondence().getEstResult().getAnswer();
				if (assignedLabel == correctLabel)
					numCorrectAnswers++;
			}
			
			Characteristic c = new TruthFulWorker();
			c.setReliableDegree(numCorrectAnswers / totalAnswers);
			worker.setEstChar(c);			
		}
		
	}

	/**
	 * On a gold question, the difficulty is the share of feedbacks that match the stored correct
	 * answer. On any other question, it is the share of feedbacks that agree with a label chosen
	 * by weighted vote.
	 */
	private void setDifficultDegree() {
		for (Question question : model.getListQuestions()) {
			//if this is gold question, then set difficult degree simple by quality
			Question subquestion = subQuestions.get(question.getCorrespondence().getValue());
			
			if (subquestion != null) {
				
				double sum = 0;
				for (int key : subquestion.getListFeedbacks().keySet()) {
					FeedBack feedback = subquestion.getListFeedbacks().get(key);
					if (checkCorrectAnswer(feedback))
						sum++;
				}
				
				subquestion.setDifficultDegree(sum / subquestion.getListFeedbacks().size());
				
			} else {
				
				// if not a gold question, use change rule 
				double probibility = 0.0;
				PossibleAnswer estLabel = PossibleAnswer.Yes;
				
				for (int key : question.getListFeedbacks().keySet()) {
					FeedBack feedback = question.getListFeedbacks().get(key);
					// Reliability in [0,1] is mapped back to [-1,1], so a worker at 0.5 carries no
					// weight and one below 0.5 votes against their own answer.
					double elice_quality = revertQuality(feedback.getWorker().getEstChar().getReliableDegree());
					
					probibility += elice_quality * convertAnswer(feedback.getAnswer());
				}

				// Dividing by the total worker count is a positive scaling and does not change the
				// sign that decides the label. For example, reliabilities 0.9 (Yes) and 0.6 (No)
				// give 0.8 - 0.2 = 0.6, so the label is Yes. A sum of exactly zero also stays Yes.
				probibility /= Mainconfig.getInstance().getTotalWorkers();

				if (probibility < 0.0)
					estLabel = PossibleAnswer.No;
				
				double sum = 0;
				for (int key : question.getListFeedbacks().keySet()) {
					FeedBack feedback = question.getListFeedbacks().get(key);
					String answer = feedback.getAnswer().name();
					if (answer.equals(estLabel.name()))
						sum++;
				}

				question.setDifficultDegree(sum / question.getListFeedbacks().size());
			}

		}

	}

	/**
	 * Each answer (+1 Yes, -1 No) is divided by 1 + exp(-quality * difficulty) and the results are
	 * summed. A negative total yields False and anything else True. For example, quality 0.8 and
	 * difficulty 0.5 give 1 + exp(-0.4) ≈ 1.67, a weight of about 0.6.
	 */
	private void updateInferredLabel() {
		
		//for stage 3, use ELICE model to estimate correct answers based on quality of workers and difficult degree of question
		
		for (Question question : model.getListQuestions()) {
			double denominator = 0.0;
			double sum = 0.0;
			
			for (int key : question.getListFeedbacks().keySet()) {
				FeedBack feedback = question.getListFeedbacks().get(key);
				
				double elice_quality = revertQuality(feedback.getWorker().getEstChar().getReliableDegree());
				// The denominator is recomputed for each feedback, so every answer gets its own
				// weight.
				denominator = 1 + Math.exp((-1) * elice_quality * question.getDifficultDegree());
				
				sum += convertAnswer(feedback.getAnswer()) / denominator;
			}
			
			System.out.println("result: " + sum);

			PossibleCategories inferredLabel = PossibleCategories.True;

			if (sum / Mainconfig.getInstance().getTotalWorkers() < 0.0)
				inferredLabel = PossibleCategories.False;

			question.getCorrespondence().setEstResult(inferredLabel);
		}
	}

	/**
	 * Each gold question the worker answered adds +1 if the answer is correct and -1 if it is
	 * wrong. The total is divided by the gold count and mapped into [0,1]. For example, 15 right
	 * and 5 wrong out of 20 gives 10/20 = 0.5, which maps to 0.75.
	 */
	private void updateWorkersQuality() {
		//calculate worker's quality based on the number of correct answers.
		for (Worker worker : model.getListWorkers()) {
			double correctAnswers = 0.0;
			Map<String, FeedBack> listAnswers = worker.getListAnswers();
			
			for (String key : subQuestions.keySet()) {
				// This scan matches answer keys by string equality, which is the same test as a
				// containsKey lookup on listAnswers.
				for (String content : listAnswers.keySet()) {
					if (key.equals(content)) {
						if (checkCorrectAnswer(listAnswers.get(content))) {
							correctAnswers++;
						} else
							correctAnswers--;
					}
				}
			}

			Characteristic c = new TruthFulWorker();
			double size = subQuestions.size();
			double elice_quality = correctAnswers / size;
			c.setReliableDegree(convertQuality(elice_quality));
			worker.setEstChar(c);
		}
	}

	/**
	 * Answers are compared by enum name against the question's stored correct answer. A null
	 * feedback counts as wrong.
	 */
	private boolean checkCorrectAnswer(FeedBack feedback) {
		if (feedback == null)
			return false;

		String correctAnswer = feedback.getQuestion().getCorrectAnswer()
				.name();
		String assignedLabel = feedback.getAnswer().name();
		
		if (correctAnswer.equals(assignedLabel))
			return true;
		return false;
	}

	// initialize subset gold questions
	private Map<String, Question> getSubsetsQuestions() {
		Map<String, Question> setQuestions = new HashMap<String, Question>();
		
		for (Question question : model.getListQuestions()) {
			if (checkAllWorkers(question)) {
				// A question whose correspondence value repeats replaces the earlier one in the
				// map.
				setQuestions.put(question.getCorrespondence().getValue(),question);
			}
		}
		
		return setQuestions;
	}

	/**
	 * Only counts are compared: a question counts as answered by all workers when its feedback
	 * count equals the number of workers.
	 */
	private boolean checkAllWorkers(Question question) {
		int totalAnswers = question.getListFeedbacks().size();

		if (totalAnswers == model.getListWorkers().size())
			return true;

		return false;

	}

	/**
	 * Maps a score in [-1,1] into [0,1]. revertQuality is its inverse: 0.75 becomes 0.5 and back.
	 */
	private double convertQuality(double n) {
		return (n + 1) / 2;
	}
	private double revertQuality(double n) {
		return 2 * n - 1;
	}
	/**
	 * Yes counts as +1, and every other answer counts as -1.
	 */
	private double convertAnswer(PossibleAnswer answer) {
		switch (answer) {
		case Yes:
			return 1.0;
		default:
			return -1.0;
		}
	}
	@Override
	public List<Worker> getWorkersResult() {
		return model.getListWorkers();
	}
	@Override
	public List<Question> getQuestionsResult() {
		return model.getListQuestions();
	}
}

package feedback;

import question.PossibleAnswer;
import question.Question;

import user.Worker;

/**
 * Holds one pairing of a worker, a question and the given answer; every field stays null until its
 * setter is called.
 */
public abstract class FeedBack {
	// iformation of feedback contains answer (feedback), reference to worker and reference to question
	private Question question;
	private Worker worker;
	private PossibleAnswer answer;

	public void setAnswer(PossibleAnswer ans) {
		answer = ans;
	}
	
	public PossibleAnswer getAnswer() {
		return answer;
	}
	
	public void setWorker(Worker w) {
		worker = w;
	}
	
	public Worker getWorker() {
		return worker;
	}
	
	public void setQuestion(Question q) {
		question = q;
	}
	
	public Question getQuestion() {
		return question;
	}
}

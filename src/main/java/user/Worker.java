package user;

import feedback.FeedBack;

import java.util.LinkedHashMap;
import java.util.Map;

import question.Question;

/**
 * A simulated crowd worker: answers questions according to its characteristic and keeps its
 * answers keyed by correspondence value. Its estimated characteristic starts as a truthful worker
 * at the configured defaults.
 */
public class Worker {
	private int WID;
	private Characteristic character;
	private Characteristic estChar = new TruthFulWorker();
	private Map<String, FeedBack> listAnswers = new LinkedHashMap<String, FeedBack>();

	public Worker(int WID, Characteristic character) {
		this.WID = WID;
		this.character = character;
	}

	public int getWID() {
		return WID;
	}

	/**
	 * The true reliability, from the real characteristic, not the estimate.
	 */
	public double getReliability() {
		return character.getReliableDegree();
	}

	public Characteristic getChar() {
		return character;
	}

	public Characteristic getEstChar() {
		return estChar;
	}

	public void setEstChar(Characteristic estChar) {
		this.estChar = estChar;
	}

	public Map<String, FeedBack> getListAnswers() {
		return listAnswers;
	}

	// answers the question and files the feedback with this worker and with the question
	public FeedBack getAnswer(Question question) {
		// The characteristic answers and may read this worker.
		FeedBack feedback = character.answer(question, this);
		// Keyed by correspondence value, so a second question with the same value replaces the
		// earlier answer.
		listAnswers.put(question.getCorrespondence().getValue(), feedback);
		// Keyed by WID, so answering the same question again replaces the earlier feedback there
		// too.
		question.getListFeedbacks().put(WID, feedback);
		return feedback;
	}
}

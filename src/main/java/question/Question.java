package question;

import feedback.FeedBack;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A question asked to the crowd about one correspondence; its feedbacks are keyed by worker WID.
 */
public class Question {
	private Correspondence correspondence;
	/**
	 * Insertion order is kept. A second answer by the same WID replaces the first.
	 */
	private Map<Integer, FeedBack> listFeedbacks = new LinkedHashMap<Integer, FeedBack>();
	/**
	 * 0 until set.
	 */
	private double difficultDegree;

	public Question(Correspondence correspondence) {
		this.correspondence = correspondence;
	}

	public Correspondence getCorrespondence() {
		return correspondence;
	}

	public Map<Integer, FeedBack> getListFeedbacks() {
		return listFeedbacks;
	}

	public double getDifficultDegree() {
		return difficultDegree;
	}

	public void setDifficultDegree(double difficultDegree) {
		this.difficultDegree = difficultDegree;
	}

	// the ground truth as the answer a perfect worker gives
	public PossibleAnswer getCorrectAnswer() {
		return correspondence.getGroundTruth().getAnswer();
	}
}

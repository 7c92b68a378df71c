package question;

import data.PossibleCategories;

/**
 * One correspondence of a data set that the crowd validates: its value, its ground truth, the
 * result an algorithm estimated, and its mode (1 marks a gold/honeypot question).
 */
public class Correspondence {
	private String value;
	private PossibleCategories groundTruth;
	/**
	 * Stays Unknown until an algorithm sets it. Majority voting leaves it Unknown on a question
	 * nobody answered.
	 */
	private PossibleCategories estResult = PossibleCategories.Unknown;
	/**
	 * 1 marks a gold question for HoneyPot. DatasetQuestionDistributor gives every other question
	 * 0.
	 */
	private int mode;

	public Correspondence(String value, PossibleCategories groundTruth, int mode) {
		this.value = value;
		this.groundTruth = groundTruth;
		this.mode = mode;
	}

	public String getValue() {
		return value;
	}

	public PossibleCategories getGroundTruth() {
		return groundTruth;
	}

	public PossibleCategories getEstResult() {
		return estResult;
	}

	public void setEstResult(PossibleCategories estResult) {
		this.estResult = estResult;
	}

	public int getMode() {
		return mode;
	}
}

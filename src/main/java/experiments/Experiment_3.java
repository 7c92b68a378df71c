package experiments;

/**
 * Experiment 3: the feedbacks per question (the random pass off).
 */
public class Experiment_3 extends Experiments {

	public Experiment_3() {
		super("Experiment_3.csv", new String[] { "feedbacksPerQuestion" }, new String[][] { { "3" }, { "5" }, { "9" } }, ALL);
		// Ratio 0 turns the random pass off, leaving feedbacksPerQuestion to decide.
		fix("feedbackRatio", "0");
	}
}

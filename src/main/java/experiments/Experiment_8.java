package experiments;

/**
 * Experiment 8: the chance that a worker answers a question (feedbackRatio).
 */
public class Experiment_8 extends Experiments {

	public Experiment_8() {
		// Three answer chances from 0.2 to 0.8; other settings stay as configured.
		super("Experiment_8.csv", new String[] { "feedbackRatio" }, new String[][] { { "0.2" }, { "0.5" }, { "0.8" } }, ALL);
	}
}

package experiments;

/**
 * Experiment 9: the sensitivity and specificity of the truthful workers under the TwoCoin feedback model.
 */
public class Experiment_9 extends Experiments {

	public Experiment_9() {
		// Every row sums to 1.5, moving accuracy from True questions to False ones.
		super("Experiment_9.csv", new String[] { "default_sensitivity", "default_specificity" },
				new String[][] { { "0.9", "0.6" }, { "0.75", "0.75" }, { "0.6", "0.9" } }, ALL);
		fix("feedbackModel", "TwoCoin");
	}
}

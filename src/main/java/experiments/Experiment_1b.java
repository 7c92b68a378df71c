package experiments;

/**
 * Experiment 1b: the share of spammers among the workers under the TwoCoin feedback model, truthful
 * workers answering True questions better than False ones.
 */
public class Experiment_1b extends Experiments {

	public Experiment_1b() {
		super("Experiment_1b.csv", SPAMMERS, SPAMMER_SHARES, ALL);
		// Fixed values hold for every row and are restored when run ends.
		fix("feedbackModel", "TwoCoin");
		fix("default_sensitivity", "0.9");
		fix("default_specificity", "0.7");
	}
}

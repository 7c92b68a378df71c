package experiments;

/**
 * Experiment 1: the share of spammers among the workers, for every algorithm.
 */
public class Experiment_1 extends Experiments {

	public Experiment_1() {
		// Rows give each spammer kind 0, 0.15 and 0.3, so up to 0.6 together.
		super("Experiment_1.csv", SPAMMERS, SPAMMER_SHARES, ALL);
	}
}

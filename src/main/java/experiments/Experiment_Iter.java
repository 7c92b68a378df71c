package experiments;

/**
 * IterativeLearning against majority voting over the share of spammers.
 */
public class Experiment_Iter extends Experiments {

	public Experiment_Iter() {
		// MajorityDecision runs on the same reseeded crowd as the baseline.
		super("Experiment_Iter.csv", SPAMMERS, SPAMMER_SHARES, "IterativeLearning", "MajorityDecision");
	}
}

package experiments;

/**
 * EM against majority voting over the share of spammers.
 */
public class Experiment_EM extends Experiments {

	public Experiment_EM() {
		// MajorityDecision runs on the same reseeded crowd as the baseline.
		super("Experiment_EM.csv", SPAMMERS, SPAMMER_SHARES, "EM", "MajorityDecision");
	}
}

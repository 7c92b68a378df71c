package experiments;

/**
 * GLAD against majority voting over the share of spammers.
 */
public class Experiment_GLAD extends Experiments {

	public Experiment_GLAD() {
		// MajorityDecision runs on the same reseeded crowd as the baseline.
		super("Experiment_GLAD.csv", SPAMMERS, SPAMMER_SHARES, "GLAD", "MajorityDecision");
	}
}

package experiments;

/**
 * SLME against its rounds and soft-label threshold.
 */
public class Experiment_SLME extends Experiments {

	public Experiment_SLME() {
		// One round at 0.5, then ten rounds at 0.5, 0.3 and 0.7.
		super("Experiment_SLME.csv", new String[] { "SLME_iter", "SLME_threshold" },
				new String[][] { { "1", "0.5" }, { "10", "0.5" }, { "10", "0.3" }, { "10", "0.7" } }, "SLME");
	}
}

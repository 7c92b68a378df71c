package experiments;

/**
 * The worker quality the iterative algorithms start from (initQuality).
 */
public class Experiment_init extends Experiments {

	public Experiment_init() {
		// EM and GLAD read initQuality when built, after each row's value is set.
		super("Experiment_init.csv", new String[] { "initQuality" }, new String[][] { { "0.3" }, { "0.6" }, { "0.9" } },
				"EM", "GLAD", "IterativeLearning");
	}
}

package experiments;

/**
 * Experiment 5: the reliability of the truthful workers.
 */
public class Experiment_5 extends Experiments {

	public Experiment_5() {
		// Four rows from 0.6 to 0.9; spammer shares stay as configured.
		super("Experiment_5.csv", new String[] { "default_reliability" }, new String[][] { { "0.6" }, { "0.7" }, { "0.8" }, { "0.9" } }, ALL);
	}
}

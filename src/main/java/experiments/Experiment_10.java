package experiments;

/**
 * Experiment 10: the default settings repeated over several seeds.
 */
public class Experiment_10 extends Experiments {

	public Experiment_10() {
		// Only seed varies; every other setting keeps the value in force.
		super("Experiment_10.csv", new String[] { "seed" }, new String[][] { { "1" }, { "2" }, { "3" } }, ALL);
	}
}

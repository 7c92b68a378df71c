package experiments;

/**
 * Experiment 2: the number of workers.
 */
public class Experiment_2 extends Experiments {

	public Experiment_2() {
		// Worker counts double from row to row: 10, 20, 40.
		super("Experiment_2.csv", new String[] { "numberOfWorkers" }, new String[][] { { "10" }, { "20" }, { "40" } }, ALL);
	}
}

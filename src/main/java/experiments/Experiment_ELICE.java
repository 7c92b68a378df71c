package experiments;

/**
 * ELICE against the share of questions every worker answers (ratioSubset).
 */
public class Experiment_ELICE extends Experiments {

	public Experiment_ELICE() {
		// Only ELICE runs, with checkRatioSubset fixed at 1 for every row.
		super("Experiment_ELICE.csv", new String[] { "ratioSubset" }, new String[][] { { "0.1" }, { "0.2" }, { "0.4" } }, "ELICE");
		fix("checkRatioSubset", "1");
	}
}

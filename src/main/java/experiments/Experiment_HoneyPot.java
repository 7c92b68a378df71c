package experiments;

/**
 * HoneyPot against the share of gold (mode 1) questions and evaluatedThreshold, every worker answering every gold question.
 */
public class Experiment_HoneyPot extends Experiments {

	public Experiment_HoneyPot() {
		// Two thresholds per ratio: 3 and 5 at 0.1, 5 and 9 at 0.2.
		super("Experiment_HoneyPot.csv", new String[] { "honeypotRatio", "evaluatedThreshold" },
				new String[][] { { "0.1", "3" }, { "0.1", "5" }, { "0.2", "5" }, { "0.2", "9" } }, "HoneyPot");
		fix("checkHPConstraint", "1");
	}
}

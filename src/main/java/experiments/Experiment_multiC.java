package experiments;

/**
 * Multi-label answers: the number of labels workers choose from, for the algorithms that take A..H.
 */
public class Experiment_multiC extends Experiments {

	public Experiment_multiC() {
		super("Experiment_multiC.csv", new String[] { "InputNumberLabels" }, new String[][] { { "2" }, { "4" }, { "8" } },
				"MajorityDecision", "EM");
		// Only data sets of type Multiple run, since run skips any other InputDataType.
		fix("InputDataType", "Multiple");
	}
}

package experiments;

/**
 * Completion time of every algorithm as workers and questions grow.
 */
public class Experiment_completionTime extends Experiments {

	public Experiment_completionTime() {
		super("Experiment_completionTime.csv", new String[] { "numberOfWorkers", "numberOfQuestions" },
				new String[][] { { "10", "14" }, { "20", "28" }, { "40", "56" } }, ALL);
	}
}

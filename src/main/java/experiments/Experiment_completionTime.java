package experiments;

/**
 * Completion time of every algorithm as workers and questions grow, with a HoneyPot threshold the
 * gold questions can meet.
 */
public class Experiment_completionTime extends Experiments {

	public Experiment_completionTime() {
		// Workers and questions double together, with the threshold raised alongside.
		super("Experiment_completionTime.csv", new String[] { "numberOfWorkers", "numberOfQuestions", "evaluatedThreshold" },
				new String[][] { { "10", "14", "3" }, { "20", "28", "5" }, { "40", "56", "9" } }, ALL);
	}
}

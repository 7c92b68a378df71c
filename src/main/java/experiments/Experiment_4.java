package experiments;

/**
 * Experiment 4: the feedbacks per worker, gold questions included (the random pass off).
 */
public class Experiment_4 extends Experiments {

	public Experiment_4() {
		super("Experiment_4.csv", new String[] { "feedbacksPerWorker" }, new String[][] { { "15" }, { "25" }, { "40" } }, ALL);
		// Ratio 0 turns the random pass off, leaving feedbacksPerWorker to decide.
		fix("feedbackRatio", "0");
	}
}

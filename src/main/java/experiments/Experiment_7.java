package experiments;

/**
 * Experiment 7: the number of questions.
 */
public class Experiment_7 extends Experiments {

	public Experiment_7() {
		super("Experiment_7.csv", new String[] { "numberOfQuestions" }, new String[][] { { "14" }, { "28" }, { "56" } }, ALL);
	}
}

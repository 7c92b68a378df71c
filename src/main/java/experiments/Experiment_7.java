package experiments;

/**
 * Experiment 7: the number of questions, with a HoneyPot threshold its gold questions can meet.
 */
public class Experiment_7 extends Experiments {

	public Experiment_7() {
		// Each value pairs with the key at its position, so every row needs both.
		super("Experiment_7.csv", new String[] { "numberOfQuestions", "evaluatedThreshold" },
				new String[][] { { "14", "3" }, { "28", "5" }, { "56", "9" } }, ALL);
	}
}

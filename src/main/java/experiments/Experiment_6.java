package experiments;

/**
 * Experiment 6: random against uniform spammers, at the same share of spammers.
 */
public class Experiment_6 extends Experiments {

	public Experiment_6() {
		// Random plus uniform stays at 0.4: all random, half each, all uniform.
		super("Experiment_6.csv", SPAMMERS, new String[][] { { "0.4", "0" }, { "0.2", "0.2" }, { "0", "0.4" } }, ALL);
	}
}

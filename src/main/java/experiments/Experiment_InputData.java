package experiments;

import config.Mainconfig.ListDatasets;

import java.util.Map;

import transformdata.InputWriter;

/**
 * Writes the simulated answers of the current settings (worker, item, answer a line) to the file
 * "input" with InputWriter, for outside programs such as the one Test_GLAD runs; no algorithm runs.
 */
public class Experiment_InputData extends Experiments {

	public Experiment_InputData() {
		// No file: run neither creates results/ nor deletes anything, and the one empty row visits
		// each matching data set once.
		super(null, new String[0], new String[][] { {} });
	}

	@Override
	protected void evaluate(ListDatasets data, Map<String, Object> extended) {
		String file = new InputWriter(buildModel().getListFeedbacks()).transform();
		System.out.println("answers of " + data.getName() + " written to " + file);
	}
}

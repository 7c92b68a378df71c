package experiments;

import config.Mainconfig;
import config.Mainconfig.ListDatasets;

import factorypattern.AlgorithmFactory;

import feedback.FeedBackModel;

import ixriZo.EvaluateWorker;
import ixriZo.Output;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The pipeline every experiment shares. For each row of values of its swept settings and each data
 * set of the InputDataType in force, it puts the values into the settings, builds a FeedBackModel
 * from the same seed for every algorithm, runs the algorithm through AlgorithmFactory and appends
 * one row to results/&lt;file&gt; with Output, the swept settings as extra columns. The settings are
 * restored afterwards. Constructors only take the description, so building an experiment is cheap.
 */
public abstract class Experiments {
	public static final String RESULTS = "results/";

	// the spammer shares (random, uniform) several experiments sweep
	protected static final String[] SPAMMERS = { "ratioRandomSpammers", "ratioUniformSpammers" };
	protected static final String[][] SPAMMER_SHARES = { { "0", "0" }, { "0.15", "0.15" }, { "0.3", "0.3" } };
	protected static final String[] ALL = { "MajorityDecision", "EM", "GLAD", "HoneyPot", "IterativeLearning", "ELICE", "SLME" };

	private String file;
	private String[] keys;
	private String[][] values;
	private String[] algorithms;
	private Map<String, String> fixed = new LinkedHashMap<String, String>();

	/**
	 * keys and every row of values are matched by position, so each row needs at least keys.length
	 * values.
	 */
	protected Experiments(String file, String[] keys, String[][] values, String... algorithms) {
		this.file = file;
		this.keys = keys;
		this.values = values;
		this.algorithms = algorithms;
	}

	// a setting that stays the same through the whole experiment
	protected void fix(String key, String value) {
		fixed.put(key, value);
	}

	public void run() {
		Map<String, String> config = Mainconfig.getInstance().getListConfig();
		// Copied before any change, so the restore below also undoes fixed and swept settings.
		Map<String, String> saved = new HashMap<String, String>(config);
		if (file != null) {
			try {
				Files.createDirectories(Paths.get(RESULTS));
				// A leftover file is removed so this run's rows are not added to an earlier run's.
				Files.deleteIfExists(Paths.get(RESULTS, file));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		System.out.println("Running " + getClass().getSimpleName());

		// Fixed settings go in once, before the rows; a key both fixed and swept takes the row's
		// value.
		config.putAll(fixed);
		for (String[] row : values) {
			Map<String, Object> extended = new LinkedHashMap<String, Object>();
			for (int i = 0; i < keys.length; i++) {
				config.put(keys[i], row[i]);
				extended.put(keys[i], row[i]);
			}
			for (ListDatasets data : Mainconfig.getInstance().getDatasets()) {
				// Only data sets whose type equals InputDataType run; if no InputDataType is set,
				// none match.
				if (!data.getType().equals(config.get("InputDataType")))
					continue;
				Mainconfig.getInstance().setData(data);
				evaluate(data, extended);
			}
		}

		// Cleared first so keys the experiment added do not outlive it.
		config.clear();
		config.putAll(saved);
		Mainconfig.getInstance().setData(null);
	}

	// runs each algorithm on a model built from the seed and writes its row
	protected void evaluate(ListDatasets data, Map<String, Object> extended) {
		for (String algorithm : algorithms) {
			// A fresh model for each algorithm: all see the same reseeded crowd, and none sees
			// labels another estimated.
			EvaluateWorker evaluator = new AlgorithmFactory().createAlgorithm(algorithm, buildModel());
			evaluator.execute();

			Output output = new Output(algorithm, data.getName());
			output.setWorkers(evaluator.getWorkersResult());
			output.setQuestions(evaluator.getQuestionsResult());
			output.setCompletionTime(evaluator.getCompetiontime());
			output.exportResult(Paths.get(RESULTS, file).toString(), extended);
		}
	}

	protected FeedBackModel buildModel() {
		Mainconfig.getInstance().reseed();
		return new FeedBackModel();
	}
}

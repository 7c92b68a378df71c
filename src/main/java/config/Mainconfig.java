package config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import question.DatasetQuestionDistributor;
import question.QuestionDistributor;

import tools.io.ConfigReader;

/**
 * Settings of the crowd simulation, loaded from config.ini in the working directory on first use.
 * Holds the shared random source (seeded by "seed"), the timer of the algorithms and the data set
 * in use.
 */
public class Mainconfig {
	private static Mainconfig instance;

	private Map<String, String> listConfig;
	private Random rand = new Random();
	private Timer timer = new Timer();
	private ListDatasets data;

	public static Mainconfig getInstance() {
		if (instance == null) {
			// Created on first use; later calls return the same object until initialized runs
			// again.
			instance = new Mainconfig();
			instance.initialized();
		}
		return instance;
	}

	// (re)loads config.ini, forgets the chosen data set and reseeds the random source
	public void initialized() {
		ConfigReader reader = new ConfigReader();
		reader.readfile("config.ini");
		listConfig = reader.getListConfig();
		// Dropped so that, after a reload, getCurrentData falls back to "InputDataType".
		data = null;
		reseed();
	}

	// restarts the shared random source from the current "seed" value
	public void reseed() {
		// Throws NumberFormatException when "seed" is missing or not a whole number. The same seed
		// gives the same sequence from rand.
		rand.setSeed(Long.parseLong(listConfig.get("seed")));
	}

	public Map<String, String> getListConfig() {
		return listConfig;
	}

	public Random getRand() {
		return rand;
	}

	public Timer getTimer() {
		return timer;
	}

	public int getTotalWorkers() {
		// Read on every call, so a reload takes effect at once. A missing entry throws
		// NumberFormatException.
		return Integer.parseInt(listConfig.get("numberOfWorkers"));
	}

	/**
	 * The "datasets" entries, each "InputDataType:file", separated by commas.
	 */
	public List<ListDatasets> getDatasets() {
		List<ListDatasets> datasets = new ArrayList<ListDatasets>();
		for (String entry : listConfig.get("datasets").split(",")) {
			// The limit of 2 keeps later colons in the file, e.g. "Binary:a:b.csv" gives type
			// "Binary" and file "a:b.csv". An entry with no colon throws
			// ArrayIndexOutOfBoundsException.
			String[] parts = entry.trim().split(":", 2);
			datasets.add(new ListDatasets(parts[0].trim(), parts[1].trim()));
		}
		return datasets;
	}

	public void setData(ListDatasets data) {
		this.data = data;
	}

	/**
	 * The data set chosen with setData, else the first one of the configured InputDataType.
	 */
	public ListDatasets getCurrentData() {
		if (data != null) return data;
		String type = listConfig.get("InputDataType");
		List<ListDatasets> datasets = getDatasets();
		for (ListDatasets d : datasets) {
			if (d.getType().equals(type)) return d;
		}
		// No entry of the configured type: the first listed data set is used.
		return datasets.get(0);
	}

	public QuestionDistributor getQuestionDistributor() {
		return new DatasetQuestionDistributor();
	}

	/**
	 * One data set: its input type (Binary or Multiple) and its file.
	 */
	public static class ListDatasets {
		private String type;
		private String file;

		public ListDatasets(String type, String file) {
			this.type = type;
			this.file = file;
		}

		public String getType() {
			return type;
		}

		public String getFile() {
			return file;
		}

		// the file name without folder and extension
		public String getName() {
			// Drops everything up to the last "/", then the last extension, e.g. "data/set.v1.csv"
			// gives "set.v1".
			return file.replaceAll(".*/", "").replaceAll("\\.[^.]*$", "");
		}
	}

	/**
	 * Stopwatch shared by the algorithms; the elapsed time is in milliseconds.
	 */
	public static class Timer {
		private long start;
		private long stop;

		public void start() {
			start = System.nanoTime();
		}

		public void stop() {
			stop = System.nanoTime();
		}

		public double getElapsedTime() {
			// Nanoseconds to milliseconds, e.g. 2,500,000 ns gives 2.5. Both ends must be set; an
			// unset field is 0.
			return (stop - start) / 1e6;
		}
	}
}

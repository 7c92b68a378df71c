/*
 * Stand-in for the repository of the COMA++ schema matcher (the real one is a MySQL database that
 * comes with COMA++, which can't be had). It keeps the imported models and the registered matchers
 * in memory for the running program. Called members only.
 */
package db;

import java.util.HashMap;

import match.SchemaGraph;

public class Repository {

	static final HashMap<String, SchemaGraph> MODELS = new HashMap<String, SchemaGraph>();
	static final HashMap<Integer, String[]> MATCHERS = new HashMap<Integer, String[]>();

	/**
	 * Registers a matcher under an ID; the selection (e.g. "MULTIPLE(1,0.5,0.6)") is the one the
	 * matching uses.
	 */
	public void insertMatcher(int id, String name, String resolution, String paths, String matchers,
			String combination, String direction, String selection, String computation) {
		MATCHERS.put(id, new String[] { name, resolution, paths, matchers, combination, direction, selection,
				computation });
	}

	public static String[] getMatcher(int id) {
		return MATCHERS.get(id);
	}

	public static SchemaGraph getModel(String name) {
		return MODELS.get(name);
	}

	public static void putModel(SchemaGraph model) {
		MODELS.put(model.getName(), model);
	}

	public static void clear() {
		MODELS.clear();
		MATCHERS.clear();
	}
}

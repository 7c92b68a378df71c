package com.sap.logging.core;

/**
 * The severity scale: 0 lets everything through, 100 to 700 are the levels of messages, 701 lets
 * nothing through, and records at 800 pass every threshold and filter.
 */
public class SeverityNames {
	/**
	 * The two arrays are parallel: levels[i] is named names[i], so keep their order and length
	 * equal.
	 */
	private static final int[] levels = {0, 100, 200, 300, 400, 500, 600, 700, 701, 800};
	private static final String[] names = {"All", "Normal", "Trace", "Info", "Warning", "Error", "Fatal", "Max", "None", "Always"};

	/**
	 * Name of a level; any other value is written as its number.
	 */
	public static String nameOf(int severity) {
		for (int i = 0; i < levels.length; i++) {
			if (levels[i] == severity) {
				return names[i];
			}
		}
		// e.g. 350 gives "350".
		return String.valueOf(severity);
	}

	/**
	 * A severity setting within the scale: below 0 gives 0 and above 700 gives 701 (nothing).
	 */
	public static int normalize(int severity) {
		if (severity < 0) {
			return 0;
		}
		if (severity > 700) {
			// 701 is None, so any setting above Max blocks everything; 800 as a setting also
			// becomes 701.
			return 701;
		}
		return severity;
	}
}

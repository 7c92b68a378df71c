package com.sap.logging.core;

import com.sap.text.convert.Mapper;

/**
 * Settings shared by all locations: the default formatter, the optional thread context and record
 * registry, and which locations add the full stack trace to their messages.
 */
public class LocationManager {
	private static final LocationManager instance = new LocationManager();
	/**
	 * Not final, so code in this package can replace the default formatter.
	 */
	static Formatter defaultFormatter = new ListFormatter();
	/* thread and session ids for new records; none is set by default */
	static Context context;
	/* names of the locations, separated by commas, whose messages carry the full stack trace */
	private static final String stackTraceNames = System.getProperty("stackTrace", "");

	public static LocationManager getInstance() {
		return instance;
	}

	/**
	 * Registry every new record is mapped into; none is set by default.
	 */
	static Mapper getRegistry() {
		return null;
	}

	static boolean isStackTraceEnabled(String name) {
		// Commas are added on both sides so that only whole names match: with "a.b,c", the name
		// "a" does not match, but "c" and "a.b" do. The property is read once, when the class
		// loads.
		return stackTraceNames.length() > 0 && ("," + stackTraceNames + ",").contains("," + name + ",");
	}

	/**
	 * Told when a log is attached to a controller; nothing listens in this library.
	 */
	void logAdded(AbstractLog log) {
	}

	/**
	 * Told when a record was written to at least one log; nothing listens in this library.
	 */
	void recordLogged(LogMessage record) {
	}

	interface Context {
		long getThreadId();

		String getSessionId();
	}
}

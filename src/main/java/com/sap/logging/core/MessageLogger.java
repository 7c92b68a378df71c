package com.sap.logging.core;

import com.sap.logging.core.events.EventLog;

/**
 * Reports of the library about itself (a log added, a property changed, a failing filter or log).
 * Each goes to the event log, or to the location given, as one message: component, message id and
 * text, followed by its arguments.
 */
public class MessageLogger {
	/**
	 * Values of the SeverityNames scale: 300 is Info and 400 is Warning.
	 */
	private static final int INFO = 300;
	private static final int WARNING = 400;

	public static void info(String component, String message, Object[] args) {
		// The component comes before the message, separated by one space.
		EventLog.log(INFO, component + " " + message, args);
	}

	public static void log(int severity, String message, String[] args) {
		EventLog.log(severity, message, args);
	}

	public static void logWithId(int severity, String component, String messageId, String message, String[] args) {
		EventLog.log(severity, component + " " + messageId + " " + message, args);
	}

	public static void logAt(int severity, LogBackend location, String component, String messageId, String message, Object[] args) {
		// Goes to the given location, not to the event log.
		location.logAt(severity, component + " " + messageId + " " + message, args);
	}

	public static void logException(Exception e) {
		// Exceptions are always reported at WARNING with the fixed text "Exception".
		EventLog.logThrowable(WARNING, "Exception", e);
	}

	public static void log(Exception e) {
		logException(e);
	}

	/**
	 * The instance methods only delegate to the static ones, for callers that hold the shared
	 * instance.
	 */
	public void logMessage(int severity, String message, String[] args) {
		log(severity, message, args);
	}

	public void logChange(String component, String message, Object[] args) {
		info(component, message, args);
	}

	public void logError(int severity, String component, String messageId, String message, String[] args) {
		logWithId(severity, component, messageId, message, args);
	}

	public void logThrowable(Exception e) {
		logException(e);
	}
}

package com.sap.logging.core.events;

import com.sap.logging.core.AbstractLog;
import com.sap.logging.core.LogBackend;

/**
 * The library's own log, where MessageLogger reports. It is a location of its own outside the
 * registry, so the application's severities and logs do not reach it; it logs nothing until a
 * severity is set (see the "eventLog" property in LogController).
 */
public class EventLog {
	/**
	 * Built with the one-argument constructor, as LogRegistry builds its root, and never put in
	 * the registry, so the registry's locations cannot reach it.
	 */
	private static final LogBackend events = new LogBackend("EventLog") {
	};

	public static void setSeverity(int severity) {
		events.setSeverity(severity);
	}

	public static void addLog(AbstractLog log) {
		events.addLog(log);
	}

	public static void log(int severity, String message, Object[] args) {
		events.logAt(severity, message, args);
	}

	public static void logThrowable(int severity, String message, Throwable t) {
		events.logThrowable(severity, message, t);
	}
}

/*
 * Wraps the LogBackend passed to the constructor and hands each log message to it unchanged.
 */
package com.sap.research.amc.logging;

import com.sap.logging.core.LogBackend;

public class Logger {

	// Logging is always reported as disabled
	public boolean isEnabled() {
		return false;
	}

	private LogBackend backend;

	public Logger(LogBackend backend) {
		this.backend = backend;
	}

	public void log(String msg) {
		backend.logEntry(msg);
	}
}

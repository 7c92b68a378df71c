/*
 * Wraps one LogMessage reference in a serializable object; no accessors are offered.
 */
package com.sap.logging.core;

import java.io.Serializable;

public class LogMessageHolder implements Serializable{

	private LogMessage logMessage;
	
	public LogMessageHolder (LogMessage logMessage) {
		this.logMessage = logMessage;
	}
}

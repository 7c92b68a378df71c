package com.sap.logging.core;

/**
 * Common base of logs, controllers and messages; it hands logs the reporter for the library's own
 * messages.
 */
public abstract class AbstractLogRecord {

	/**
	 * One instance, created when this class loads and shared by every subclass.
	 */
	protected static final MessageLogger messageLogger = new MessageLogger();
}

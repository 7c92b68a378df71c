package com.sap.logging.core;

/**
 * A custom filter: a record is published only when every filter of its controller and log accepts
 * it.
 */
public interface LogFilter {

	/**
	 * Return false to drop the record; one rejecting filter is enough.
	 */
	boolean accepts(LogMessage record);
}

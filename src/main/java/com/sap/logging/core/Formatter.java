package com.sap.logging.core;

/**
 * Turns a record into the text a log writes. Header and footer are empty unless a formatter
 * supplies them.
 */
public abstract class Formatter {

	/* text written in front of the free-text fields; empty by default */
	protected String fieldPrefix = "";

	/**
	 * Subclasses must supply the text of one record; header and footer stay optional.
	 */
	public abstract String format(LogMessage record);

	public String getHeader(AbstractLog log) {
		return "";
	}

	public String getFooter(AbstractLog log) {
		return "";
	}
}

package com.sap.logging.core;

/**
 * Texts of the library's own messages, with their arguments as {0}, {1}, ...
 */
public class Messages {

	/* arguments: kind of log, log name, controller name */
	public static String addLogMessage() {
		// Callers must pass the arguments in this order, as {0} to {2}.
		return "{0} ({1}) is added to {2}";
	}

	/* arguments: property, kind of object, its name, old value, new value */
	public static String propertyChanged() {
		// Five arguments; {3} and {4} are the old and new value.
		return "Property {0} of {1} ({2}) is changed from {3} to {4}";
	}
}

package com.sap.logging.core;

/**
 * Names of the record types: 0 is a plain message, 1 a message with arguments.
 */
public class RecordTypeNames {

	public static String nameOf(int type) {
		switch (type) {
			case 0:
				return "Plain";
			case 1:
				return "Arguments";
			default:
				// An unknown type is written as its number, e.g. 2 gives "2".
				return String.valueOf(type);
		}
	}
}

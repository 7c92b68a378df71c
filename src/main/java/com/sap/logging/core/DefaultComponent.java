package com.sap.logging.core;

/**
 * Component named by a descriptor that sets none.
 */
public class DefaultComponent {

	public static String get() {
		// Always the empty string, whatever the descriptor.
		return "";
	}
}

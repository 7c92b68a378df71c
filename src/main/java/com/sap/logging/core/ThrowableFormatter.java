package com.sap.logging.core;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes a throwable as text: its stack trace with its causes.
 */
public class ThrowableFormatter {

	public static String format(Throwable t) {
		StringWriter text = new StringWriter();
		// Includes causes and suppressed exceptions; a null throwable throws NullPointerException.
		t.printStackTrace(new PrintWriter(text));
		return text.toString();
	}
}

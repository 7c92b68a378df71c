package com.sap.logging.core.matching;

/**
 * Enables a severity for the controllers under one name, even below their own threshold. A name
 * matches when it is the matcher's name or lies below it ("a.b" and "a.b.c" under "a.b"; every name
 * under the empty root name), and a severity when it is at or above the matcher's.
 */
public class SeverityMatcher {
	private final String name;
	private final int severity;

	public SeverityMatcher(String name, int severity) {
		this.name = name;
		this.severity = severity;
	}

	public boolean matches(String name, int severity) {
		// The added dot stops plain prefix matches: under "a.b", "a.bc" does not match but "a.b.c"
		// does.
		return severity >= this.severity && (this.name.length() == 0 || name.equals(this.name) || name.startsWith(this.name + "."));
	}
}

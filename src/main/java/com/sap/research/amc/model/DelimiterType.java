package com.sap.research.amc.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Delimiter Type</b></em>', and utility methods for
 * working with them.
 */
public enum DelimiterType implements Enumerator {
	/**
	 * The '<em><b>CONSTANT VALUE</b></em>' literal object.
	 */
	CONSTANT_VALUE(0, "CONSTANT_VALUE", "CONSTANT_VALUE"),

	/**
	 * The '<em><b>CONCAT DELIMITERS</b></em>' literal object.
	 */
	CONCAT_DELIMITERS(1, "CONCAT_DELIMITERS", "CONCAT_DELIMITERS"),

	/**
	 * The '<em><b>EXTRACT DELIMITERS</b></em>' literal object.
	 */
	EXTRACT_DELIMITERS(2, "EXTRACT_DELIMITERS", "EXTRACT_DELIMITERS");

	/**
	 * Returns the literal with the given label, or null if there is none.
	 */
	public static DelimiterType fromLabel(String label) {
		// Matching is by label via toString(), not by name; an unknown label gives null.
		for (int i = 0; i < VALUES.length; ++i) {
			DelimiterType result = VALUES[i];
			if (result.toString().equals(label)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Creates a literal with the given index, name, and label.
	 */
	private DelimiterType(int index, String name, String label) {
		this.index = index;
		this.name = name;
		this.label = label;
	}

	/**
	 * Returns the index value of the enumerator.
	 */
	@Override
	public int getValue() {
		return index;
	}

	/**
	 * Returns the name of the enumerator.
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Returns the label of the enumerator.
	 */
	@Override
	public String getLiteral() {
		return label;
	}

	/**
	 * Returns the label of the enumerator.
	 */
	@Override
	public String toString() {
		return label;
	}

	private final int index;
	private final String name;
	private final String label;

	/**
	 * Array order matches the index values 0 to 2 passed to each constant.
	 */
	private static final DelimiterType[] VALUES = { CONSTANT_VALUE, CONCAT_DELIMITERS, EXTRACT_DELIMITERS, };

	/**
	 * Read-only view; callers cannot change the literal list.
	 */
	public static final List<DelimiterType> VALUE_LIST = Collections.unmodifiableList(Arrays.asList(VALUES));

}

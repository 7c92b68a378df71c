package com.sap.research.amc.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Operation Type</b></em>', and utility methods for
 * working with them.
 */
public enum OperationType implements Enumerator {
	/**
	 * The '<em><b>CONSTANT</b></em>' literal object.
	 */
	CONSTANT(0, "CONSTANT", "CONSTANT"),

	/**
	 * The '<em><b>MOVE</b></em>' literal object.
	 */
	MOVE(1, "MOVE", "MOVE"),

	/**
	 * The '<em><b>EXTRACT</b></em>' literal object.
	 */
	EXTRACT(2, "EXTRACT", "EXTRACT"),

	/**
	 * The '<em><b>CONCAT</b></em>' literal object.
	 */
	CONCAT(3, "CONCAT", "CONCAT"),

	/**
	 * The '<em><b>COMPLEX</b></em>' literal object.
	 */
	COMPLEX(4, "COMPLEX", "");

	/**
	 * Returns the literal with the given label, or null if there is none.
	 */
	public static OperationType fromLabel(String label) {
		// Matching is by label; COMPLEX has an empty label, so an empty string maps to COMPLEX.
		for (int i = 0; i < VALUES.length; ++i) {
			OperationType result = VALUES[i];
			if (result.toString().equals(label)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Creates a literal with the given index, name, and label.
	 */
	private OperationType(int index, String name, String label) {
		// Index, name and label are fixed per constant and never change.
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
	 * Array order matches the index values 0 to 4 passed to each constant.
	 */
	private static final OperationType[] VALUES = { CONSTANT, MOVE, EXTRACT, CONCAT, COMPLEX, };

	/**
	 * Read-only view; callers cannot change the literal list.
	 */
	public static final List<OperationType> VALUE_LIST = Collections.unmodifiableList(Arrays.asList(VALUES));

}

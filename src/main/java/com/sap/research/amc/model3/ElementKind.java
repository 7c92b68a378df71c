package com.sap.research.amc.model3;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ElementKind implements Enumerator {

	/**
	 * The '<em><b>OSE ATTRIBUTE</b></em>' literal object.
	 */
	OSE_ATTRIBUTE(0, "OSE_ATTRIBUTE", "OSE_ATTRIBUTE"),

	/**
	 * The '<em><b>OSE RELATION</b></em>' literal object.
	 */
	OSE_RELATION(1, "OSE_RELATION", "OSE_RELATION"),

	/**
	 * The '<em><b>OSE CLASS</b></em>' literal object.
	 */
	OSE_CLASS(2, "OSE_CLASS", "OSE_CLASS");

	/**
	 * An array of all the '<em><b>Element Kind</b></em>' enumerators.
	 */
	private static final ElementKind[] VALUE_ARRAY = new ElementKind[] {OSE_ATTRIBUTE, OSE_RELATION, OSE_CLASS, };

	/**
	 * A public read-only list of all the '<em><b>Element Kind</b></em>' enumerators.
	 */
	public static final List<ElementKind> VALUES = Collections.unmodifiableList(Arrays.asList(VALUE_ARRAY));

	/**
	 * Returns the '<em><b>Element Kind</b></em>' literal with the specified literal value.
	 * 
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static ElementKind get(String literal) {
		// Compares with toString(), which returns the text rather than the label. A null or
		// unknown literal returns null without throwing.
		for (int i = 0; i < VALUE_ARRAY.length; ++i) {
			ElementKind result = VALUE_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	private final int code;

	private final String label;

	private final String text;

	/**
	 * Each code equals the constant's declaration index, 0 for OSE_ATTRIBUTE to 2 for OSE_CLASS.
	 */
	ElementKind(int code, String label, String text) {
		this.code = code;
		this.label = label;
		this.text = text;

	}

	@Override
	public int getValue() {
		return code;
	}

	/**
	 * The same number as {@link #getValue()}, the constant's declaration index.
	 */
	public int getCode() {
		return code;
	}

	@Override
	public String getName() {
		return label;
	}

	@Override
	public String getLiteral() {
		return text;
	}

	/**
	 * get relies on this returning the text; change both together.
	 */
	@Override
	public String toString() {
		return text;
	}

} // ElementKind

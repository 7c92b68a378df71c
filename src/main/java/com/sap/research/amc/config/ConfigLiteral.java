package com.sap.research.amc.config;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The enumerator of the configuration enums: the value is the constant's position, the name is
 * the constant's name and the literal is the value as text, so the package's default literal "0"
 * stands for the first constant.
 */
interface ConfigLiteral extends Enumerator {

	/**
	 * Declared so the defaults below can call the enum's own ordinal and name.
	 */
	int ordinal();

	String name();

	@Override
	default int getValue() {
		return ordinal();
	}

	@Override
	default String getName() {
		return name();
	}

	@Override
	default String getLiteral() {
		// e.g. the third constant gives "2"; reordering the constants changes the stored literals.
		return Integer.toString(ordinal());
	}

} // ConfigLiteral

package com.sap.research.amc.config;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The enumerator of the configuration enums: the value is the constant's position, name and
 * literal are the constant's name.
 */
interface ConfigLiteral extends Enumerator {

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
		return name();
	}

} // ConfigLiteral

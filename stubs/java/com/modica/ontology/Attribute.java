/*
 * Stand-in for an attribute of a term of the ontology-matching library behind NisBOntobuilderMatcher
 * and OntoBuilderDataProcessor2 (can't be had): a named value. Called members only.
 */
package com.modica.ontology;

public class Attribute {

	private String name;
	private Object value;

	public Attribute(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}

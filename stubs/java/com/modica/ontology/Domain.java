/*
 * Stand-in for the domain (value type) of a term of the ontology-matching library behind
 * NisBOntobuilderMatcher and OntoBuilderDataProcessor2 (can't be had). Called members only.
 */
package com.modica.ontology;

public class Domain {

	private String name;
	private String type;

	public Domain(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}
}

/*
 * Stand-in for a class of an ontology of the ontology-matching library behind NisBOntobuilderMatcher
 * and OntoBuilderDataProcessor2 (can't be had): a named class terms belong to. Called members only.
 */
package com.modica.ontology;

public class OntologyClass {

	private String name;

	public OntologyClass(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

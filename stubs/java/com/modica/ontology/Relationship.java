/*
 * Stand-in for a relationship between two terms of the ontology-matching library behind
 * NisBOntobuilderMatcher (can't be had): source term, name, target term. Called members only.
 */
package com.modica.ontology;

public class Relationship {

	private Term source;
	private String name;
	private Term target;

	public Relationship(Term source, String name, Term target) {
		this.source = source;
		this.name = name;
		this.target = target;
	}
}

/*
 * Stand-in for the model of an ontology of the ontology-matching library behind
 * NisBOntobuilderMatcher and OntoBuilderDataProcessor2 (can't be had): its classes and its top-level
 * terms (each with the terms nested under it). Called members only.
 */
package com.modica.ontology;

import java.util.ArrayList;
import java.util.List;

public class OntologyModel {

	private String name;
	private String title;
	private boolean light;
	private List<OntologyClass> classes = new ArrayList<OntologyClass>();
	private List<Term> terms = new ArrayList<Term>();

	public OntologyModel(String name, String title) {
		this.name = name;
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public boolean isLight() {
		return light;
	}

	public void setLight(boolean light) {
		this.light = light;
	}

	public void addClass(OntologyClass ontologyClass) {
		classes.add(ontologyClass);
	}

	/** The class of that name, or null */
	public OntologyClass findClass(String className) {
		for (OntologyClass ontologyClass : classes) {
			if (ontologyClass.getName() == null ? className == null : ontologyClass.getName().equals(className))
				return ontologyClass;
		}
		return null;
	}

	/** Adds a top-level term */
	public void addTerm(Term term) {
		terms.add(term);
	}

	/** The top-level terms */
	public List<Term> getTerms() {
		return terms;
	}

	/** The term with that id, top-level or nested, or null */
	public Term getTermByID(String id) {
		for (Term term : terms) {
			Term found = term.find(id);
			if (found != null)
				return found;
		}
		return null;
	}
}

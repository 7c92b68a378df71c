/*
 * Stand-in for an ontology of the ontology-matching library behind NisBOntobuilderMatcher and
 * OntoBuilderDataProcessor2 (can't be had): the ontology of a model, whose terms the matching
 * algorithms compare. Called members only.
 */
package com.modica.ontology;

public class Ontology {

	private OntologyModel model;

	public Ontology(OntologyModel model) {
		this.model = model;
	}

	public String getName() {
		return model.getName();
	}

	public int getTermsCount() {
		return model.getTerms().size();
	}

	/** The top-level term at that index */
	public Term getTerm(int index) {
		return model.getTerms().get(index);
	}

	/** The term with that id, top-level or nested, or null */
	public Term getTermByID(String id) {
		return model.getTermByID(id);
	}

	/**
	 * Prepares the terms for matching. The algorithms compare names in normalized form (lower case,
	 * letters and digits only) themselves, so the terms are left as they are.
	 */
	public void normalize() {
	}
}

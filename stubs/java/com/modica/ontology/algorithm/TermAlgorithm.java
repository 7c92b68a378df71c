/*
 * Stand-in for the term algorithm of the ontology-matching library behind OntoBuilderDataProcessor2
 * (can't be had): "Term Match" compares the terms' names.
 */
package com.modica.ontology.algorithm;

import com.modica.ontology.Term;

public class TermAlgorithm extends Algorithm {

	@Override
	public String getName() {
		return "Term Match";
	}

	@Override
	protected double similarity(Term candidate, Term target) {
		return nameSimilarity(candidate.getName(), target.getName());
	}
}

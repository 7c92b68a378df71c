/*
 * Stand-in for the term and value algorithm of the ontology-matching library behind
 * OntoBuilderDataProcessor2 (can't be had): "Term and Value Match" averages the similarity of the
 * terms' names and that of their values.
 */
package com.modica.ontology.algorithm;

import com.modica.ontology.Term;

public class TermValueAlgorithm extends Algorithm {

	@Override
	public String getName() {
		return "Term and Value Match";
	}

	@Override
	protected double similarity(Term candidate, Term target) {
		return (nameSimilarity(candidate.getName(), target.getName()) + nameSimilarity(candidate.getValue(), target.getValue())) / 2;
	}
}

/*
 * Stand-in for the value algorithm of the ontology-matching library behind OntoBuilderDataProcessor2
 * (can't be had): "Value Match" compares the terms' values.
 */
package com.modica.ontology.algorithm;

import com.modica.ontology.Term;

public class ValueAlgorithm extends Algorithm {

	@Override
	public String getName() {
		return "Value Match";
	}

	@Override
	protected double similarity(Term candidate, Term target) {
		return nameSimilarity(candidate.getValue(), target.getValue());
	}
}

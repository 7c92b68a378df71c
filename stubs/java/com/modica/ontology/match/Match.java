/*
 * Stand-in for a match of the ontology-matching library behind NisBOntobuilderMatcher and
 * OntoBuilderDataProcessor2 (can't be had): a term of the candidate ontology, a term of the target
 * ontology and how well they match (effectiveness, 0 to 1). Called members only.
 */
package com.modica.ontology.match;

import com.modica.ontology.Term;

public class Match {

	private Term candidateTerm;
	private Term targetTerm;
	private double effectiveness;

	public Match(Term candidateTerm, Term targetTerm, double effectiveness) {
		this.candidateTerm = candidateTerm;
		this.targetTerm = targetTerm;
		this.effectiveness = effectiveness;
	}

	public Term getCandidateTerm() {
		return candidateTerm;
	}

	public Term getTargetTerm() {
		return targetTerm;
	}

	public double getEffectiveness() {
		return effectiveness;
	}

	@Override
	public String toString() {
		return candidateTerm + " <-> " + targetTerm + ": " + effectiveness;
	}
}

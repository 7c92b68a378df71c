/*
 * Stand-in for the combined algorithm of the ontology-matching library behind NisBOntobuilderMatcher
 * and OntoBuilderDataProcessor2 (can't be had): "Combined Match" weighs the similarity of the
 * terms' names twice and that of their parents' names (1 if neither has a parent, 0 if only one
 * has) once.
 */
package com.modica.ontology.algorithm;

import com.modica.ontology.Term;

public class CombinedAlgorithm extends Algorithm {

	@Override
	public String getName() {
		return "Combined Match";
	}

	@Override
	protected double similarity(Term candidate, Term target) {
		Term candidateParent = candidate.getParent();
		Term targetParent = target.getParent();
		double parents;
		if (candidateParent == null || targetParent == null)
			parents = candidateParent == targetParent ? 1 : 0;
		else
			parents = nameSimilarity(candidateParent.getName(), targetParent.getName());
		return (2 * nameSimilarity(candidate.getName(), target.getName()) + parents) / 3;
	}
}

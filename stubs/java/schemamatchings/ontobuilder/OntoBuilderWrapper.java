/*
 * Stand-in for the entry point of the ontology-matching library behind NisBOntobuilderMatcher and
 * OntoBuilderDataProcessor2 (can't be had): matches two ontologies with the algorithm of the given
 * name, "Term Match" (term names), "Combined Match" (names and parents' names), "Value Match" or
 * "Term and Value Match". Called members only.
 */
package schemamatchings.ontobuilder;

import com.modica.ontology.Ontology;
import com.modica.ontology.algorithm.Algorithm;
import com.modica.ontology.algorithm.CombinedAlgorithm;
import com.modica.ontology.algorithm.TermAlgorithm;
import com.modica.ontology.algorithm.TermValueAlgorithm;
import com.modica.ontology.algorithm.ValueAlgorithm;
import com.modica.ontology.match.MatchInformation;

public class OntoBuilderWrapper {

	private Algorithm[] algorithms = { new TermAlgorithm(), new ValueAlgorithm(), new TermValueAlgorithm(),
			new CombinedAlgorithm() };

	/**
	 * @return the matches between the terms of the candidate and those of the target ontology
	 * @throws OntoBuilderWrapperException if no algorithm has that name
	 */
	public MatchInformation matchOntologies(Ontology candidate, Ontology target, String algorithmName)
			throws OntoBuilderWrapperException {
		for (Algorithm algorithm : algorithms) {
			if (algorithm.getName().equals(algorithmName))
				return algorithm.match(candidate, target);
		}
		throw new OntoBuilderWrapperException("Unknown algorithm " + algorithmName);
	}
}

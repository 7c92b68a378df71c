/*
 * Stand-in for the result of matching two ontologies in the ontology-matching library behind
 * NisBOntobuilderMatcher and OntoBuilderDataProcessor2 (can't be had): the matches an algorithm
 * selected. Called members only.
 */
package com.modica.ontology.match;

import java.util.ArrayList;
import java.util.List;

public class MatchInformation {

	private List<Match> matches = new ArrayList<Match>();

	public void addMatch(Match match) {
		matches.add(match);
	}

	public List<Match> getMatches() {
		return matches;
	}
}

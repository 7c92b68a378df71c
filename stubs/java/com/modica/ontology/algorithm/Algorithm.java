/*
 * Stand-in for a matching algorithm of the ontology-matching library behind NisBOntobuilderMatcher
 * and OntoBuilderDataProcessor2 (can't be had). It scores every pair of a term of the candidate
 * ontology and a term of the target ontology (top-level and nested terms alike) and selects the
 * pairs one to one, best first, down to a score of 0.6; the score is the match's effectiveness.
 * Names are compared in normalized form (lower case, letters and digits only) by the Dice
 * coefficient of their letter pairs.
 */
package com.modica.ontology.algorithm;

import com.modica.ontology.Ontology;
import com.modica.ontology.Term;
import com.modica.ontology.match.Match;
import com.modica.ontology.match.MatchInformation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class Algorithm {

	private static final double THRESHOLD = 0.6;

	/** The name the algorithm is asked for by, e.g. Term Match */
	public abstract String getName();

	/** How well two terms match, 0 to 1 */
	protected abstract double similarity(Term candidate, Term target);

	public MatchInformation match(Ontology candidate, Ontology target) {
		List<Match> scored = new ArrayList<Match>();
		for (Term candidateTerm : terms(candidate)) {
			for (Term targetTerm : terms(target)) {
				double effectiveness = similarity(candidateTerm, targetTerm);
				if (effectiveness >= THRESHOLD)
					scored.add(new Match(candidateTerm, targetTerm, effectiveness));
			}
		}
		scored.sort((a, b) -> Double.compare(b.getEffectiveness(), a.getEffectiveness()));
		MatchInformation result = new MatchInformation();
		Set<Term> matched = new HashSet<Term>();
		for (Match match : scored) {
			if (!matched.contains(match.getCandidateTerm()) && !matched.contains(match.getTargetTerm())) {
				matched.add(match.getCandidateTerm());
				matched.add(match.getTargetTerm());
				result.addMatch(match);
			}
		}
		return result;
	}

	/** The Dice coefficient of the letter pairs of two names in normalized form; 0 if either is null */
	protected static double nameSimilarity(String name1, String name2) {
		if (name1 == null || name2 == null)
			return 0;
		List<String> pairs1 = letterPairs(name1);
		List<String> pairs2 = letterPairs(name2);
		if (pairs1.isEmpty() || pairs2.isEmpty())
			return normalize(name1).equals(normalize(name2)) ? 1 : 0;
		int total = pairs1.size() + pairs2.size();
		int common = 0;
		for (String pair : pairs1) {
			if (pairs2.remove(pair))
				common++;
		}
		return 2.0 * common / total;
	}

	private static String normalize(String name) {
		return name.toLowerCase().replaceAll("[^\\p{L}\\p{N}]", "");
	}

	private static List<String> letterPairs(String name) {
		String normalized = normalize(name);
		List<String> pairs = new ArrayList<String>();
		for (int i = 0; i + 1 < normalized.length(); i++)
			pairs.add(normalized.substring(i, i + 2));
		return pairs;
	}

	/** The terms of an ontology, top-level and nested, each once (by id) */
	private static Iterable<Term> terms(Ontology ontology) {
		Map<String, Term> terms = new LinkedHashMap<String, Term>();
		for (int i = 0; i < ontology.getTermsCount(); i++)
			collect(ontology.getTerm(i), terms);
		return terms.values();
	}

	private static void collect(Term term, Map<String, Term> terms) {
		if (terms.putIfAbsent(term.getId(), term) == null) {
			for (int i = 0; i < term.getTermsCount(); i++)
				collect(term.getTerm(i), terms);
		}
	}
}

/*
 * Maps each token to its Porter stem with OpenNLP, keeping the input's order, length and
 * duplicates.
 */
package com.sap.research.amc.matching.similarity;

import opennlp.tools.stemmer.PorterStemmer;

import java.util.ArrayList;
import java.util.List;

/**
 * Reduces tokens to their stems (Porter's algorithm).
 */
public class Stemmer {

	public static List<String> stem(List<String> tokens) {
		// A new stemmer for each call, so concurrent calls share no stemmer state.
		PorterStemmer stemmer = new PorterStemmer();
		List<String> stems = new ArrayList<String>();
		for (String token : tokens)
			stems.add(stemmer.stem(token));
		return stems;
	}
}

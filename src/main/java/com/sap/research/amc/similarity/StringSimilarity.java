/*
 * Scores a pair by comparing the word arrays of the two components. The constructor fixes the
 * measure to soft TF-IDF, which compares the arrays directly with the context's index. For other
 * measures the words are joined with trailing spaces, lower-cased and passed to the shared string
 * similarity together with the observer's synonym groups.
 */
package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.matching.similarity.SoftTfidfScorer;
import com.sap.research.amc.matching.similarity.StringSimilarityType;

public class StringSimilarity extends SimilarityBase {

	private final StringSimilarityType measureType;
	private final SoftTfidfScorer softTfIdf;

	public StringSimilarity(ComparisonContext context, MatcherSettings settings) {
		super(MatcherType2.ANNOTATION.toString(), context);
		// Only this measure gets the context's soft TF-IDF index; softTfIdf stays null otherwise.
		measureType = StringSimilarityType.SIM_STR_SOFTTFIDF;
		if (measureType == StringSimilarityType.SIM_STR_SOFTTFIDF) {
			softTfIdf = context.getIdIndex();
		} else {
			softTfIdf = null;
		}
	}

	@Override
	public float computeScore(int leftIdx, int rightIdx) {

		String[] leftTerms = getLeftTerm(leftIdx).getWords();
		String[] rightTerms = getRightTerm(rightIdx).getWords();

		if (leftTerms == null || rightTerms == null) {
			// A component without words gives -1, meaning no score.
			return -1;
		}

		if (measureType == StringSimilarityType.SIM_STR_SOFTTFIDF) {
			return (softTfIdf.compareTokenArrays(leftTerms, rightTerms));
		}

		StringBuffer buffer1 = new StringBuffer();
		StringBuffer buffer2 = new StringBuffer();

		// Each word is followed by one space, so ["a", "b"] becomes "a b ".
		for (int i = 0; i < leftTerms.length; i++) {
			buffer1.append(leftTerms[i] + " ");
		}
		for (int i = 0; i < rightTerms.length; i++) {
			buffer2.append(rightTerms[i] + " ");
		}
		String string1 = buffer1.toString();
		String string2 = buffer2.toString();

		return computeStringScore(measureType, string1, string2);
	}

	public float computeStringScore(StringSimilarityType option, String string1, String string2) {

		if (string1 == null || string2 == null) {
			return 0.0f;
		}

		float result = 0.0f;
		string1 = string1.toLowerCase();
		string2 = string2.toLowerCase();
		// Strings that are equal after lower-casing score 1 without calling the general
		// comparison.
		if (string1.equals(string2)) {
			result = 1;
		} else {
			result = com.sap.research.amc.matching.similarity.StringSimilarity.compare(string1, string2, option, context.getObserver().getSynonymGroups());
		}
		return result;
	}
}

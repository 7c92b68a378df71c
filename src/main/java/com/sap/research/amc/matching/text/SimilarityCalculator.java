package com.sap.research.amc.matching.text;

import com.sap.research.amc.MatchingSettings;
import com.sap.research.amc.matching.similarity.StringSimilarity;
import com.sap.research.amc.matching.similarity.StringSimilarityType;
import com.sap.research.amc.matching.similarity.preprocess.PreprocessResources;
import com.sap.research.amc.matching.similarity.preprocess.SynonymGroups;
import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.similarity.matrix.Matrix;
import com.sap.research.amc.similarity.matrix.MatrixFactory;

/**
 * Scores a pair of term ids, the left one of the left cache and the right one of the right cache:
 * the best of the default string measures ({@link MatchingSettings#simMeasures}), each pair
 * computed once.
 */
public class SimilarityCalculator implements Similarity {

	private final ModelCache left;
	private final ModelCache right;
	private final SynonymGroups synonyms;
	private final Matrix scores;

	public SimilarityCalculator(ModelCache left, ModelCache right, PreprocessResources resources) {
		this.left = left;
		this.right = right;
		this.synonyms = resources.getSynonymGroups();
		// Sized by the term counts at construction, so term ids must be below each cache's term
		// count.
		scores = MatrixFactory.create(left.getTermCount(), right.getTermCount());
	}

	@Override
	public float score(int leftTerm, int rightTerm) {
		float result = scores.get(leftTerm, rightTerm);
		// Stored scores start at 0 and only grow, so they never collide with the -2 mark.
		if (result == -2f) {
			// Starting at 0 floors the result: negative measure values are dropped, and an empty
			// measure list gives 0.
			result = 0f;
			for (StringSimilarityType measure : MatchingSettings.simMeasures) {
				result = Math.max(result, StringSimilarity.compare(left.getTerm(leftTerm), right.getTerm(rightTerm), measure, synonyms));
			}
			// Concurrent callers may compute the same cell twice; the last write stays.
			scores.set(leftTerm, rightTerm, result);
		}
		return result;
	}
}

/*
 * Forwards each pair to the context's matrix provider and adds no cache of its own, since it
 * implements Similarity directly rather than extending SimilarityBase.
 */
package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.config.MatcherSettings;

public class DelegatingSimilarity implements Similarity {

	private ComparisonContext context;

	public DelegatingSimilarity(ComparisonContext context, MatcherSettings settings) {
		this.context = context;
	}

	@Override
	public float score(int leftIdx, int rightIdx) {
		return this.context.getMatrixProvider().score(leftIdx, rightIdx);
	}
}

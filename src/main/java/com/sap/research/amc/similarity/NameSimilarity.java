/*
 * Scores two entities by the term ids cached for each side, comparing them as sets with an
 * averaging set measure whose only element distance function is the context's similarity. The set
 * settings are built once in the constructor; each call wraps the two term arrays in read-only
 * list views and creates the measure anew.
 */
package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.aggregation.SetMeasures;
import com.sap.research.amc.config.MatcherConfigFactory;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.config.SetSettings;
import com.sap.research.amc.config.SetSimilarity;

import java.util.AbstractList;

public class NameSimilarity extends SimilarityBase {

	private final SetSettings measure;
	private final Similarity[] distanceFunctions = new Similarity[1];

	public NameSimilarity(ComparisonContext context, MatcherSettings settings) {
		super(MatcherType2.NAME.toString(), context);

		// configure and create matcher
		measure = MatcherConfigFactory.DEFAULT.createSetSettings();
		measure.setSimilarity(SetSimilarity.COM_SET_SIMAVERAGE);

		distanceFunctions[0] = context.getSimilarity();
	}

	@Override
	public float computeScore(int leftEntityId, int rightEntityId) {
		// grab the terms from the cache
		int[] sourceTerms = context.getLeftCache().getTerms(leftEntityId);
		// A side with no cached terms, whether null or empty, gives -1 instead of a score, so no
		// set comparison is made.
		if (sourceTerms == null || sourceTerms.length == 0) {
			return -1;
		}
		int[] targetTerms = context.getRightCache().getTerms(rightEntityId);
		if (targetTerms == null || targetTerms.length == 0) {
			return -1;
		}

		// compute similarity using a set matcher
		return SetMeasures.createMeasure(measure, null, distanceFunctions).similarity(new IntArrayList(sourceTerms), new IntArrayList(targetTerms));
	}

	/**
	 * Wraps the array without copying, so the list follows later changes to it.
	 */
	private class IntArrayList extends AbstractList<Integer> {

		private final int[] values;

		public IntArrayList(int[] values) {
			this.values = values;
		}

		public Integer getValue(int index) {
			return values[index];
		}

		@Override
		public int size() {
			return values.length;
		}

		@Override
		public Integer get(int index) {
			return getValue(index);
		}
	}

}

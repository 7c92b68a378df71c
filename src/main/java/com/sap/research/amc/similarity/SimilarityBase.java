/*
 * Gives each measure a per-pair score cache. score checks a matrix sized by the left and right
 * element counts, and calls the subclass's computeScore only when the lookup returns -2; it then
 * stores the result and calls the onScored hook. Subclasses read components through getLeftTerm
 * and getRightTerm.
 */
package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.logging.Logger;
import com.sap.research.amc.logging.LoggerFactory;
import com.sap.research.amc.similarity.matrix.Matrix;
import com.sap.research.amc.similarity.matrix.MatrixFactory;

import java.util.List;

public abstract class SimilarityBase implements Similarity {

	protected final String name;
	protected final ComparisonContext context;

	private final Matrix cache;
	
	private Logger stats = null;
	
	protected SimilarityBase(String nameOfMeasure, ComparisonContext sourceOfTruth) {
		context = sourceOfTruth;
		name = nameOfMeasure;
		// Indices passed to score must lie within these element counts.
		cache = MatrixFactory.create(context.getLeft().getElements().size(), context.getRight().getElements().size());
	}

	protected Logger getStats()
	{
		if (stats == null)
		{
			stats = LoggerFactory.create(this.getClass());
		}
		
		return stats;
		
	}
	
	
	/**
	 * Runs only after a fresh computation, not on cache hits; it does nothing by default.
	 */
	protected void onScored(final int leftIdx, final int rightIdx, final float value) {
	}

	protected void cacheScore(int leftIdx, int rightIdx, float value) {

		// With no matrix nothing is stored, and lookupCache then returns -2, so every call
		// recomputes.
		if (cache != null) {
			cache.set(leftIdx, rightIdx, value);
		}

	}

	// -2 marks a pair whose score has not been cached
	protected final float lookupCache(int leftIdx, int rightIdx) {
		if (cache != null) {
			return cache.get(leftIdx, rightIdx);
		}

		return -2.0f;
	}

	protected abstract float computeScore(final int leftIdx, final int rightIdx);

	@Override
	public final float score(final int leftIdx, final int rightIdx) {

		float result = lookupCache(leftIdx, rightIdx);
		// A computed result of -2 is stored as the miss marker, so that pair is recomputed on
		// every call.
		if (result == -2.0F) {
			result = computeScore(leftIdx, rightIdx);
			cacheScore(leftIdx, rightIdx, result);
			onScored(leftIdx, rightIdx, result);
		}

		return result;

	}
	

	protected final Component getLeftTerm(final int leftIdx) {
		return context.getLeftCache().getComponent(leftIdx);
	}

	protected final Component getRightTerm(final int rightIdx) {
		return context.getRightCache().getComponent(rightIdx);
	}

	/**
	 * The first of an element's values, or null where the index holds none for it.
	 */
	protected static String firstValue(final List<String> values) {
		return values == null || values.isEmpty() ? null : values.get(0);
	}
}

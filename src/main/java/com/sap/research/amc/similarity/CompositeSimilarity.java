/*
 * Combines several configured sub-matchers into one score per element pair. scoreWith scores a
 * single pair; computeMatrix scores every pair from two index lists, and aggregate reduces that
 * matrix with the configured set measure. Accumulators gather the sub-scores: one is pooled and
 * guarded by a lock when threads run, and each acquireScratch must be paired with releaseScratch.
 * With one sub-matcher there is no accumulator or lock, and scores come straight from that
 * matcher.
 */
package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.MatchingSettings;
import com.sap.research.amc.aggregation.Accumulator;
import com.sap.research.amc.aggregation.Aggregator;
import com.sap.research.amc.aggregation.SetMeasures;
import com.sap.research.amc.config.AggregationSettings;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.config.SetSettings;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public abstract class CompositeSimilarity extends SimilarityBase {

	private final Similarity[] comparators;
	/**
	 * Created only when there is more than one sub-matcher; otherwise it is null, and
	 * acquireScratch returns null.
	 */
	protected final Accumulator scratchPool;
	protected AggregationSettings type;
	protected SetSettings config;
	/**
	 * Left null with a single sub-matcher; every use of it sits behind a comparators.length > 1
	 * check.
	 */
	private ReentrantLock poolLock;

	public CompositeSimilarity(ComparisonContext context, MatcherSettings settings) {
		super(settings.getName(), context);
		int count = settings.getMatchers().size();
		assert count > 0;

		if (count > 1) {
			type = settings.getAggregation();
			scratchPool = Aggregator.createAggregator(type);
			poolLock = new ReentrantLock();
		} else {
			scratchPool = null;
		}

		comparators = new Similarity[count];

		config = settings.getSetSettings();
		for (int matcherIndex = 0; matcherIndex < count; matcherIndex++) {
			MatcherSettings matcher = settings.getMatchers().get(matcherIndex);
			comparators[matcherIndex] = context.getMappingCache().getSimilarity(context, matcher);
		}

	}

	protected float[][] computeMatrix(List<Integer> leftIndices, List<Integer> rightIndices) {
		// Row i holds leftIndices[i] scored against every right index, so two left ids and three
		// right ids give a 2 by 3 matrix.
		final float[][] localMatrix = new float[leftIndices.size()][rightIndices.size()];

		if (comparators.length > 1) {
			// One accumulator serves the whole matrix; it is taken once and released after the
			// loops.
			Accumulator scratch = acquireScratch();
			for (int leftIndex = 0; leftIndex < leftIndices.size(); leftIndex++) {
				final int leftId = leftIndices.get(leftIndex);
				for (int rightIndex = 0; rightIndex < rightIndices.size(); rightIndex++) {
					final int rightId = rightIndices.get(rightIndex);

					localMatrix[leftIndex][rightIndex] = scoreWith(leftId, rightId, scratch);
				}
			}
			releaseScratch(scratch);
		} else {
			Similarity comparator = comparators[0];
			for (int leftIndex = 0; leftIndex < leftIndices.size(); leftIndex++) {
				final int leftId = leftIndices.get(leftIndex);
				for (int rightIndex = 0; rightIndex < rightIndices.size(); rightIndex++) {

					localMatrix[leftIndex][rightIndex] = comparator.score(leftId, rightIndices.get(rightIndex));
				}
			}
		}

		return localMatrix;
	}

	protected float scoreWith(final int leftIdx, final int rightIdx, Accumulator scratch) {
		if (comparators.length > 1) {

			// Clearing first drops the previous pair's state, since the same accumulator is reused
			// for each pair.
			scratch.reset();

			// stops early once the accumulator reports that further scores cannot change the result
			for (Similarity comparator : comparators) {
				if (scratch.accept(comparator.score(leftIdx, rightIdx), type)) {
					break;
				}
			}

			return scratch.value();
		} else {
			return comparators[0].score(leftIdx, rightIdx);
		}
	}

	protected Accumulator acquireScratch() {
		if (comparators.length > 1) {
			// the pooled accumulator is shared unless another thread currently holds it
			if (MatchingSettings.threadCount == 0 || poolLock.tryLock()) {
				return scratchPool;
			}
			return Aggregator.createAggregator(type);
		}

		return null;
	}

	protected void releaseScratch(final Accumulator scratch) {
		// Unlocks only for the thread that took the pool; a fresh accumulator from a contended
		// acquire needs no release, and a run with threadCount 0 took no lock.
		if (comparators.length > 1 && MatchingSettings.threadCount > 0 && poolLock.isHeldByCurrentThread()) {
			poolLock.unlock();
		}
	}

	protected float aggregate(final float[][] localMatrix) {
		// Reduces the matrix with the set-similarity measure taken from config.
		return SetMeasures.computeSimilarityDefault(localMatrix, config.getSimilarity());
	}

}

package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.aggregation.Aggregator;
import com.sap.research.amc.aggregation.SetMeasures;
import com.sap.research.amc.config.AggregationStrategy;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.config.SetSimilarity;
import com.sap.research.amc.model3.AttributeDescriptorSpec;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.PathBuilder;
import com.sap.research.amc.model3.PropertyMap;
import com.sap.research.amc.matching.similarity.StringSimilarity;
import com.sap.research.amc.matching.similarity.StringSimilarityType;

import java.util.ArrayList;
import java.util.List;

/**
 * Scoring weighted using a lexical knowledge base and string based similarity measures.
 * <p>
 * For each possible pair of entities, we select two representative terms (one per entity) and compute their similarity using synonyms and syntactic
 * comparison. Finally, the maximum is returned as the final score.
 * 
 */
public class HybridSimilarity extends SimilarityBase {

	/** alternative name cache */
	private PropertyMap sourceCache, targetCache;

	/**
	 * The per-term-pair metrics; each slot of the last matrix dimension holds one of these, in
	 * this order.
	 */
	private static StringSimilarityType[] STRING_METRICS = { StringSimilarityType.SIM_STR_USERSYN, StringSimilarityType.SIM_STR_TRIGRAM,
		StringSimilarityType.SIM_STR_EDITDIST, };
	/**
	 * Per term pair, the metric scores are reduced by this strategy before the set combination.
	 */
	private static AggregationStrategy AGGREGATION = AggregationStrategy.COM_AGG_SIMMAX;
	private static SetSimilarity COMBINATION = SetSimilarity.COM_SET_SIMAVERAGE;

	/**
	 * The settings argument is not read; the name caches come from the two sides of the context
	 * and may be null.
	 */
	public HybridSimilarity(ComparisonContext context, MatcherSettings settings) {
		super(MatcherType2.INSTANCE_HYBRID.toString(), context);

		// prepare name caches
		sourceCache = context.getLeft().getSampleInstance();
		targetCache = context.getRight().getSampleInstance();
	}

	@Override
	public float computeScore(int sourceEntityId, int targetEntityId) {
		// -1 marks "no score" for this pair, distinct from a computed 0.
		if (sourceCache == null || targetCache == null) {
			// no alternative name information available
			return -1;
		}

		// obtain names
		List<Integer> sourceRowIds = context.getLeftLookup().getMemberIds(sourceEntityId);
		List<Integer> targetRowIds = context.getRightLookup().getMemberIds(targetEntityId);

		String sourceName = null, targetName = null;
		Component sourceComponent = context.getLeftCache().getComponent(sourceEntityId);
		Component targetComponent = context.getRightCache().getComponent(targetEntityId);

		// lift name from model/instances for string-based approaches
		if (sourceComponent instanceof AttributeDescriptorSpec) {
			// if this is an attribute
			sourceName = ((AttributeDescriptorSpec) sourceComponent).getOntologyId();
			// Assumes both components have the same kind; a non-attribute target here would throw
			// ClassCastException.
			targetName = ((AttributeDescriptorSpec) targetComponent).getOntologyId();
		} else {
			// entity or instance
			sourceName = PathBuilder.buildPath(sourceRowIds, context.getLeftCache(), true);
			targetName = PathBuilder.buildPath(targetRowIds, context.getRightCache(), true);
		}

		// A leading slash is dropped so the cache lookup key matches, e.g. "/order" becomes
		// "order".
		if (sourceName.startsWith("/")) {
			sourceName = sourceName.substring(1);
		}
		if (targetName.startsWith("/")) {
			targetName = targetName.substring(1);
		}

		// retrieve relevant candidates from name cache
		List<String> sourceAlts = sourceCache.getIndex().lookup(sourceName);
		List<String> targetAlts = targetCache.getIndex().lookup(targetName);
		// Both sides need alternatives, otherwise the pair gets no score rather than 0.
		if (sourceAlts == null || targetAlts == null) {
			return -1;
		}

		// no alternatives on either side
		if (sourceAlts.isEmpty() || targetAlts.isEmpty()) {
			return -1;
		}

		// Starts at 0, so the result is the best alternative score, never below 0.
		float matchScore = 0;

		// match source against target alternatives
		if (sourceAlts != null) {
			// Only source alternatives are compared against the target's own name; with both lists
			// non-null here, the vice-versa branch is never taken.
			for (String alternativeName : sourceAlts) {
				float nameScore = computeStringSimilarity(alternativeName, targetComponent.getName());
				if (nameScore > matchScore) matchScore = nameScore;
			}
		}
		// match vice-versa
		else if (targetAlts != null) {
			for (String alternativeName : targetAlts) {
				float nameScore = computeStringSimilarity(alternativeName, sourceComponent.getName());
				if (nameScore > matchScore) matchScore = nameScore;
			}
		}

		return matchScore;
	}

	/**
	 * Compute string-based similarity and take the maximum of several approaches.
	 * 
	 * @param a
	 *            first string
	 * @param b
	 *            second string
	 * @return similarity measure
	 */
	protected float computeStringSimilarity(String a, String b) {
		// Null on either side counts as fully dissimilar.
		if (a == null || b == null) return 0;
		String lowerA = a.toLowerCase();
		String lowerB = b.toLowerCase();
		// Case-insensitive equality short-circuits to the maximum score of 1.
		if (lowerA.equals(lowerB)) return 1;

		/*
		 * We need to guarantee a certain minimum similarity level for whole string comparison sim(a,b) >= min_sim(a,b).
		 */
		float wholeStringMin = 0.0f;

		// use thesaurus for whole string comparison
		wholeStringMin = tokenSimilarity(StringSimilarityType.SIM_STR_USERSYN, lowerA, lowerB);

		// compute composite similarity score
		// obtain term representations of the original strings
		List<String> termsA = tokenize(a);
		List<String> termsB = tokenize(b);

		// termsA and termsB are unchanged between these two log lines, so both print the same
		// lists.
		if (getStats().isEnabled()) getStats().log("Before: " + termsA + "<->" + termsB);

		if (getStats().isEnabled()) getStats().log("After: " + termsA + "<->" + termsB);

		// prepare index and similarity matrix
		int sizeA = termsA.size();
		int sizeB = termsB.size();
		// Indexed as [term of a][term of b][metric]; an empty token list on either side gives an
		// empty matrix.
		float[][][] matrix = new float[sizeA][sizeB][STRING_METRICS.length];

		// loop over terms and compare them with each metric
		for (int ai = 0; ai < sizeA; ai++) {
			String termA = termsA.get(ai).toLowerCase();

			for (int bi = 0; bi < sizeB; bi++) {
				String termB = termsB.get(bi).toLowerCase();

				for (int mi = 0; mi < STRING_METRICS.length; mi++) {
					// perform string comparison
					float difference = tokenSimilarity(STRING_METRICS[mi], termA, termB);

					// cache
					matrix[ai][bi][mi] = difference;
				}
			}
		}

		// aggregate the metric scores per term pair
		float[][] sSimilarity = Aggregator.aggregate(matrix, AGGREGATION);

		// combine the term pair scores into a single value
		float avgScore = SetMeasures.computeSimilarityDefault(sSimilarity, COMBINATION);
		// The result is never below the thesaurus score of the whole strings, e.g. term average
		// 0.4 with whole-string 0.7 gives 0.7.
		return Math.max(avgScore, wholeStringMin);
	}

	/**
	 * Tokenization using analyzer.
	 * 
	 * @param string
	 *            text to tokenize
	 * @return tokens, empty if the text is null
	 */
	private List<String> tokenize(String string) {
		// Stays empty when the input is null; otherwise it is replaced by the tokenizer's list.
		List<String> result = new ArrayList<String>();

		if (getStats().isEnabled()) getStats().log(" -- Tokenizing: " + string);

		if (string != null) {
			result = context.getObserver().getTokenizer().tokenize(string);
		}
		if (getStats().isEnabled()) getStats().log(" -- Tokens for [" + string + "] = " + result);
		return result;
	}

	/**
	 * Exact equality returns 1 without calling the library comparison; null on either side returns
	 * 0.
	 */
	private float tokenSimilarity(StringSimilarityType algorithm, String a, String b) {
		if (a == null || b == null) return 0;

		// initialize with default
		float similarity = 0.0f;

		if (a.equals(b)) {
			similarity = 1.0f;
		} else {
			// perform actual comparison
			similarity = StringSimilarity.compare(a, b, algorithm, context.getObserver().getSynonymGroups());
		}

		return similarity;
	}
}

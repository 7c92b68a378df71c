package com.sap.research.amc.matching.core;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.similarity.BestMatchSimilarity;
import com.sap.research.amc.similarity.DelegatingSimilarity;
import com.sap.research.amc.similarity.DirectCompositeSimilarity;
import com.sap.research.amc.similarity.HybridSimilarity;
import com.sap.research.amc.similarity.IdListSimilarity;
import com.sap.research.amc.similarity.InstanceEqualSimilarity;
import com.sap.research.amc.similarity.ListSimilarity;
import com.sap.research.amc.similarity.MatcherType2;
import com.sap.research.amc.similarity.MatchingSimilarity;
import com.sap.research.amc.similarity.NameSimilarity;
import com.sap.research.amc.similarity.OutgoingIdListSimilarity;
import com.sap.research.amc.similarity.SelectionSimilarity;
import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.similarity.StringSimilarity;
import com.sap.research.amc.similarity.SubstringSimilarity;
import com.sap.research.amc.similarity.TokenPathSimilarity;

import java.util.HashMap;
import java.util.Map;

/**
 * The similarities of one comparison context, one for each matcher settings node (equal settings
 * share one), created on first request by the matcher type the node is named after.
 * <p>
 * The structural matchers score a pair through their submatchers over the related elements: PATH
 * the elements on the paths, PARENT the parents, CHILDREN the children, SIBLING the other siblings
 * and LEAF the leaves below; DATATYPE the data types.
 */
public class MappingCache {

	/**
	 * Keyed by settings equality, so equal settings nodes share one similarity. A key's equals and
	 * hashCode must not change while it is stored.
	 */
	private final Map<MatcherSettings, Similarity> similarities = new HashMap<MatcherSettings, Similarity>();

	public Similarity lookup(ComparisonContext context, MatcherSettings settings) {
		return getSimilarity(context, settings);
	}

	/**
	 * A similarity that asks for its submatchers during creation re-enters this lock on the same
	 * thread, which Java monitors allow.
	 */
	public synchronized Similarity getSimilarity(ComparisonContext context, MatcherSettings settings) {
		Similarity similarity = similarities.get(settings);
		// Not computeIfAbsent: creating a similarity asks this cache for its submatchers first.
		if (similarity == null) {
			// The context is used only at creation; later calls with another context get the
			// cached similarity.
			similarity = create(context, settings);
			similarities.put(settings, similarity);
		}
		return similarity;
	}

	private static Similarity create(ComparisonContext context, MatcherSettings settings) {
		// valueOf throws IllegalArgumentException for a name that is no MatcherType2 constant, and
		// NullPointerException for null.
		switch (MatcherType2.valueOf(settings.getName())) {
		case SELECTION:
			return new SelectionSimilarity(context, settings);
		case AGGREGATION:
			return new DirectCompositeSimilarity(context, settings);
		case NAME:
			return new NameSimilarity(context, settings);
		case TOKENPATH:
			return new TokenPathSimilarity(context, settings);
		case INSTANCE_HYBRID:
			return new HybridSimilarity(context, settings);
		case INSTANCE_SUBSTR:
			return new SubstringSimilarity(context, settings);
		case INSTANCE_EQUAL:
			return new InstanceEqualSimilarity(context, settings);
		case ANNOTATION:
			return new StringSimilarity(context, settings);
		case DATATYPE:
			return new DelegatingSimilarity(context, settings);
		case PATH:
			return new IdListSimilarity(context, settings);
		case PARENT:
			return new MatchingSimilarity(context, settings);
		case CHILDREN:
			return new OutgoingIdListSimilarity(context, settings);
		case SIBLING:
			return new BestMatchSimilarity(context, settings);
		case LEAF:
			return new ListSimilarity(context, settings);
		}
		// Reached only for a constant with no case above.
		throw new IllegalArgumentException(settings.getName());
	}
}

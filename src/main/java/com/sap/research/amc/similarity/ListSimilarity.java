/*
 * Turns each element index into the list its TermSelector returns for it, and lets
 * AbstractListSimilarity combine the sub-matchers over the two lists.
 */
package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.matching.similarity.TermSelector;

import java.util.List;

public class ListSimilarity extends AbstractListSimilarity {
	
	public ListSimilarity(ComparisonContext context, MatcherSettings settings) {
		super(context, settings);
	}

	@Override
	protected List<Integer> selectIndices(int instanceIng, TermSelector selector) {
		return selector.getIndices(instanceIng);
	}

}

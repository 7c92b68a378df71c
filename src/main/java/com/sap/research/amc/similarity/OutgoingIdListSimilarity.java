/*
 * Feeds the inherited list similarity with the outgoing ids that the given term selector returns
 * for an entity; the comparison itself comes from the parent class.
 */
package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.matching.similarity.TermSelector;

import java.util.List;

public class OutgoingIdListSimilarity extends AbstractListSimilarity {

  public OutgoingIdListSimilarity(ComparisonContext context,
      MatcherSettings settings) {
    super(context, settings);
  }

  @Override
  protected List<Integer> selectIndices(int entityId, TermSelector selector) {
    return selector.getOutgoingIds(entityId);
  }

}

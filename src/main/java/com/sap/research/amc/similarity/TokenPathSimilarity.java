package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.aggregation.ListSimilarity;
import com.sap.research.amc.aggregation.SetMeasures;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.config.SetSimilarity;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Path comparison using a token-based approach.
 * <p>
 * The terms of all elements of an entity are collected into a set of component ids. Similarity is computed on the union of these elements.
 * 
 */
public class TokenPathSimilarity extends SimilarityBase {

  private final ListSimilarity matcher;

  public TokenPathSimilarity(ComparisonContext context, MatcherSettings settings) {
    super(MatcherType2.TOKENPATH.toString(), context);

    // Mutates the shared settings object so average combination applies wherever those settings
    // are used.
    settings.getSetSettings().setSimilarity(SetSimilarity.COM_SET_SIMAVERAGE);

    // create distance function for set matcher
    Similarity[] distanceFunctions = { context.getSimilarity() };

    // get a matrix-set-similarity, using distances from input
    matcher = SetMeasures.createMeasure(settings.getSetSettings(), settings.getAggregation(), distanceFunctions);
  }

  @Override
  protected float computeScore(int leftEntityId, int rightEntityId) {
    // collect all elements in the set
    TreeSet<Integer> left = new TreeSet<Integer>();
    TreeSet<Integer> right = new TreeSet<Integer>();

    // transfer all elements to set representation
    for (int entityId : context.getLeftLookup().getMemberIds(leftEntityId)) {
      for (int t : context.getLeftCache().getTerms(entityId)) {
        left.add(t);
      }
    }
    for (int entityId : context.getRightLookup().getMemberIds(rightEntityId)) {
      for (int t : context.getRightCache().getTerms(entityId)) {
        right.add(t);
      }
    }

    // No terms on either side yields -1 (no score) instead of 0.
    if (left.isEmpty() || right.isEmpty()) return -1;

    // use collection similarity to obtain set-based similarity
    return matcher.similarity(new ArrayList<Integer>(left), new ArrayList<Integer>(right));
  }
}

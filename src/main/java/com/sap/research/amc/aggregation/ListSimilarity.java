package com.sap.research.amc.aggregation;

import java.util.List;

/**
 * Similarity between two lists.
 *
 *
 */
public interface ListSimilarity {

  float similarity(List<Integer> left, List<Integer> right);

}

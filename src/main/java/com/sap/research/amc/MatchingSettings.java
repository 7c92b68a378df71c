package com.sap.research.amc;

import com.sap.research.amc.matching.similarity.StringSimilarityType;

/**
 * Constants for the matchers.
 * - Threads for the matchers.
 * - Default string similarity measures.
 *
 *
 */
// TODO group matcher threads if needed
public class MatchingSettings {
  /** Number of threads to run matchers */
  public static final int threadCount =
    Runtime.getRuntime().availableProcessors() - 1;

  /**
   * The default string similarity measures.
   *
   */
  public static final StringSimilarityType[] simMeasures;

  static {
    // Order fixes the default measure sequence used by callers that index this array.
    simMeasures = new StringSimilarityType[] {
      StringSimilarityType.SIM_STR_USERSYN,
      StringSimilarityType.SIM_STR_TRIGRAM,
      StringSimilarityType.SIM_STR_EDITDIST
    };
  }
}

/*
 * Reduces a matrix of pairwise scores between two sets, rows for one set and columns for the
 * other, to a single set similarity. computeSimilarity applies the chosen SetSimilarity and uses
 * the threshold only in the Dice case; computeSimilarityDefault supplies that threshold.
 * createMeasure maps SetSettings to a ListSimilarity built over given similarities.
 */
package com.sap.research.amc.aggregation;

import com.sap.research.amc.config.AggregationSettings;
import com.sap.research.amc.config.SetSettings;
import com.sap.research.amc.config.SetSimilarity;
import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.similarity.matching.MaxMatcher;
import com.sap.research.amc.similarity.matching.MeanBestMatchScorer;
import com.sap.research.amc.similarity.matching.MinMatcher;
import com.sap.research.amc.similarity.matching.ThresholdMatcher;

import java.util.Arrays;
import java.util.BitSet;

/**
 * Class to collect the similarity measures between sets represented by a float[][] matrix
 *
 *
 */
public class SetMeasures {

  /**
   * The matrix needs at least one row, and colNum is read from the first row.
   */
  public static float computeSimilarity(float[][] matrix,
                                        SetSimilarity setSim,
                                        float threshold) {

    assert(matrix != null);
    int rowNum = matrix.length;
    int colNum = matrix[0].length;

    float sim = 0.0f;

    switch (setSim) {
      case COM_SET_SIMAVERAGE:
        // Mean of each row's best and each column's best over rowNum + colNum: [[0.9, 0.1], [0.2,
        // 0.6]] gives (0.9 + 0.6 + 0.9 + 0.6) / 4 = 0.75.
        float[] bestInCol = Arrays.copyOf(matrix[0], matrix[0].length);
        for (float[] row : matrix) {
          float bestInRow = row[0];
          // Column 0 is handled before the loop because the loop starts at j = 1.
          if (row[0] > bestInCol[0]) {
            bestInCol[0] = row[0];
          }

          for (int j = 1 ; j < colNum ; j++) {
            if (row[j] > bestInRow) {
              bestInRow = row[j];
            }
            if (row[j] > bestInCol[j]) {
              bestInCol[j] = row[j];
            }
          }
          sim += bestInRow;
        }

        for (float f : bestInCol) {
          sim += f;
        }
        return sim / (float)(rowNum + colNum);
      case COM_SET_SIMDICE:
        // Counts each row with an entry above threshold, and each column with one; a row marks the
        // first such column so the later pass skips it. [[0.9, 0.7], [0.2, 0.1]] at 0.5: row 0
        // adds 2, column 1 adds 1, giving 3 / 4 = 0.75.
        BitSet colFound = new BitSet(colNum);
        for (float[] elem : matrix) {
          for (int i = 0 ; i < colNum; i++) {
            if (elem[i] > threshold) {
              if (!colFound.get(i)) {
                sim += 1.0f;
                colFound.set(i);
              }
              sim += 1.0f;
              break;
            }
          }
        }

        for (int i = 0 ; i < matrix[0].length ; i++) {
          if (!colFound.get(i)) {
            for (int j = 0 ; j < matrix.length ; j++) {
              if (matrix[j][i] > threshold) {
                sim += 1.0f;
                break;
              }
            }
          }
        }

        // No entry above threshold gives -1 rather than 0.
        if (sim == 0.0f) return -1.0f;

        return sim / (float)(rowNum + colNum);
      case COM_SET_SIMMAX:
        float max = matrix[0][0];
        for (float[] row : matrix) {
          for (float v : row) {
            if (v > max)
              max = v;
          }
        }
        return max;
      case COM_SET_SIMMIN:
        // Seeded with 1.0, so the result never exceeds 1.0 even when every cell does.
        float min = 1.0f;
        for (float[] row : matrix) {
          for (float v : row) {
            if (v < min)
              min = v;
          }
        }
        return min;
      default:
        // Unhandled measures are marked with -1.
        return -1.0f;
    }

  }

  public static float computeSimilarityDefault(float[][] matrix,
                                               SetSimilarity setSimilarity) {
    // Only the Dice case reads the threshold; the others get 0.
    float threshold = 0.0f;
    if (setSimilarity.equals(SetSimilarity.COM_SET_SIMDICE)) {
      threshold = 0.5f;
    }

    return computeSimilarity(matrix, setSimilarity, threshold);
  }

  public static ListSimilarity createMeasure(SetSettings setSettings,
                                             AggregationSettings aggregationSettings,
                                             Similarity[] similarities) {

    switch (setSettings.getSimilarity()) {
      case COM_SET_SIMAVERAGE:
        return new MeanBestMatchScorer(aggregationSettings, similarities);
      case COM_SET_SIMDICE:
        return new ThresholdMatcher(aggregationSettings, similarities, setSettings.getThreshold());
      case COM_SET_SIMMAX:
        return new MaxMatcher(aggregationSettings, similarities);
      case COM_SET_SIMMIN:
        return new MinMatcher(aggregationSettings, similarities);
    }

    // An unhandled setting ends here; with assertions off the caller gets null.
    assert(false);
    return null;
  }
}

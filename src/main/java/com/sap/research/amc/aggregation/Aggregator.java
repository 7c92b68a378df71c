/*
 * Collapses a stack of score matrices into one: for each cell values[i][j], the entries along the
 * last index are combined by average, weighted average or maximum into result[i][j].
 * createAggregator instead maps a strategy to an Accumulator for incremental use.
 */
package com.sap.research.amc.aggregation;

import com.sap.research.amc.config.AggregationSettings;
import com.sap.research.amc.config.AggregationStrategy;
import com.sap.research.amc.similarity.aggregation.MaxAggregator;
import com.sap.research.amc.similarity.aggregation.MeanAggregator;
import com.sap.research.amc.similarity.aggregation.PowerMeanAggregator;
import com.sap.research.amc.similarity.aggregation.WeightedSumAggregator;

/**
 * Class to compute aggregated values
 *
 *
 */
public class Aggregator {

  public static float[][] aggregate(float[][][] values, AggregationStrategy strategy) {
    // Weights are passed as null here, so only unweighted strategies are expected.
    assert !strategy.equals(AggregationStrategy.COM_AGG_SIMWEIGHTED);
    return aggregateWeighted(values, strategy, null);
  }


  public static float[][] aggregateWeighted(float[][][] values,
                                            AggregationStrategy strategy,
                                            float[] weights) {
    assert(values != null);
    assert(values.length != 0);
    assert(values[0].length != 0);
    assert(values[0][0].length != 0);

    // Param-Sanity
    if (strategy.equals(AggregationStrategy.COM_AGG_SIMWEIGHTED) && weights == null) {
      // Without weights the weighted strategy becomes a plain average, so weightedAverage never
      // receives null from this path.
      strategy = AggregationStrategy.COM_AGG_SIMAVERAGE;
    }

    // The column count is taken from values[0], so every row is expected to have that length.
    float[][] result = new float[values.length][values[0].length];
    // value[i] is always the same size
    for (int i = 0; i < values.length; i++) {
      for (int j = 0; j < values[i].length; j++) {
        switch (strategy) {
          case COM_AGG_SIMAVERAGE:
            result[i][j] = average(values[i][j]);
            break;
          case COM_AGG_SIMWEIGHTED:
            result[i][j] = weightedAverage(values[i][j], weights);
            break;
          case COM_AGG_SIMMAX:
            result[i][j] = maximum(values[i][j]);
            break;
        }

      }
    }
    return result;
  }

  /**
   * Negative entries and their weights are left out: values {0.8, -1, 0.4} with weights {1, 2, 3}
   * give total 4, sum 2.0, result 0.5; if nothing counts, values[0] is returned.
   */
  private static float weightedAverage(float[] values, float[] weights) {
    assert weights != null;
    float sum = 0f;
    float total = 0f;
    for (int i = 0; i < values.length; i++) {
      if (values[i] >= 0f) {
        total += weights[i];
        sum += weights[i] * values[i];
      }
    }

    if (total > 0f) {
      return sum / total;
    } else {
      return values[0];
    }
  }

  /**
   * Negative entries go into count and are left out of the mean: {0.6, -1, 0.2} gives 0.8 / 2 =
   * 0.4; if all are negative, values[0] is returned.
   */
  private static float average(float[] values) {
    float sum = 0f;
    int count = 0;
    for (int i = 0; i < values.length; i++) {
      if (values[i] >= 0f) {
        sum += values[i];
      } else {
        count++;
      }
    }
    if (values.length == count) {
      return values[0];
    } else {
      return sum / (values.length - count);
    }
  }

  /**
   * Unlike the averages, negative entries take part here, so {-1, -2} gives -1.
   */
  private static float maximum(float[] values) {
    float max = values[0];
    for (int i = 1; i < values.length; i++) {
      if (values[i] > max) {
        max = values[i];
      }
    }

    return max;
  }
  
  /**
   * Strategies without a case here yield null; the power mean is built with exponent 1.1.
   */
  public static Accumulator createAggregator(AggregationSettings settings) {
    switch (settings.getStrategy()) {
    case COM_AGG_SIMAVERAGE:
      return new MeanAggregator();
    case COM_AGG_SIMWEIGHTED:
      return new WeightedSumAggregator();
    case COM_AGG_SIMMAX:
      return new MaxAggregator();
    case COM_AGG_SIMPOWERMEAN:
      return new PowerMeanAggregator(1.1f);
    default:
      return null;
      
    }
  }
}

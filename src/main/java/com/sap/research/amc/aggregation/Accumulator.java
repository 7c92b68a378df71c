/*
 * Contract for a stateful aggregate: reset, feed values through accept, then read value.
 */
package com.sap.research.amc.aggregation;

import com.sap.research.amc.config.AggregationSettings;

public interface Accumulator {
  void reset();
  boolean accept(float value, AggregationSettings settings);
  float value();
}

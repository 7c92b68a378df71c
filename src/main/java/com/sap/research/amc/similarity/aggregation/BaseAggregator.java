/*
 * Keeps a running sum and count for subclasses; value gives -1 while count is zero, else the sum.
 */
package com.sap.research.amc.similarity.aggregation;

import com.sap.research.amc.aggregation.Accumulator;

public abstract class BaseAggregator implements Accumulator {

	protected float sum = 0;
	protected int count = 0;

	@Override
	public float value() {
		if (count == 0) {
			return -1f;
		} else {
			return sum;
		}
	}

	@Override
	public void reset() {
		count = 0;
		sum = 0;
	}
}

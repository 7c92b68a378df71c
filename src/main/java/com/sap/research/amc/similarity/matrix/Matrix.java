package com.sap.research.amc.similarity.matrix;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * A rows by columns matrix of scores that several threads may read and write at once. A cell that
 * has not been set reads -2, the mark of a score not yet cached.
 */
public class Matrix {

	/**
	 * Floats are stored as their int bits because there is no atomic float array.
	 */
	private static final int NOT_SET = Float.floatToIntBits(-2f);

	private final int columns;
	private final AtomicIntegerArray cells;

	Matrix(int rows, int columns) {
		this.columns = columns;
		// Row-major layout: cell (r, c) is at r * columns + c, e.g. (1, 2) with 3 columns is 5.
		int[] initial = new int[rows * columns];
		Arrays.fill(initial, NOT_SET);
		cells = new AtomicIntegerArray(initial);
	}

	public float get(int row, int column) {
		// Only the flat index is bounds-checked, so column must stay below columns.
		return Float.intBitsToFloat(cells.get(row * columns + column));
	}

	public void set(int row, int column, float value) {
		cells.set(row * columns + column, Float.floatToIntBits(value));
	}
}

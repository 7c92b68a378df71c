package com.sap.research.amc.similarity.matrix;

/**
 * Creates the score matrices of the similarities.
 */
public class MatrixFactory {

	/**
	 * @return a rows by columns matrix whose cells all read -2 (not cached)
	 */
	public static Matrix create(int rows, int columns) {
		// The Matrix constructor is package-private, so other packages create matrices here.
		return new Matrix(rows, columns);
	}
}

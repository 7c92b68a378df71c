/*
 * Maps a pair of left and right element indices to a float score.
 */
package com.sap.research.amc.similarity;

public interface Similarity {

	float score(int leftIdx, int rightIdx);

}

/*
 * Stand-in for the parallel path detection of the NisB violation detection engine (can't be had):
 * only its mode, and only NONE (no parallel paths are looked for).
 */
package ch.epfl.lsir.nisb.algorithms.detector.parapath;

public class ParaPathDetector {

	public static enum PATHMODE {
		NONE
	}
}

/*
 * Runs NisBViolationDetector over the same four BAMM domains that CollectBAMMSchemas collects, one
 * after another. Nothing is caught, so an unchecked exception in one run stops the later ones.
 */
package com.tortazo.main;

import com.tortazo.tools.nisb.NisBViolationDetector;

public class DetectViolationsBAMMNisB {

	public static void main(String[] args) {
		run();
	}

	public static void run() {

		NisBViolationDetector detector;

		detector = new NisBViolationDetector("bamm_automobiles");
		detector.execute();

		detector = new NisBViolationDetector("bamm_books");
		detector.execute();

		detector = new NisBViolationDetector("bamm_movies");
		detector.execute();

		detector = new NisBViolationDetector("bamm_musicrecords");
		detector.execute();

	}
}

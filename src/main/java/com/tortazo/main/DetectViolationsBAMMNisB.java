package com.tortazo.main;

import com.tortazo.tools.nisb.NisBViolationDectector;

public class DetectViolationsBAMMNisB {

	public static void main(String[] args) {
		run();
	}

	public static void run() {

		NisBViolationDectector detector;

		// Each domain gets a fresh detector, run one after another in this fixed order.
		detector = new NisBViolationDectector("bamm_automobiles");
		detector.execute();

		detector = new NisBViolationDectector("bamm_books");
		detector.execute();

		detector = new NisBViolationDectector("bamm_movies");
		detector.execute();

		detector = new NisBViolationDectector("bamm_musicrecords");
		detector.execute();

	}
}

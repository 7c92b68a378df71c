/*
 * Runs NisBViolationDetector once over the smart_bp domain, through an instance created in main.
 */
package com.tortazo.main;

import com.tortazo.tools.nisb.NisBViolationDetector;

public class DetectViolationsSMARTNisB {

	public static void main(String[] args) {
		DetectViolationsSMARTNisB test = new DetectViolationsSMARTNisB();
		test.run();
	}

	public void run() {

		NisBViolationDetector detector = new NisBViolationDetector("smart_bp");
		detector.execute();

	}

}

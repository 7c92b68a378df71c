package com.tortazo.tools.nisb.test;

import com.tortazo.tools.nisb.NisBViolationDetector;

public class TestNisBViolationDetector {
	public static void main(String[] args) {
		testDetectGFTDataSet();
		testBAMMDataSet();
	}

	/**
	 * Runs the detector on the data set named "gft_test"; the name is passed through to
	 * NisBViolationDetector as it stands.
	 */
	private static void testDetectGFTDataSet(){
		NisBViolationDetector detector=new NisBViolationDetector(
				"gft_test");
		detector.execute();
	}
	private static void testBAMMDataSet(){
		NisBViolationDetector detector=new NisBViolationDetector(
				"bamm_subset");
		detector.execute();
	}
}

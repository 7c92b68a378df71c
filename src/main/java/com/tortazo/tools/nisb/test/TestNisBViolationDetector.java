package com.tortazo.tools.nisb.test;

import com.tortazo.tools.nisb.NisBViolationDectector;

public class TestNisBViolationDetector {
	public static void main(String[] args) {
		testDetectGFTDataSet();
		testBAMMDataSet();
	}

	/**
	 * Runs the detector on the data set named "gft_test"; the name is passed through to
	 * NisBViolationDectector as it stands.
	 */
	private static void testDetectGFTDataSet(){
		NisBViolationDectector detector=new NisBViolationDectector(
				"gft_test");
		detector.execute();
	}
	private static void testBAMMDataSet(){
		NisBViolationDectector detector=new NisBViolationDectector(
				"bamm_subset");
		detector.execute();
	}
}

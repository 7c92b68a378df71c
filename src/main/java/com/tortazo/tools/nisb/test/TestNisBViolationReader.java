/*
 * Reads the NisB violations file of the bamm_subset data set and prints each violation as a
 * numbered block, one tab-indented line per inner array.
 */
package com.tortazo.tools.nisb.test;

import com.tortazo.tools.nisb.NisBViolationReader;

import java.io.File;

public class TestNisBViolationReader {
	public static void main(String[] args) {
		TestNisBViolationReader test = new TestNisBViolationReader();
		test.run();
	}

	public void run(){
		NisBViolationReader reader = new NisBViolationReader(
				new File("data/bamm_subset/violations/nisb/violations.nisb"));
		String[][][] violations = reader.getViolations(true);
		for (int i = 0; i < violations.length; i++) {
			System.out.println("Violation "+(i+1));
			for (int j = 0; j < violations[i].length; j++) {
				System.out.print("\t");
				// Entries of one inner array are joined by single spaces, leaving a trailing space
				// before the line break.
				for (int k = 0; k < violations[i][j].length; k++) {
					System.out.print(violations[i][j][k]+" ");
				}
				System.out.println();
			}			
		}
	}
}

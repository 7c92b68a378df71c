/*
 * Loads a SchemaNetwork from the bamm_subset mappings folder and its NisB violations file and
 * prints it. It then prints each violation as its list of correspondences, numbered from 1.
 */
package com.tortazo.test;

import com.tortazo.Correspondence;
import com.tortazo.SchemaNetwork;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class TestSchemaNetwork {

	private SchemaNetwork schemaNetwork;

	public static void main(String[] args) {
		TestSchemaNetwork test = new TestSchemaNetwork();
		test.test1();
	}

	public void test1() {

		// Reset first so that a failed load below leaves null, and the failure branch runs instead
		// of reusing an earlier network.
		schemaNetwork = null;

		try {
			schemaNetwork = new SchemaNetwork("data/bamm_subset/mappings/",
					"data/bamm_subset/violations/nisb/violations.nisb");
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (schemaNetwork != null) {
			System.out.println(schemaNetwork);

			Correspondence[][] violations = schemaNetwork.getViolations(false);
			for (int i = 0; i < violations.length; i++) {
				System.out.println("Violation + " + (i + 1));
				for (int j = 0; j < violations[i].length; j++) {
					System.out.println(violations[i][j] + " ");
				}
				System.out.println();
			}
		} else {
			System.out.println("Test 1 - Failed!");
		}
	}

}

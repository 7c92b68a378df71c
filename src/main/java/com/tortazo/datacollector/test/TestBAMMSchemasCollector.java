/*
 * Runs BAMMSchemasCollector once on the bamm_subset domain, reading the Subset file under bamm/,
 * and prints a completion banner. An IOException from building or running the collector is caught
 * and reported here, so main never sees it.
 */
package com.tortazo.datacollector.test;

import com.tortazo.datacollector.BAMMSchemasCollector;

import java.io.IOException;

public class TestBAMMSchemasCollector {

	public static void main(String[] args) throws Exception {
		TestBAMMSchemasCollector test = new TestBAMMSchemasCollector();
		test.run();
	}

	public void run() {

		String domain = "bamm_subset";
		String filename = "Subset";
		String filepath = "bamm/";

		try {
			BAMMSchemasCollector collector = new BAMMSchemasCollector(domain,
					filepath, filename);
			collector.execute();

			System.out.println();
			System.out.println("FINISHED COLLECTING FROM DOMAIN " + domain);
			System.out.println();

		} catch (IOException e) {
			System.out.println("Could not collect data from domain " + domain);
		}
	}

}

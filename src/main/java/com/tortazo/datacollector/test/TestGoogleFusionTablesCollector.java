/*
 * Runs GoogleFusionTablesCollector once for the gft_test domain and then prints a completion
 * banner; the collector gets the single joined path gft/test.txt.
 */
package com.tortazo.datacollector.test;

import com.google.gdata.util.ServiceException;
import com.tortazo.datacollector.GoogleFusionTablesCollector;

import java.io.IOException;

public class TestGoogleFusionTablesCollector {

	public static void main(String[] args) throws Exception {
		TestGoogleFusionTablesCollector test = new TestGoogleFusionTablesCollector();
		test.run();
	}

	public void run() {

		String filepath = "gft/";
		String domain = "gft_test";
		String filename = "test.txt";

		try {
			GoogleFusionTablesCollector collector = new GoogleFusionTablesCollector(
					domain, filepath + filename);

			collector.execute(true);

			System.out.println();
			System.out.println("FINISHED COLLECTING FROM DOMAIN " + domain);
			System.out.println();

		} catch (ServiceException e) {
			System.out.println("Could not collect data from domain " + domain);
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}

	}
}

/*
 * Collects four Google Fusion Tables domains in turn, each from the gft/ file whose name sits at
 * the same index, and prints a banner after every success.
 */
package com.tortazo.main;

import com.google.gdata.util.ServiceException;
import com.tortazo.datacollector.GoogleFusionTablesCollector;

import java.io.IOException;

public class CollectGoogleFusionTables {

	public static void main(String[] args) {
		run();
	}

	public static void run() {

		String filepath = "gft/";

		String[] domains = { "gft_articles", "gft_books", "gft_earthquakes",
				"gft_movies" };
		String[] filenames = { "articles.txt", "books.txt", "earthquakes.txt",
				"movies.txt" };

		for (int i = 0; i < domains.length; i++) {

			try {
				// The collector gets the folder and file name already joined, e.g. gft/ plus
				// books.txt gives gft/books.txt.
				GoogleFusionTablesCollector collector = new GoogleFusionTablesCollector(
						domains[i], filepath + filenames[i]);

				collector.execute(true);

				System.out.println();
				System.out.println("FINISHED COLLECTING FROM DOMAIN "
						+ domains[i]);
				System.out.println();

			} catch (ServiceException e) {
				System.out.println("Could not collect data from domain "
						+ domains[i]);
			} catch (IOException e) {
				System.out.println(e.getMessage());
			}

		}

	}
}

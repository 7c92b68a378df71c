/*
 * Collects BAMM schemas for four domains in turn, reading from bamm/ and pairing each domain name
 * with the file name at the same index.
 */
package com.tortazo.main;

import com.tortazo.datacollector.BAMMSchemasCollector;

import java.io.IOException;

public class CollectBAMMSchemas {

	public static void main(String[] args) {
		run();
	}

	public static void run() {

		String[] domains = { "bamm_automobiles", "bamm_books", "bamm_movies",
				"bamm_musicrecords" };
		String[] filenames = { "Automobiles", "Books", "Movies", "MusicRecords" };
		String filepath = "bamm/";

		// domains and filenames are parallel arrays, and the loop is bounded by domains, so a
		// shorter filenames array throws ArrayIndexOutOfBoundsException; an IOException only skips
		// that domain and the loop goes on.
		for (int i = 0; i < domains.length; i++) {
			try {
				BAMMSchemasCollector collector = new BAMMSchemasCollector(
						domains[i], filepath, filenames[i]);
				collector.execute();

				System.out.println();
				System.out.println("FINISHED COLLECTING FROM DOMAIN "
						+ domains[i]);
				System.out.println();

			} catch (IOException e) {
				System.out.println("Could not collect data from domain "
						+ domains[i]);
			}
		}

	}
}

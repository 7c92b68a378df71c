/*
 * Reads the mapping files in a fixed data folder through ComaMappingsReader, then prints each
 * reader's source schema, destination schema and mapping rows, with a blank line after each
 * reader.
 */
package com.tortazo.tools.coma.test;

import com.tortazo.tools.coma.ComaMappingsReader;

public class TestComaMappingReader {
	
	public static void main(String[] args) {
		TestComaMappingReader test = new TestComaMappingReader();
		test.run();
	}

	public void run() {
		ComaMappingsReader[] readers = ComaMappingsReader.readMappingsFolder("data/bamm_subset/mappings/");
		for (int i = 0; i < readers.length; i++){
			ComaMappingsReader reader = readers[i];
			System.out.println(reader.getSrcSchema());
			System.out.println(reader.getDstSchema());
			String[][] mappings = reader.getMappings();
			for (int k = 0; k < mappings.length; k++) {
				for (int j = 0; j < mappings[k].length; j++) {
					// Every cell is followed by a space, so each printed row ends with a trailing
					// space before its line break.
					System.out.print(mappings[k][j] + " ");
				}
				System.out.println();
			}
			System.out.println();
		}
	}

}

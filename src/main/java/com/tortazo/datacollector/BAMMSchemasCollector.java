/*
 * Reads attribute lists from a plain-text file in which "<SCHEMA>" lines start each block, and
 * turns each block into a Schema for the DataCollector pipeline. Only collectSchemas adds
 * behaviour; the other overrides call the parent unchanged. The file path is fixed at
 * construction, as either bamm/ plus the domain or a caller-given directory plus filename.
 */
package com.tortazo.datacollector;

import com.tortazo.Attribute;
import com.tortazo.Schema;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Scanner;

public class BAMMSchemasCollector extends DataCollector {

	/**
	 * This hides the parent's 0.3, so the constructors here that take no threshold use 0.5.
	 */
	public static final float DEFAULT_SEL_THRESHOLD = 0.5f;

	private String BAMMSchemasFilename;
	private String BAMMSchemasPathRoot = "bamm/";

	public BAMMSchemasCollector(String domain) throws IOException {
		this(domain, DEFAULT_SEL_THRESHOLD);
	}

	public BAMMSchemasCollector(String domain, float threshold) throws IOException {
		super(domain, threshold);

		BAMMSchemasFilename = BAMMSchemasPathRoot + domain;
	}
	
	public BAMMSchemasCollector(String domain, String filepath, String filename) throws IOException {
		super(domain, DEFAULT_SEL_THRESHOLD);
		
		BAMMSchemasPathRoot = filepath;
		// Directory and name are joined as given, so filepath needs its own trailing separator:
		// "in/" and "cars.txt" give "in/cars.txt".
		BAMMSchemasFilename = BAMMSchemasPathRoot + filename;
	}
	
	public BAMMSchemasCollector(String domain, String filepath, String filename, float threshold) throws IOException {
		super(domain, threshold);


		BAMMSchemasPathRoot = filepath;
		BAMMSchemasFilename = BAMMSchemasPathRoot + filename;
	}

	@Override
	protected void collectSchemas() {
		super.collectSchemas();

		File in = new File(BAMMSchemasFilename);

		try {
			Scanner scanner = new Scanner(in);
			StringBuilder strBuilder = new StringBuilder();

			while (scanner.hasNextLine()) {
				String tmp = scanner.nextLine();
				strBuilder.append(tmp);
				// Every line except a marker gets a trailing comma. The lines "<SCHEMA>", "name",
				// "age", "<SCHEMA>", "title" become "<SCHEMA>name,age,<SCHEMA>title,". Splitting
				// that gives "", "name,age," and "title,", which makes two schemas, and split(",")
				// drops the trailing empty piece.
				if (tmp.compareTo("<SCHEMA>") != 0)
					strBuilder.append(",");
			}
			scanner.close();

			// Each schema block starts with a "<SCHEMA>" line; the text before the first one is skipped
			String inStr = strBuilder.toString();
			String[] strs = inStr.split("<SCHEMA>");

			schemas = new Schema[strs.length - 1];

			for (int i = 0; i < schemas.length; i++) {
				String[] tmp = strs[i + 1].split(",");
				Attribute[] attrs = new Attribute[tmp.length];

				for (int j = 0; j < attrs.length; j++) {
					// The file holds no types, so each attribute is created with "undefined".
					attrs[j] = new Attribute(tmp[j], "undefined");
				}

				schemas[i] = new Schema(domain + "_" + i, attrs, domain);
				
				System.out.println("Table " + schemas[i].getTableID() + " in domain " + domain
						+ " - Schema Created!");
			}

			System.out.println("Finished collecting schemas from data source");

		} catch (FileNotFoundException e) {

			System.out.println("Could not file the found " + BAMMSchemasFilename);

			// A missing file leaves schemas null, so execute stops before generateXSDFiles.
			schemas = null;
		}
	}

	@Override
	protected void filterSchemas() {
		super.filterSchemas();
	}

	@Override
	protected void importSchemas() {
		super.importSchemas();
	}

	@Override
	protected void generateXSDFiles() {
		super.generateXSDFiles();
	}

	@Override
	protected void doMapping() {
		super.doMapping();
	}

	@Override
	protected void visualize(boolean forceNew) {
		super.visualize(forceNew);
	}

	public String getBAMMSchemasFilename() {
		return BAMMSchemasFilename;
	}

	@Override
	public void execute() {
		super.execute();
	}

}

/*
 * Collects schemas from a list of Fusion Tables IDs and runs the DataCollector pipeline on them.
 * It then writes the IDs of tables whose XSD files survived into a refined list. Both tids.ori and
 * tids.ref use the same format: a count line, a domain line, then one ID per line.
 * execute(boolean) copies the caller's list to tids.ori and chooses whether collectSchemas reads
 * that copy or the refined list from an earlier run.
 */
package com.tortazo.datacollector;

import com.google.gdata.util.ServiceException;
import com.google.gfs.FusionTablesConnector;
import com.tortazo.Schema;
import com.tortazo.utility.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

public class GoogleFusionTablesCollector extends DataCollector {

	public static final float DEFAULT_SEL_THRESHOLD = 0.25f;

	private String originalTIDFilename;
	private String refinedTIDFilename;
	private String sourceTIDFilename;
	private FusionTablesConnector fusionTablesConnector;

	public GoogleFusionTablesCollector(String domain, String filename) throws ServiceException, IOException {
		this(domain, filename, DEFAULT_SEL_THRESHOLD);
	}

	public GoogleFusionTablesCollector(String domain, String filename, float threshold) throws ServiceException, IOException {
		super(domain, threshold);

		originalTIDFilename = domainPath + "tids.ori";
		refinedTIDFilename = domainPath + "tids.ref";
		sourceTIDFilename = filename;
		
		fusionTablesConnector = FusionTablesConnector.getFusionTablesConnector();

	}

	@Override
	protected void collectSchemas() {
		super.collectSchemas();

		schemas = null;

		try {

			File in = new File(originalTIDFilename);
			Scanner scanner = new Scanner(in);

			// The count sizes the array, and a count of zero or less leaves schemas null, which
			// stops execute.
			int nSchemas = Integer.parseInt(scanner.nextLine().trim());
			// This local shadows the domain field: only the domain handed to each Schema gets
			// underscores, while file names keep the field's value.
			String domain = scanner.nextLine().trim();
			domain = domain.replace(' ', '_');

			if (nSchemas > 0) {
				schemas = new Schema[nSchemas];

				int idx = 0;

				while (scanner.hasNextLine()) {
					String id = scanner.nextLine().trim();

					// Blank lines are skipped without using a slot.
					if (id != null && id.length() != 0) {

						try {
							schemas[idx] = new Schema(id, domain, fusionTablesConnector);
							System.out.println("Table " + id + " in domain " + domain + " - Schema Created!");
						} catch(Exception ex) {							
							
							System.out.println("Table " + id + " in domain " + domain + " - Could Not Create Schema!");
							// A failed table keeps a null slot while idx still advances, so
							// generateXSDFiles skips it and later tables keep their index.
							schemas[idx] = null;
							
						}

						idx++;
					}
				}
			}
			scanner.close();

			System.out.println("Finished collecting schemas from data source");

		} catch (FileNotFoundException e) {

			e.printStackTrace();
			System.out.println("Could not file the found " + originalTIDFilename);

			schemas = null;
		}
	}

	@Override
	protected void generateXSDFiles() {
		super.generateXSDFiles();
	}

	@Override
	protected void importSchemas() {
		super.importSchemas();
	}

	@Override
	protected void filterSchemas() {
		System.out.println("Remove duplicated schemas");

		// Replaces the parent's filter without calling it, using the helper's variant that also
		// removes unrelated schemas.
		comaAPIHelper.removeDuplicatedAndUnrelatedSchemas(xsdFiles, domain);
		xsdFiles = Utility.getXSDFiles(schemasPath);

		System.out.println("Finished filtering schemas");
	}

	@Override
	protected void doMapping() {
		super.doMapping();
	}

	@Override
	public void visualize(boolean forceNew) {
		super.visualize(forceNew);
	}

	private void updateTIDList() {
		xsdFiles = Utility.getXSDFiles(schemasPath);

		StringBuilder outStr = new StringBuilder();
		// Written in the format collectSchemas reads; the count is the number of XSD files found,
		// and each ID comes from parsing its file back into a Schema.
		outStr.append(xsdFiles.length + "\n");
		outStr.append(domain);

		for (int i = 0; i < xsdFiles.length; i++) {
			try {
				Schema tmp = new Schema(xsdFiles[i]);
				outStr.append("\n");
				outStr.append(tmp.getTableID());
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("Could not create schema from file.");
			}
		}

		try {
			FileWriter writer = new FileWriter(new File(refinedTIDFilename));
			writer.write(outStr.toString());
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("Could not update the list of TIDs to file.");
			return;
		}

		System.out.println("Finish updating the list of table IDs");
	}

	@Override
	protected void execute() {

		super.execute();
		// This runs even when the parent stopped early, so tids.ref is rebuilt from whatever XSD
		// files are in schemasPath.
		updateTIDList();
	}

	public void execute(boolean reWork) {

		Utility.copyFile(sourceTIDFilename, originalTIDFilename);

		if (reWork)
			execute();
		else {
			// Reuse the refined TID list from a previous run
			String tmp = originalTIDFilename;
			originalTIDFilename = refinedTIDFilename;
			execute();
			originalTIDFilename = tmp;
		}

	}
}

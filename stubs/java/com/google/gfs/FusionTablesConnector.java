/*
 * Stand-in for the Google Fusion Tables connector (the online table service is gone). It answers
 * "DESCRIBE <table id>" from local table-description files: <folder>/<table id>.txt, one column a
 * line as "name<TAB>type". The folder is the system property fusionTables.dir (default gft/tables).
 * Called members only.
 */
package com.google.gfs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.google.gdata.util.ServiceException;

public class FusionTablesConnector {

	public static final String DIR_PROPERTY = "fusionTables.dir";

	private final File folder;

	private FusionTablesConnector(File folder) {
		this.folder = folder;
	}

	public static FusionTablesConnector getFusionTablesConnector() throws ServiceException, IOException {
		File folder = new File(System.getProperty(DIR_PROPERTY, "gft/tables"));
		if (!folder.isDirectory())
			throw new IOException("No table descriptions folder " + folder);
		return new FusionTablesConnector(folder);
	}

	/**
	 * Runs a query; only "DESCRIBE <table id>" is known. Its rows are [column id, name, type].
	 */
	public QueryResults run(String query, boolean encrypted) throws IOException, ServiceException {
		String[] words = query.trim().split("\\s+");
		if (words.length != 2 || !words[0].equalsIgnoreCase("DESCRIBE"))
			throw new ServiceException("Unsupported query: " + query);
		File table = new File(folder, words[1] + ".txt");
		if (!table.isFile())
			throw new ServiceException("No table " + words[1]);
		QueryResults results = new QueryResults();
		for (String line : Files.readAllLines(table.toPath())) {
			if (line.trim().isEmpty())
				continue;
			String[] column = line.split("\t");
			results.rows.add(new String[] { "col" + results.rows.size(), column[0].trim(), column[1].trim() });
		}
		return results;
	}

	public static class QueryResults {
		private final List<String[]> rows = new ArrayList<String[]>();

		public List<String[]> getRows() {
			return rows;
		}
	}
}

/*
 * Parses a Coma match-result text file into a source schema name, a target schema name and rows of
 * (source, target, score) strings. The constructor reads the whole file right away. read() finds
 * each result block with PGlobal and runs PMapping over that block's body. When a file holds
 * several blocks, each one overwrites the fields, so the last block wins; with no matching block,
 * all three stay null.
 */
package com.tortazo.tools.coma;

import com.tortazo.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a mappings file style from Coma's result
 *
 */
public class ComaMappingsReader {
	/**
	 * DOTALL lets group 10 span the many mapping lines between Config and Total; groups 5 and 7
	 * hold what follows the first '|' on the Source and Target lines.
	 */
	private Pattern PGlobal = Pattern
			.compile(
					"--------------------------------------------------------\n"
							+ "MatchResult of simMatrix (.*?)\n"
							+ " \\+ Name: (.*?)\n"
							+ " \\+ Info: (.*?)\n"
							+ " \\+ Source: (.*?)\\|(.*?)\n"
							+ " \\+ Target: (.*?)\\|(.*?)\n"
							+ " \\+ Matcher: (.*?)\n"
							+ " \\+ Config: (.*?)\n"
							+ "(.*?) \\+ Total: (.*?) correspondences",
					Pattern.DOTALL);
	/**
	 * A row matches only if it ends with a newline, so a final row without one is skipped; the
	 * score is kept as unparsed text.
	 */
	private Pattern PMapping = Pattern.compile("- (.*?) <-> (.*?): (.*?)\n");
	private File mappingFile;
	private String srcSchema;
	private String dstSchema;
	// Matching informations
	private String[][] mappings; // source, target, simScore
	
	public ComaMappingsReader(File file) {
		mappingFile = file;
		read();
	}
	private void read() {
		String fileContent = Utility.getFileContent(mappingFile);
		Matcher globMatcher = PGlobal.matcher(fileContent);
		while (globMatcher.find()) {
			srcSchema = globMatcher.group(5).trim();
			dstSchema = globMatcher.group(7).trim();
			// Keep only the part after the last '|'
			srcSchema = srcSchema.substring(srcSchema.lastIndexOf('|') + 1);
			dstSchema = dstSchema.substring(dstSchema.lastIndexOf('|') + 1);
			// Mappings informations
			String mappingsContent = globMatcher.group(10);

			Matcher mapMatcher = PMapping.matcher(mappingsContent);
			ArrayList<String[]> ms = new ArrayList<String[]>();
			while (mapMatcher.find()) {
				String source = mapMatcher.group(1).trim();
				String target = mapMatcher.group(2).trim();
				String conVal = mapMatcher.group(3).trim();
				String[] m = { source, target, conVal };
				ms.add(m);
			}
			mappings = new String[ms.size()][];
			Iterator<String[]> ite = ms.iterator();
			int idx = 0;
			while (ite.hasNext()) {
				mappings[idx] = ite.next();
				idx++;
			}
		}
	}
	/**
	 * Reads all files in a folder and return an array of @see ComaMappingsReader
	 * @param folderPath The mappings folder
	 * @return One reader per mappings file
	 */
	public static ComaMappingsReader[] readMappingsFolder(String folderPath){
		File[] files = Utility.getMappingsFiles(folderPath);
		ComaMappingsReader[] readers = new ComaMappingsReader[files.length];
		for (int i = 0; i < files.length; i++) {
			readers[i] = new ComaMappingsReader(files[i]);
		}
		return readers;
	}
	public String getSrcSchema() {
		return srcSchema;
	}

	public String getDstSchema() {
		return dstSchema;
	}

	public String[][] getMappings() {
		return mappings;
	}
}

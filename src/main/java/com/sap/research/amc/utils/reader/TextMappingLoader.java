package com.sap.research.amc.utils.reader;

import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.model3.SchemaConstants;
import com.sap.research.amc.model.Entity;
import com.sap.research.amc.model.ModelSource;
import com.sap.research.amc.model.Settings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Loads a line-based mapping file made of "+ Source:" and "+ Target:" header lines followed by "-
 * source <-> target: score" lines. Instances keep state between calls, so one instance should not
 * be used by two loads at once.
 */
public class TextMappingLoader implements MappingLoader {

	Settings mappingFactory = Settings.DEFAULT;
	SchemaConstants schemaFactory = SchemaConstants.INSTANCE;
	ModelSource mapping;
	Schema2 sourceSchema;
	Schema2 targetSchema;
	List<String> lines;
	HashMap<String,Entity> matchGroupsByTarget;
	int headerEnd = 0;

	@Override
	public ModelSource loadMapping(String uri) {
		// reset model
		lines = readLines(uri);
        // Clears the previous load before the header is read.
        mapping = null;
        sourceSchema = null;
        targetSchema = null;
        matchGroupsByTarget = null;
        headerEnd = 0;
		// read parts of the model from the file
        headerEnd = readSchemaHeader();
        if (sourceSchema == null) {
        	System.out.println("This program will soon exit with a null pointer failure " +
					"as no Source-Schema was found");
        }
        if (targetSchema == null) {
        	System.out.println("This program will soon exit with a null pointer failure " +
					"as no Target-Schema was found");
        }
		
		// Both schemas are attached even when null, and the messages above only warn about this.
		mapping = mappingFactory.createMapping();
		mapping.setSourceSchema(sourceSchema);
		mapping.setTargetSchema(targetSchema);
		
		matchGroupsByTarget = new HashMap<String,Entity>();

		// + Soure: NDCG_Test/Lido/lido-v1.0.xsd
		// + Target: NDCG_Test/Lido/lidosgml-v1.0.xsd

		// all matches
		// - lido:rec:rec:recCsMu <-> sgml-lido.csMuText: 1.0

		// start _after_ the source/target part
		for (int i = headerEnd; i < lines.size(); i++) {
			String line = lines.get(i);

			parseLine(line);
		}

		return mapping;
	}

	/**
	 * Reads the "+ Source:" and "+ Target:" header lines up to the first line starting with "-".
	 * 
	 * @return the index of the first match line, or the number of lines if there is none
	 */
	private int readSchemaHeader() {
		// The loop ends at a line whose first token is "-", or at the end of the file, when there
		// is no match line to read; a blank header line is skipped.
		boolean inHeader = true;
		int i = -1;
		while (inHeader && i + 1 < lines.size()) {
			i++;
			String l = lines.get(i);
			StringTokenizer tokenizer = new StringTokenizer(l);
			String token = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : "";
			if (token.equals("+")) {
				String artefactType = tokenizer.nextToken();
				String path;
				if (artefactType.equals("Source:")) {
					sourceSchema = schemaFactory.createSchema();
					path = tokenizer.nextToken();
					sourceSchema.setName(path);
				} else if (artefactType.equals("Target:")) {
					targetSchema = schemaFactory.createSchema();
					path = tokenizer.nextToken();
					targetSchema.setName(path);
				}
			} else if (token.equals("-")) {
				inHeader = false;
			}
		}
		return inHeader ? lines.size() : i;
	}

	/**
	 * A read error is printed and the lines read so far are returned, possibly none.
	 */
	private List<String> readLines(String fileName) {
		List<String> lines = new ArrayList<String>();
		
		try {
			BufferedReader br = new BufferedReader(new FileReader(fileName));
			String nextLine = "";
			while ((nextLine = br.readLine()) != null) {
				lines.add(nextLine);
			}
			br.close();
		} catch (IOException e) {
			System.out.println(e);
		}
		return lines;
	}

	/**
	 * Parses a match line and adds its correspondence.
	 * 
	 * @param line the line to parse
	 */
	private void parseLine(String line) {
		if (line.length() == 0) {
			return;
		}
		String sourcePath, targetPath;
		// Read from the number after the last colon of a match line.
		float matchScore = 1.0f;

		// line with separator
		// - lido:rec:rec:recCsMu <-> sgml-lido.csMuText: 1.0
		String l = line.replaceAll("<->", " <-> ");
		StringTokenizer tokenizer = new StringTokenizer(l);
		String dash = tokenizer.nextToken();
		if (dash.equals("-")) {
			// match line found
			sourcePath = tokenizer.nextToken();
			tokenizer.nextToken(); // separator <->
			String t = tokenizer.nextToken(); // target path with trailing colon
			// Drops the last character, which is taken to be the colon. For example,
			// "sgml-lido.csMuText:" becomes "sgml-lido.csMuText".
			targetPath = t.substring(0, t.length()-1); // cut off colon
			// Cuts any remaining part from the last colon onward, as long as the colon is not at
			// the start. For example, "x.y:z" becomes "x.y".
			if (targetPath.lastIndexOf(":") > 0) {
				targetPath = targetPath.substring(0,targetPath.lastIndexOf(":"));
			}
			matchScore = Float.parseFloat(l.substring(l.lastIndexOf(":") + 1));
			
			addCorrespondence(sourcePath, targetPath, matchScore);
		}

	}

	/**
	 * Adds a correspondence between the elements given as source and target. Also adds their matchScore.
	 * 
	 * @param sourcePath path of the source element
	 * @param targetPath path of the target element
	 * @param matchScore score of the correspondence
	 */
	private void addCorrespondence(String sourcePath, String targetPath, float matchScore) {
		Component source = findElement(sourceSchema, sourcePath);
		Component target = findElement(targetSchema, targetPath);
		
		Entity group = null;
		// Get the correct match group
		if (matchGroupsByTarget.containsKey(targetPath)) {
			group = matchGroupsByTarget.get(targetPath);
		}	else {
			group = mappingFactory.createMatch();
			// set the mapping target to the current element
			group.setTargetElement(target);
			matchGroupsByTarget.put(targetPath,group);
			mapping.getMatches().add(group);
		}
		
		// add match to the alignment
		group.setScore(source, matchScore);
	}

	/**
	 * Tries to find the element that is described by the given path in the given schema. If it is not found, the
	 * method creates the missing part of the path and returns the element itself.
	 * 
	 * @param schema the schema to search in
	 * @param path the dot separated path of the element
	 * @return the element at the end of the path
	 */
	private Component findElement(Schema2 schema, String path) {
		// Walks the dot-separated path. At the first segment with no matching child, it creates
		// that segment and all later ones, chains them as children, and registers each in the
		// schema's matrix. If several children share a name, the last one wins. An empty path
		// returns null.
		List<String> splitPath = splitPath(path);
		List<Component> children = schema.getRootElements();
		boolean terminate = false;
		Component current = null;
		Component previous = null;
		for (int i = 0; i < splitPath.size(); i++) {
			if (!terminate) {			
				for (int j = 0; j < children.size(); j++) {
					if (children.get(j).getName().equals(splitPath.get(i))) {
						previous = children.get(j);
					}
				}
				if (previous == null) {
					previous = current;
					current = schemaFactory.createComponent();
					current.setName(splitPath.get(i));
					terminate = true;
					// A new first segment has no parent and is only added to the matrix.
					if(previous != null) {
						previous.getChildren().add(current);
					}
					schema.getComponents().add(current);
				} else {
					current = previous;
					previous = null;
				}
			}
			else {
				previous = current;
				current = schemaFactory.createComponent();
				current.setName(splitPath.get(i));
				previous.getChildren().add(current);
				schema.getComponents().add(current);
			}
			children = current.getChildren();
		}
		return current;
	}

	/**
	 * Splits a path into its components.
	 * 
	 * @param path the dot separated path
	 * @return the parts of the path
	 */
	private List<String> splitPath(String path) {
		List<String> retVal = new ArrayList<String>();
		String sep = ".";
		StringTokenizer tokenizer = new StringTokenizer(path, sep);
		while (tokenizer.hasMoreElements()) {
			retVal.add(tokenizer.nextToken());
		}
		return retVal;
	}
}

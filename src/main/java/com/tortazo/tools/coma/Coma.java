package com.tortazo.tools.coma;

import app.ComaAPI;

import com.tortazo.Attribute;
import com.tortazo.Correspondence;
import com.tortazo.Schema;
import com.tortazo.utility.Utility;

import db.Repository;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import match.MatchResult;
import match.SchemaGraph;

/**
 * This class advices the usage of the Coma tools. Please see the Coma documents for more information. 
 */
public class Coma {
	/**
	 * Default Username to connect to MySQL database used by the Coma API 
	 */
	public static String COMA_USER_DEFAULT = "root";//change this to Username for your MySQL database
	/**
	 * Default Password to connect to MySQL database used by the COMA API
	 */
	public static String COMA_PASSWORD_DEFAULT = "";//change this to Password for your MySQL database
	/**
	 * Default URl to connect to MySQL database used by the COMA API
	 */
	public static String COMA_URL_DEFAULT = "jdbc:mysql://localhost/comaapi";
	/**
	 * My Matcher ID as stored in MySQL schema by COMA API
	 */
	private static final int MY_MATCHER_ID = 200;
	/**
	 * The default value of the selection threshold used in the "MULTIPLE" selection of the matcher.
	 */
	private static final float DEFAULT_SEL_THRESHOLD = 0.6f;
	private ComaAPI comaAPI;
	/**
	 * URL to connect to MySQL database used by the Coma tools 
	 */
	private String comaURL;
	/**
	 * Username to connect to MySQL database used by the Coma tools 
	 */
	private String comaUser;
	/**
	 * Password to connect to MySQL database used by the Coma tools 
	 */
	private String comaPassword;
	/**
	 * Graph state passed to COMA when matching
	 */
	private int graphState;
	/**
	 * Selection threshold used in the "MULTIPLE" selection of the matcher.
	 */
	private float selThreshold;
	
	public static final Pattern PMapping = Pattern.compile(
			"- (.*?) <-> (.*?): (.*?)\n");
	/**
	 * Creates a new Coma instance with the default database information
	 * @throws IOException
	 */
	public Coma() throws IOException{
		this(COMA_URL_DEFAULT, COMA_USER_DEFAULT, COMA_PASSWORD_DEFAULT);
	}
	
	/**
	 * Creates a new Coma instance with the default database information
	 * @param threshold The selection threshold of the "MULTIPLE" selection
	 * @throws IOException
	 */
	public Coma(float threshold) throws IOException{
		this(COMA_URL_DEFAULT, COMA_USER_DEFAULT, COMA_PASSWORD_DEFAULT, threshold);
	}
	
	/**
	 * Creates a new Coma instance with the given database information
	 * @param url URL to MySQL database
	 * @param user Username of MySQL database
	 * @param pwd Password of MySQL database
	 * @throws IOException
	 */
	public Coma(String url, String user, String pwd) throws IOException{
		this(url, user, pwd, DEFAULT_SEL_THRESHOLD);
	}
	/**
	 * Creates a new Coma instance with the given database information
	 * @param url URL to MySQL database
	 * @param user Username of MySQL database
	 * @param pwd Password of MySQL database
	 * @param threshold The selection threshold of the "MULTIPLE" selection
	 * @throws IOException
	 */
	public Coma(String url, String user, String pwd, float threshold) throws IOException{
		 // The console stream is saved so it can be restored once the ComaAPI setup has finished
		 // writing to log.txt.
		 PrintStream console = System.out;
		 // Opening log.txt truncates it on every construction, and a failure here is the
		 // IOException this constructor declares.
		 PrintStream ps = new PrintStream(new File("log.txt"));
	     System.setOut(ps);
		this.comaURL = url;
		this.comaUser = user;
		this.comaPassword = pwd;
		this.graphState = 3;
		this.selThreshold = threshold;
		
		// This is the syntax to create the ComaAPI object
		System.setProperty("comaUrl", url);
		System.setProperty("comaUser", user);
		System.setProperty("comaPwd", pwd);      
		comaAPI = new ComaAPI();
		// Recreating the repository wipes every stored model and match result, so each new Coma
		// instance starts from an empty database.
		comaAPI.recreateRepository();
		Repository repo = new Repository();
		// Registers the matcher used by match(String, String)
		repo.insertMatcher(MY_MATCHER_ID, "XUAN", "101", "DOWNPATHS", "114,117,119,120,121", "SIMAVERAGE", "FORWARD", "MULTIPLE(1,0.5," + selThreshold +")", "AVERAGE");
		// Output is restored only on the normal path; if any step above throws, System.out stays
		// pointed at log.txt and the stream stays open.
		System.setOut(console);
	     ps.close();
	}
	/**
	 * Empty Coma repository and insert a matcher with ID as <code>MY_MATCHER_ID</code>
	 */
	private void reset(){
		// This wipes all imported models, so any model must be imported again before it can be
		// matched.
		comaAPI.recreateRepository();
		Repository repo = new Repository();
		repo.insertMatcher(MY_MATCHER_ID, "XUAN", "101", "DOWNPATHS", "114,117,119,120,121", "SIMAVERAGE", "FORWARD", "MULTIPLE(1,0.5," + selThreshold +")", "AVERAGE");
	}
	/**
	 * Imports (loads into Coma database) schemas from a list of files
	 * @param listOfFiles List of files of schemas
	 * @return For each file, true if the schema is imported, false otherwise; null if there are no files.
	 */
	public boolean[] importModels(File[] listOfFiles){
		boolean[] result = null;
		if (listOfFiles != null && listOfFiles.length > 0){
			result = new boolean[listOfFiles.length];
			for (int i = 0; i < listOfFiles.length; i++) {
				File file = listOfFiles[i];
				String src = file.getPath();
				String srcName = Utility.getModelName(file);
				result[i] = importModel(src, srcName);
			}
			return result;
		}else
			return null;
			
	}
	/**
	 * Imports (loads into Coma database) a schema from a file
	 * @param file The file corresponding to the schema
	 * @return True if the schema is imported, false otherwise.
	 */
	public boolean importModel(File file)throws IOException{
		String fileName = file.getPath();
		String modelName = Utility.getModelName(file);
		return importModel(fileName, modelName);
	}
	/**
	 * Imports (loads into Coma database) a schema
	 * @param schema The schema to import/load
	 * @return True if the schema is imported, false otherwise.
	 */
	public boolean importModel(Schema schema){
		return importModel(schema, false);
	}
	/**
	 * Imports (loads into Coma database) a schema 
	 * @param schema The schema to import/load
	 * @param forceNew If true, nothing is imported
	 * @return True if the schema is imported, false otherwise.
	 */
	public boolean importModel(Schema schema, boolean forceNew){
		File xsdFile = schema.getXsdFile();
		if (xsdFile != null) {
			String fileName = xsdFile.getPath();
			String modelName = Utility.getModelName(xsdFile);
			return importModel(fileName, modelName, forceNew);
		} else
			return false;
	}
	/**
	 * Imports (loads into Coma database) a schema from file with <code>fileName</code> as path,
	 * only if no model with that name is already stored
	 * @param fileName The path to schema file
	 * @param modelName The name of the model as stored in Coma database
	 * @param forceNew If true, nothing is imported
	 * @return True if the schema is imported, false otherwise.
	 */
	public boolean importModel(String fileName, String modelName, boolean forceNew){
		// A model that already exists by name is never re-imported and yields false, the same
		// result as a failed import; forceNew set to true always yields false.
		if (comaAPI.loadModel(modelName) == null && !forceNew){
			comaAPI.importModel(fileName, modelName);
			try {
				// Success is judged by whether the model can be loaded back under its name, not by
				// the result of the import call.
				SchemaGraph sg = comaAPI.loadModel(modelName);
				if (sg != null)
					return true;
				else
					return false;
			} catch (NullPointerException ex) {
				return false;
			}
		}
		return false;
	}
	/**
	 * Imports (loads into Coma database) a schema from file with <code>fileName</code> as path
	 * @param fileName The path to schema file
	 * @param modelName The name of the model as stored in Coma database
	 * @return True if the schema is imported, false otherwise.
	 */
	public boolean importModel(String fileName, String modelName){
		PrintStream console = System.out;
		PrintStream ps = null;
		try {
			// Like the constructor, this truncates log.txt, so only the output of the most recent
			// import is kept.
			ps = new PrintStream(new File("log.txt"));
			System.setOut(ps);
		} catch (FileNotFoundException e) {
			System.out.println("Could not redirect output stream.");
		}
		boolean result = importModel(fileName, modelName, false);
		System.setOut(console);
		if (ps != null)
			ps.close();
		// This message goes to the restored console, not to log.txt.
		if (result)
			System.out.println("Imported " + modelName);
		else
			System.out.println("Could not import " + modelName);
		return result;
	}
	/**
	 * Loads the information of the schema having name <code>modelName</code> from Coma database
	 * @param modelName The name of a model (in Coma database)
	 * @return The information of the given schema as stored in Coma database, if it was imported before in Coma database. Otherwise, return null.
	 */
	public SchemaGraph loadModel(String modelName){
		return comaAPI.loadModel(modelName);
	}
	/**
	 * Loads the information of the given schema from Coma database
	 * @param schema The schema whose XSD file names the model (in Coma database)
	 * @return The information of the given schema as stored in Coma database, if it was imported before in Coma database. Otherwise, return null.
	 */
	public SchemaGraph loadModel(Schema schema){
		File xsdFile = schema.getXsdFile();
		try {
			// Exceptions thrown here, such as one caused by a null XSD file, are reported as a
			// missing XSD file and give null.
			String modelName = Utility.getModelName(xsdFile);
			return loadModel(modelName);
		} catch (Exception ex) {
			System.out.println("The schemas has no XSD file specified.");
			return null;
		}
	}
	/**
	 * Gets the correspondences described in a matching result
	 * @param srcSchema
	 * @param dstSchema
	 * @param matchResult The matching result between the two schemas
	 * @return The correspondences between attributes of the two schemas
	 */
	public Correspondence[] getCorrespondences(Schema srcSchema, Schema dstSchema, MatchResult matchResult){
		ArrayList<Correspondence> alCors = new ArrayList<Correspondence>();
		int idx = 0;
		// Each line of the MatchResult text in the form "- a <-> b: value" becomes one
		// correspondence. A line with no trailing newline is never matched, and a value that is
		// not a number throws NumberFormatException.
		Matcher matcher = PMapping.matcher(matchResult.toString());
		while(matcher.find()){	
			String source = matcher.group(1).trim();
			String target = matcher.group(2).trim();
			float conVal = Float.parseFloat(matcher.group(3).trim());
			// The attribute lookups may return null for names the schema does not know, and the
			// correspondence is still added.
			Attribute src = srcSchema.getAttribute(source);
			Attribute dst = dstSchema.getAttribute(target);
			Correspondence c = new Correspondence(src, dst, conVal);
			alCors.add(c);
			idx++;
		}
		Correspondence[] cors = new Correspondence[idx];
		for (int i = 0; i < idx; i++) {
			cors[i] = alCors.get(i);
		}
		return cors;
	}
	/**
	 * Uses COMA to match two schemas and gets descriptions of each correspondence from the matching result
	 * @param srcSchema
	 * @param dstSchema
	 * @return The correspondences between attributes of the two schemas
	 */
	public Correspondence[] getCorrespondences(Schema srcSchema, Schema dstSchema) throws IOException{
		// The match result is null when a schema has no XSD file or cannot be imported.
		MatchResult matchResult = match(srcSchema, dstSchema);
		if (matchResult == null)
			throw new IOException("Could not match " + srcSchema + " with " + dstSchema);
		ArrayList<Correspondence> alCors = new ArrayList<Correspondence>();
		int idx = 0;
		Matcher matcher = PMapping.matcher(matchResult.toString());
		while(matcher.find()){	
			String source = matcher.group(1).trim();
			String target = matcher.group(2).trim();
			float conVal = Float.parseFloat(matcher.group(3).trim());
			Attribute src = srcSchema.getAttribute(source);
			Attribute dst = dstSchema.getAttribute(target);
			Correspondence c = new Correspondence(src, dst, conVal);
			alCors.add(c);
			idx++;
		}
		Correspondence[] cors = new Correspondence[idx];
		for (int i = 0; i < idx; i++) {
			cors[i] = alCors.get(i);
		}
		return cors;
	}
	/**
	 * Uses COMA to match source schema with the target one
	 * @param srcSchema
	 * @param dstSchema
	 * @return The matching result, or null if a schema has no XSD file or could not be imported
	 */
	public MatchResult match(Schema srcSchema, Schema dstSchema) throws IOException{
		File srcFile = srcSchema.getXsdFile();
		File dstFile = dstSchema.getXsdFile();
		if (srcFile != null && dstFile != null) {
			String src = srcFile.getPath();
			String srcName = Utility.getModelName(srcFile);
			String dst = dstFile.getPath();
			String dstName = Utility.getModelName(dstFile);
			return match(src, srcName, dst, dstName);
		} else
			return null;
	}
	/**
	 * Uses COMA to match source schema with the target one
	 * @param src The path of the source schema file
	 * @param srcName The name of the source schema
	 * @param dst The path of the target schema file
	 * @param dstName The name of the target schema
	 */
	public MatchResult match(String src, String srcName, String dst, String dstName) throws IOException{
		// importModel returns false for a model that already exists, so a schema counts as ready
		// when it is imported now or can be loaded as already stored.
		if ((importModel(src, srcName) || loadModel(srcName) != null) && (importModel(dst, dstName) || loadModel(dstName) != null)) {
			return match(srcName, dstName);
		} else {
			return null;
		}	
	}
	/**
	 * Matches 2 models already loaded/or imported into Coma database. (Even they are already matched).
	 * @param srcName
	 * @param dstName
	 * @return
	 */
	public MatchResult match(String srcName, String dstName){
		return comaAPI.executeAllContextMatching(srcName, dstName, graphState, MY_MATCHER_ID);
	}

	/**
	 * Matches 2 schemas; the similarity itself is not computed yet.
	 * @param srcSchema
	 * @param dstSchema
	 * @return -1 if a schema has no XSD file, 0 otherwise
	 */
	public float calculateModelsSimilarity(Schema srcSchema, Schema dstSchema)
	{
		File srcFile = srcSchema.getXsdFile();
		File dstFile = dstSchema.getXsdFile();
		if (srcFile != null && dstFile != null) {
			String srcName = Utility.getModelName(srcFile);
			String dstName = Utility.getModelName(dstFile);
			return calculateModelsSimilarity(srcName, dstName);
		} else
			return -1;
	}
	/**
	 * Matches 2 schemas; the similarity itself is not computed yet.
	 * @param srcName The name of the source schema in the database of COMA
	 * @param dstName The name of the target schema in the database of COMA
	 * @return Always 0
	 */
	public float calculateModelsSimilarity(String srcName, String dstName)
	{
		// The result of this call is not checked for null before its graphs are read.
		MatchResult matchResult = match(srcName, dstName);
		SchemaGraph src = matchResult.getSourceGraph();
		SchemaGraph tar = matchResult.getTargetGraph();
		// The branch only reads counts and throws them away, so the method always returns 0.
		if (2 * matchResult.getAMatchObjectCount() >= src.getVerticesCount()) {
			matchResult.getBMatchObjectCount();
			tar.getVerticesCount();
		}
		return 0.0f;
	}
	/**
	 * Loads all related schemas of a query (including duplications) into a set 
	 * @param fileName Relation file loaded from Coma
	 * @param threshold Threshold to validate semantically equal correspondence
	 * @return The related schemas (include duplications) of the second one in a couple is related to the first one in terms of having more than <code>threshold</code> related terms.
	 */
	public HashSet<String> getSetOfRelatedModels(String fileName, float threshold) throws IOException{
		HashSet<String> set = new HashSet<String>();
		Scanner scanner = new Scanner(new File(fileName));
		while (scanner.hasNextLine()) {
			String line = scanner.nextLine();
			// Each line is expected to have a "src-dst" pair before the first tab and the
			// similarity after the last tab. A line with no tab makes substring(0, -1) throw.
			int first = line.indexOf('\t');
			int last = line.lastIndexOf('\t');
			String val = line.substring(last + 1);
			float similarity = Float.parseFloat(val);
			// A score of exactly 1.0 is excluded, so identical pairs do not count as related.
			if (similarity >= threshold && similarity < 1.0f){
				String srcAndDst = line.substring(0, first);
				// A model name that contains '-' is split at the wrong place, and a pair with no
				// '-' makes str[1] throw.
				String[] str = srcAndDst.split("-");
				String src = str[0];
				String dst = str[1];
				set.add(src);
				set.add(dst);
			}
		}
		return set;
	}
	/**
	 * Makes match results between every couple of distinct schemas are stored inside databases and returns them for manipulation
	 * @param listOfFiles The schema files which end with an xsd/xml extension
	 * @return
	 * @throws IOException
	 */
	public MatchResult[][] doMassMatching(File[] listOfFiles){
		System.out.println("START MATCHING PROCESS!!!");
		int size = listOfFiles.length;
		//NxN - (N+(N-1)+(N-2)+...+1) = N(N-1)/2
		int nRows = size * (size - 1) / 2;
		MatchResult[][] results = new MatchResult[nRows][];
		int idx = 0;
		for (int i = 0; i < size; i++){
			String srcName = Utility.getModelName(listOfFiles[i]);
			for (int j = i + 1; j < size; j++){
				results[idx] = new MatchResult[2];
				String dstName = Utility.getModelName(listOfFiles[j]);
				// Only names are used here, so every file must already have been imported.
				results[idx][0] = match(srcName, dstName);
				results[idx][1] = match(dstName, srcName);
				idx++;
			}
			System.out.println("Finished processing " + srcName);
		}
		return results;
	}
	/**
	 * Removes semantically duplicated schemas and schemas that have no related schema
	 * @param listOfFiles
	 * @param domain
	 */
	public void removeDuplicatedAndUnrelatedSchemas(File[] listOfFiles, String domain){
		int size = listOfFiles.length;
		for (int i = 0; i < size; i++){
			boolean duplicationDetected = false;
			boolean isUnrelated = true;
			String srcName = Utility.getModelName(listOfFiles[i]);
			// Matches the current schema (which is now the source schema) with others
			for (int j = 0; j < size; j++){
				if (j == i)
					continue;
				String dstName = Utility.getModelName(listOfFiles[j]);
				MatchResult mr = match(srcName, dstName);
				float bOverA = getSimilarityBOverA(mr);
				float aOverB = getSimilarityAOverB(mr);
				// A score of 1.0 in either direction with a later schema counts as a duplicate. Only
				// the earlier file (index i) is deleted, and the later one is kept to be compared again later.
				if (j > i && (bOverA >= 1.0 || aOverB >= 1.0)){
					listOfFiles[i].delete();
					duplicationDetected = true;
					break;
				}
				// A schema counts as related only if some other schema has a similarity above zero
				// in both directions.
				if (bOverA > 0 && aOverB > 0)
					isUnrelated = false;
			}
			/* When a duplication is detected, 
			 * break from the loop of comparing with other schemas and 
			 * start to consider the next schema as the source 
			 */
			if (isUnrelated && !duplicationDetected){
				listOfFiles[i].delete();
				System.out.println(srcName + " - has no related schema.");
			}else if (duplicationDetected)
				System.out.println(srcName + " - is duplicated.");
			else
				System.out.println(srcName + " - is accepted.");
		}
	}
	
	
	/**
	 * Works like removeDuplicatedAndUnrelatedSchemas but keeps schemas that have no related
	 * schema; domain is not used.
	 */
	public void removeDuplicatedSchemas(File[] listOfFiles, String domain){
		int size = listOfFiles.length;
		for (int i = 0; i < size; i++){
			boolean duplicationDetected = false;
			String srcName = Utility.getModelName(listOfFiles[i]);
			// Matches the current schema (which is now the source schema) with others
			for (int j = i + 1; j < size; j++){
				String dstName = Utility.getModelName(listOfFiles[j]);
				MatchResult mr = match(srcName, dstName);
				float bOverA = getSimilarityBOverA(mr);
				float aOverB = getSimilarityAOverB(mr);
				if (bOverA >= 1.0 || aOverB >= 1.0){
					listOfFiles[i].delete();
					duplicationDetected = true;
					break;
				}
			}
			/* When a duplication is detected, 
			 * break from the loop of comparing with other schemas and 
			 * start to consider the next schema as the source 
			 */
			if (duplicationDetected)
				System.out.println(srcName + " - Duplication detected.");
			else
				System.out.println(srcName + " - No duplication detected.");
		}
	}
	/**
	 * Averages, over all B objects, the best similarity of each matched B object. For example,
	 * best scores of 0.8 and 0.6 with 4 B objects give 1.4 / 4 = 0.35. When there are zero B
	 * objects, float division gives NaN, not an exception.
	 */
	public float getSimilarityAOverB(MatchResult matchResult){
		int sizeB = matchResult.getBObjects().size();
		ArrayList<Object> bObjs = matchResult.getBMatchObjects();
		float sum = 0;
		if (bObjs != null){
			for (int i = 0; i < bObjs.size(); i++) {
				Object bObj = bObjs.get(i);
				ArrayList<Object> objs = matchResult.getAMatchObjects(bObj);
				float max = 0;
				for (int j = 0; j < objs.size(); j++) {
					Object aObj = objs.get(j);
					float val = matchResult.getSimilarity(aObj, bObj); 
					if (val > max)
						max = val;
				}
				sum += max; 
			}
		}//Without matched objects the sum stays 0
		// Unmatched B objects add 0 but still count in the divisor.
		return sum / sizeB;
	}
	/**
	 * Mirrors getSimilarityAOverB, averaging over all A objects the best score of each matched A
	 * object.
	 */
	public float getSimilarityBOverA(MatchResult matchResult){
		int sizeA = matchResult.getAObjects().size();
		ArrayList<Object> aObjs = matchResult.getAMatchObjects();
		float sum = 0;
		if (aObjs != null){
			for (int i = 0; i < aObjs.size(); i++) {
				Object aObj = aObjs.get(i);
				ArrayList<Object> objs = matchResult.getBMatchObjects(aObj);
				float max = 0;
				for (int j = 0; j < objs.size(); j++) {
					Object bObj = objs.get(j);
					float val = matchResult.getSimilarity(aObj, bObj); 
					if (val > max)
						max = val;
				}
				sum += max; 
			}	
		}//Without matched objects the sum stays 0
		return sum / sizeA;
	}
	public void writeMatchResultToFile(MatchResult mr, String filename){
		FileWriter writer;
		try {
			writer = new FileWriter(new File(filename));
			// If write throws, the writer is not closed. A null mr is reported with the filename.
			writer.write(mr.toString());
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("Could not write match result to file.");
		} catch (NullPointerException e) {
			e.printStackTrace();
			System.out.println(filename);
		}
	}
	public String getComaURL() {
		return comaURL;
	}
	public void setComaURL(String comaURL) {
		this.comaURL = comaURL;
	}
	public String getComaUser() {
		return comaUser;
	}
	public void setComaUser(String comaUser) {
		this.comaUser = comaUser;
	}
	public String getComaPassword() {
		return comaPassword;
	}
	public void setComaPassword(String comaPassword) {
		this.comaPassword = comaPassword;
	}
	
	/** 
	 * @param args
	 * @throws IOException
	 */
	public static void main(String[] args) throws IOException{
		Coma helper = new Coma();
		String src = "gfs_articles_1";
		String dst = "gfs_articles_11";
		helper.importModel(new File(src + ".xsd"));
		helper.importModel(new File(dst + ".xsd"));

		MatchResult mr = helper.match(src, dst);
		mr.getMatcherConfig();
		System.out.println(mr);
	}
}

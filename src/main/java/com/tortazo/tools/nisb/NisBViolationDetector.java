package com.tortazo.tools.nisb;

import ch.epfl.lsir.nisb.algorithms.data.problematicMapping.AttCorresps;
import ch.epfl.lsir.nisb.algorithms.datastructure.MicroMappingCircle;
import ch.epfl.lsir.nisb.algorithms.detector.Detector;
import ch.epfl.lsir.nisb.algorithms.detector.circle.CircleDetector;
import ch.epfl.lsir.nisb.algorithms.detector.parapath.ParaPathDetector;
import ch.epfl.lsir.nisb.data.graph.GeneralGraph;
import ch.epfl.lsir.nisb.data.graph.printer.GraphPrinterHypergraph;
import ch.epfl.lsir.nisb.dataAccess.DAO.DataAccess;

import com.tortazo.Schema;
import com.tortazo.utility.Utility;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class performs the preparations necessary to detect violations by the
 * NisB Tool
 */
public class NisBViolationDetector {

	/**
	 * Paths are relative to the working directory and end in a slash, e.g. domain "d" gives
	 * data/d/schemas/.
	 */
	private static final String PATHROOT = "data/";
	private static final String VIOLATIONS_FILENAME = "violations.nisb";
	private static final String CONFIG_FILENAME = "NisBDectector.config.xml";
	/**
	 * Copied from the working directory to sit next to the config, whose DOCTYPE names it by this
	 * relative name.
	 */
	private static final String CONFIG_DTD_FILE_NAME = "properties.dtd";
	private static final String NODES_FILENAME = "nodes.txt";
	private static final String TOOL_NAME = "nisb";
	
	private String schemaGroupsPath;
	private String violationsNisBPath;
	private String domain;
	private String schemasPath;
	private String mappingsPath;
	private String violationsPath;
	private Schema[] schemas;
	private File[] xsdFiles;

	/**
	 * @param domain name of the domain directory below the data directory
	 */
	public NisBViolationDetector(String domain) {
		// A null domain gives paths under data/null/.
		this.domain = domain;
		schemasPath = PATHROOT + this.domain + "/schemas/";
		mappingsPath = PATHROOT + this.domain + "/mappings/";
		violationsPath = PATHROOT + this.domain + "/violations/";
		// All tool output lives below violations/nisb/, and schema groups go one level deeper,
		// e.g. data/d/violations/nisb/schemagroups/.
		violationsNisBPath = violationsPath + TOOL_NAME + "/";
		schemaGroupsPath = violationsNisBPath + "schemagroups/";
		// create violation directories if necessary
		File vioToolDir = new File(violationsNisBPath);
		File schemaGroupDir = new File(schemaGroupsPath);
		File violationsDir = new File(violationsPath);
		// The directories are created parent first because mkdir makes only one level; reversing
		// the order would leave the deeper directories uncreated.
		if (!(violationsDir.isDirectory() && violationsDir.exists())){
			// Only violations/ is made here, so data/<domain>/ must already exist. mkdir results
			// are ignored, so a failure shows up only when files are written.
			violationsDir.mkdir();
		}
		if (!(vioToolDir.isDirectory() && vioToolDir.exists())){
			vioToolDir.mkdir();
		}
		if (!(schemaGroupDir.isDirectory() && schemaGroupDir.exists())){
			schemaGroupDir.mkdir();
		}
	}
	
	/**
	 * Executes the preparation steps and then performs violation detection 
	 */
	public void execute(){
		// Order matters: the schema group and nodes files need the loaded schemas and XSD file
		// list, and the config file points at those outputs before the detector reads it.
		loadSchemas();
		createSchemaGroup();
		createNodesFile();
		createConfigFile();
		// Runs even after earlier steps fail, since those steps only print errors.
		detectViolations();
	}

	/**
	 * Runs the NisB algorithm on the specified domain
	 */
	private void detectViolations() {
		String xml = violationsNisBPath + CONFIG_FILENAME;
		String outFilename = violationsNisBPath + VIOLATIONS_FILENAME;
		// The config file written by createConfigFile must already exist at this path.
		DataAccess da = new DataAccess(xml);
		// create Micro-Mapping
		GeneralGraph gg = da.getMicroMapping();

		// detect mapping problems
		Detector detect = new Detector(
				CircleDetector.CIRCLE_MODE.ATOMIC,
				ParaPathDetector.PATHMODE.NONE);
		AttCorresps attC = detect
				.detectMappings(gg);


		/*
		 * store the problematic mapping in file - negCircles is a set of
		 * problematic mapping
		 */
		for (MicroMappingCircle mCircle : attC.getCircles().getNegCircles()) {
			// Negative circles are printed to standard output only.
			System.out.println(mCircle.toString());
		}

		// The hypergraph file is written only when at least one negative circle exists, so with no
		// violations getViolationFile may name a file that was never created.
		if (attC.getCircles().getNegCircles().size() > 0){
			GraphPrinterHypergraph gph = new GraphPrinterHypergraph();
			// The whole micro-mapping graph is printed to the file, not just the negative circles.
			gph.print(gg, outFilename);
			System.out.println("Finished detecting violations.");
		}
		else{
			System.out.println("Finished detecting violations - No violation detected.");
		}
	}

	/**
	 * Loads all schema files located in the schema directory into schema objects
	 */
	private void loadSchemas() {
		// This order fixes the index pairing with schemas and the line order of the nodes file.
		xsdFiles = Utility.getXSDFiles(schemasPath);
		// Entries stay aligned with xsdFiles; a schema that fails to load is left null so later
		// steps can skip it by index.
		schemas = new Schema[xsdFiles.length];
		for (int i = 0; i < xsdFiles.length; i++) {
			try{
				schemas[i] = new Schema(xsdFiles[i]);
				System.out.println("Schema loaded: " + xsdFiles[i].getName());
			}catch(Exception e ){
				schemas[i] = null;
				e.printStackTrace();
				System.err.println("Could not create schema from file " + xsdFiles[i].getName());
			}
		}
	}

	/**
	 * Creates all schema groups - necessary for the NisB algorithm
	 */
	private void createSchemaGroup() {
		// Clearing removes group files left from an earlier run's schemas.
		File schemaGroupsDir = new File(schemaGroupsPath);
		// clear schema group directory if necessary
		if (schemaGroupsDir.isDirectory() && schemaGroupsDir.exists())
			Utility.clearDirectory(schemaGroupsPath);
		else
			schemaGroupsDir.mkdir();

		// Reassigned for each loaded schema; the null start value is never read.
		String[][] groups = null;
		for (int i = 0; i < schemas.length; i++) {
			// skip schemas that could not be loaded
			if (schemas[i] == null)
				continue;
			// Each group becomes one line with its members separated by single spaces, e.g. {a, b}
			// is written as "a b\n".
			groups = schemas[i].getSchemaGroups();
			// The file is named after the model name of the XSD, which must match the node names
			// written to the nodes file.
			String name = Utility.getModelName(xsdFiles[i]);
			// Two XSD files with the same model name write the same group file, and the later one
			// wins.
			File file = new File(schemaGroupsPath + name + ".txt");
			// save the group info to the file
			try {
				// FileWriter truncates an existing file and writes in the platform default
				// charset.
				FileWriter writer = new FileWriter(file);
				// An empty group writes nothing, not even a newline.
				for (int j = 0; j < groups.length; j++) {
					// A group of one member gives its name followed by a newline.
					for (int k = 0; k < groups[j].length; k++) {
						writer.write(groups[j][k]);
						if (k < groups[j].length - 1)
							writer.write(" ");
						else
							writer.write("\n");
					}
				}
				writer.close();
				System.out.println("Finished writing to schema group file: " + name);
			} catch (IOException e) {
				e.printStackTrace();
				// A file that fails is skipped; the remaining schemas are still written.
				System.err.println("Could not write to the file " + name);
			}

		}
	}

	private void createNodesFile() {
		File nodesFile = new File(violationsNisBPath + NODES_FILENAME);
		// save the node names to the file
		try {
			// Overwrites any nodes file from an earlier run.
			FileWriter writer = new FileWriter(nodesFile);
			// One model name per line with no trailing newline; every XSD file is listed,
			// including ones whose schema failed to load.
			for (int i = 0; i < xsdFiles.length; i++) {
				String name = Utility.getModelName(xsdFiles[i]);
				writer.write(name);
				if (i < xsdFiles.length - 1)
					writer.write("\n");
			}
			writer.close();
			System.out.println("Finished creating nodes file: " + violationsNisBPath + NODES_FILENAME);
		} catch (IOException e) {
			e.printStackTrace();
			System.err.println("Could not write to the file " + violationsNisBPath + NODES_FILENAME);
		}

	}
	
	/**
	 * Writes the config that detectViolations reads. The DTD is copied first so the DOCTYPE's
	 * relative reference resolves beside the config.
	 */
	private void createConfigFile(){
//		Creates a new XML config file with the following structure
//
//		<?xml version="1.0" encoding="UTF-8" standalone="no"?>
//		<!DOCTYPE properties SYSTEM "properties.dtd">
//			<properties>
//				<config>ch.epfl.lsir.nisb.configuration.ConfigMatcher</config>
//				<mapper>
//					<name>COMA_Leaf</name>
//					<class>ch.epfl.lsir.nisb.algorithms.matcher.MappingFileDataProcessorLeafOnly</class>
//					<param name="generatGraph">true</param>
//					<param name="nodeFile">replace by actual directory</param>
//					<param name="maxNumberOfEdge">-1</param>
//					<param name="interactionDegree">1.0</param>
//					<param name="mappingFileDir">replace by actual directory</param>
//					<param name="threshold">0.3</param>
//					<param name="topK">10</param> <!-- topK matching -->
//					<param name="delta">0.5</param>
//					<param name="outputDir">replace by actual directory</param>
//					<param name="schemaGroupDir">replace by actual directory</param>
//				</mapper>
//			</properties>
//			
		Utility.copyFile(CONFIG_DTD_FILE_NAME, violationsNisBPath + CONFIG_DTD_FILE_NAME);
		
		// create the document as it will be generated in the XML file
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = null;
		try {
			docBuilder = docFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			System.err.println("Could new create new XML document");
		}
		 
		// root elements
		Document configFileDocument = docBuilder.newDocument();
		// properties
		Element root = configFileDocument.createElement("properties");
		configFileDocument.appendChild(root);
		
		// config
		Element config = configFileDocument.createElement("config");
		config.setTextContent("ch.epfl.lsir.nisb.configuration.ConfigMatcher");
		root.appendChild(config);
		
		// mapper
		Element mapper = configFileDocument.createElement("mapper");
		root.appendChild(mapper);
		
		// name 
		Element name = configFileDocument.createElement("name");
		name.setTextContent("COMA_Leaf");
		mapper.appendChild(name);
		
		// class
		Element _class = configFileDocument.createElement("class");
		_class.setTextContent("ch.epfl.lsir.nisb.algorithms.matcher.MappingFileDataProcessorLeafOnly");
		mapper.appendChild(_class);
		
		//param
		Element param = configFileDocument.createElement("param");		
		param.setAttribute("name","generatGraph");
		param.setTextContent("true");
		mapper.appendChild(param);
		
		//param
		param = configFileDocument.createElement("param");		
		param.setAttribute("name","nodeFile");
		// The paths in these params are relative to the working directory, as built in the
		// constructor.
		param.setTextContent(violationsNisBPath + NODES_FILENAME);
		mapper.appendChild(param);
		
		//param
		param = configFileDocument.createElement("param");		
		param.setAttribute("name","maxNumberOfEdge");
		// Values for the matcher are fixed here; changing them changes which correspondences the
		// detector considers.
		param.setTextContent("-1");
		mapper.appendChild(param);
		
		//param
		param = configFileDocument.createElement("param");		
		param.setAttribute("name","interactionDegree");
		param.setTextContent("1.0");
		mapper.appendChild(param);
		
		//param
		param = configFileDocument.createElement("param");		
		param.setAttribute("name","mappingFileDir");
		// Ends in a slash, as every directory param here does.
		param.setTextContent(mappingsPath);
		mapper.appendChild(param);
	
		//param
		param = configFileDocument.createElement("param");		
		param.setAttribute("name","threshold");
		param.setTextContent("0.3");
		mapper.appendChild(param);
		
		//param
		param = configFileDocument.createElement("param");		
		param.setAttribute("name","topK");
		param.setTextContent("10");
		mapper.appendChild(param);
		
		
		//param
		param = configFileDocument.createElement("param");		
		param.setAttribute("name","delta");
		param.setTextContent("0.5");
		mapper.appendChild(param);
		
		//param
		param = configFileDocument.createElement("param");		
		param.setAttribute("name","outputDir");
		// The directory that also holds the config and the nodes file.
		param.setTextContent(violationsNisBPath);
		mapper.appendChild(param);
	
		//param
		param = configFileDocument.createElement("param");		
		param.setAttribute("name","schemaGroupDir");
		param.setTextContent(schemaGroupsPath);
		mapper.appendChild(param);
	
		// transformer that writes the indented XML file
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		
		
		//initialize StreamResult with File object to save to file
		
		Transformer transformer = null;
		try {
			transformer = transformerFactory.newTransformer();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
			return;
		}
		
		DOMSource source = new DOMSource(configFileDocument);
		File configFile = new File(violationsNisBPath + CONFIG_FILENAME);
		// Overwrites any config left by an earlier run.
		StreamResult result = new StreamResult(configFile);
		// Indent amount is an Apache-specific output property; other transformers may ignore it.
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		// Together with indent-amount 2, nested elements are indented by two spaces.
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// This emits the DOCTYPE with SYSTEM "properties.dtd", matching the copied DTD.
		transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, CONFIG_DTD_FILE_NAME);
		
		try {
			// A failure here returns without the finished message, and detection will then read a
			// missing or stale config.
			transformer.transform(source, result);
		} catch (TransformerException e) {
			e.printStackTrace();
			return;
		}

		System.out.println("Finished creating config file " + violationsNisBPath + CONFIG_FILENAME);
	}

	/**
	 * Provides the violation file created by the NisB algorithm
	 * @return File
	 */
	public File getViolationFile() {
		// Builds the path only; it neither checks that the file exists nor runs detection.
		return new File(violationsNisBPath + VIOLATIONS_FILENAME);
	}

}

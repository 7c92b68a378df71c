/*
 * Runs a fixed schema-matching pipeline for one domain: a subclass fills schemas, each schema is
 * written as an XSD file under data/<domain>/schemas/, COMA++ rejects invalid files and removes
 * duplicates, and every remaining pair is matched into mapping files and a similarity table that
 * is then plotted. The steps share state through the fields and through the schemas directory.
 * xsdFiles is reread from disk after each step that deletes files.
 */
package com.tortazo.datacollector;

import com.tortazo.Schema;
import com.tortazo.tools.coma.Coma;
import com.tortazo.utility.Utility;
import com.tortazo.utility.XSDGenerator;
import com.tortazo.utility.visualization.SimilarityScatterPlot;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import match.MatchResult;

import org.w3c.dom.Document;

public class DataCollector {

	public static final float DEFAULT_SEL_THRESHOLD = 0.3f;
	public static final String PATHROOT = "data/";
	public static final String BAMM = "bamm/";
	public static final String GFT = "tids/";

	protected float threshold;
	protected String domain;
	protected String domainPath;
	protected String schemasPath;
	protected String mappingsPath;

	protected File[] xsdFiles;
	protected Schema[] schemas;
	protected Coma comaAPIHelper;
	protected SimilarityScatterPlot scatterPlot;
	protected String similarityFilename;

	protected DataCollector(String domain, float threshold) throws IOException {
		this.threshold = threshold;
		// The same threshold-configured COMA++ helper serves importing, filtering and matching.
		this.comaAPIHelper = new Coma(threshold);

		this.domain = domain;

		this.domainPath = PATHROOT + domain + "/";
		this.schemasPath = domainPath + "schemas/";
		this.mappingsPath = domainPath + "mappings/";

		File domainDir = new File(PATHROOT + domain);
		File schemasDir = new File(schemasPath);
		File mappingsDir = new File(mappingsPath);

		// The mkdir calls run parent first; the domain folder is made with its parents (data/). A
		// failed mkdir is not reported.
		if (!domainDir.isDirectory() || !domainDir.exists())
			domainDir.mkdirs();
		if (!schemasDir.isDirectory() || !schemasDir.exists())
			schemasDir.mkdir();
		if (!mappingsDir.isDirectory() || !mappingsDir.exists())
			mappingsDir.mkdir();

		this.schemas = null;
		this.similarityFilename = domainPath + "sim.txt";
	}

	protected DataCollector(String domain) throws IOException {
		this(domain, DEFAULT_SEL_THRESHOLD);
	}

	protected void collectSchemas() {
		System.out.println("Collect data schemas from the data source");

		// The base step only resets schemas; subclasses call it first and then fill the array. If
		// the array stays null, execute stops.
		schemas = null;
	}

	protected void generateXSDFiles() {
		System.out.println("Generate XSD files to represent schemas");

		Utility.clearDirectory(schemasPath);

		for (int i = 0; i < schemas.length; i++) {
			if (schemas[i] != null) {
				// Names use the array index, so a null entry leaves a gap in the numbering, e.g.
				// domain_0.xsd then domain_2.xsd.
				String xsdFileName = domain + "_" + i + ".xsd";

				try {
					Document doc = XSDGenerator.schemaToXSD(schemas[i]);
					File xsdFile = XSDGenerator.xsdToFile(doc, schemasPath + xsdFileName);
					schemas[i].setXsdFile(xsdFile);
					System.out.println("Finished generating XSD file: " + schemasPath + xsdFileName);

				} catch (ParserConfigurationException e) {
					e.printStackTrace();
					System.out.println("Could not create the XML document");

				} catch (TransformerException e) {
					e.printStackTrace();
					System.out.println("Could not write XML document to file");
				}
			}
		}

		// The file list is not built here, because importSchemas reads the directory itself.
		xsdFiles = null;
	}

	protected void importSchemas() {
		System.out.println("Import schemas to COMA++ and remove the invalid ones");

		xsdFiles = Utility.getXSDFiles(schemasPath);
		// isValidSchema is indexed like xsdFiles, so the file list must not be reread between
		// these lines and the delete loop.
		boolean[] isValidSchema = comaAPIHelper.importModels(xsdFiles);

		System.out.println("Finished importing models to COMA++");
		
		int size = xsdFiles.length;
		
		for (int i = 0; i < size; i++) {
			if (!isValidSchema[i])
				xsdFiles[i].delete();
		}

		System.out.println("Finished removing invalid schemas");

		xsdFiles = Utility.getXSDFiles(schemasPath);
	}

	protected void filterSchemas() {
		System.out.println("Remove duplicated schemas");

		comaAPIHelper.removeDuplicatedSchemas(xsdFiles, domain);
		xsdFiles = Utility.getXSDFiles(schemasPath);

		System.out.println("Finished filtering schemas");
	}

	protected void doMapping() {
		System.out.println("Do mapping, write matching information and similarity of schemas to file");

		Utility.clearDirectory(mappingsPath);

		// results holds one entry per unordered file pair, in the same i<j order the loops below
		// walk, so idx stays in step; 4 files give 6 entries.
		MatchResult[][] results = comaAPIHelper.doMassMatching(xsdFiles);
		StringBuilder similarity = new StringBuilder();
		// The similarity file starts with the pair count, followed by one tab-separated line per
		// pair: source, destination, bOverA, aOverB.
		similarity.append(results.length + "\n");
		File simFile = new File(similarityFilename);

		int idx = 0;

		for (int i = 0; i < xsdFiles.length; i++) {
			for (int j = i + 1; j < xsdFiles.length; j++) {
				MatchResult[] mrs = results[idx];
				idx++;

				float bOverA = comaAPIHelper.getSimilarityBOverA(mrs[0]);
				float aOverB = comaAPIHelper.getSimilarityAOverB(mrs[0]);
				String srcName = Utility.getModelName(xsdFiles[i]);
				String dstName = Utility.getModelName(xsdFiles[j]);

				similarity.append(srcName + "\t" + dstName + "\t" + bOverA + "\t" + aOverB + "\n");
				// mrs[0] is saved as the source-to-destination mapping and mrs[1] as the reverse,
				// one file each.
				comaAPIHelper.writeMatchResultToFile(mrs[0], mappingsPath + srcName + "2" + dstName + ".mapping");
				comaAPIHelper.writeMatchResultToFile(mrs[1], mappingsPath + dstName + "2" + srcName + ".mapping");
			}
		}

		System.out.println("Finished writing mappings to file");

		try {
			FileWriter writer = new FileWriter(simFile);
			writer.write(similarity.toString());
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("Could not write schemas similarities to file.");
			return;
		}

		System.out.println("Finished writing similarities of schemas to file");
	}

	protected void visualize(boolean forceNew) {
		// A cached plot is reused unless forceNew is set; execute passes true, so each run rereads
		// sim.txt.
		if (scatterPlot != null && !forceNew) {
			SimilarityScatterPlot.showChartInFrame(scatterPlot);
		} else {
			scatterPlot = new SimilarityScatterPlot(similarityFilename, domain);
			SimilarityScatterPlot.showChartInFrame(scatterPlot);
		}
	}

	/**
	 * Each step depends on the files the one before it leaves in schemasPath, so the order must
	 * not change. A schema source that could not be read leaves schemas null and stops the run.
	 */
	protected void execute() {
		this.collectSchemas();
		if (schemas == null)
			return;
		this.generateXSDFiles();
		this.importSchemas();
		this.filterSchemas();
		this.doMapping();
		this.visualize(true);
	}

}

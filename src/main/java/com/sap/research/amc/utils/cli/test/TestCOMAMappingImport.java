/*
 * Imports COMA golden mapping files against pairs of RDF business partner schemas and asserts that
 * each import yields correspondences. The single-pair test and the folder-wide test both end in
 * the three-argument testComaMapping. That method parses the two schema files into separate
 * in-memory stores and hands them, with the mapping path, to the importer. In the folder-wide test
 * the schema pair is read from the file name, so CRM2MDM.mapping is loaded with the CRM schema as
 * source and the MDM schema as target.
 */
package com.sap.research.amc.utils.cli.test;

import com.sap.research.amc.utils.cli.AMCImporters;

import eu.garvatia.project.graph.inmemory.InMemoryStore;
import eu.garvatia.project.graph.serialization.RdfFileParser;
import eu.garvatia.project.objects.Correspondence;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.naming.InvalidNameException;
import javax.naming.NameNotFoundException;

import app.asserts.AssertHelper;

public class TestCOMAMappingImport {
	public final static String CRM_SCHEMA = "res\\CRM Business Partner 4.0.rdf";
	public final static String MDM_SCHEMA = "res\\MDM Business Partner.rdf";
	public final static String SRM_SCHEMA = "res\\SRM Business Partner 5.rdf";

	public void testComaMappingCRM2MDM() throws FileNotFoundException, IOException, NameNotFoundException {
		testComaMapping(CRM_SCHEMA, MDM_SCHEMA, "..\\datasets\\acme schema\\dataset1\\goldenmappings\\CRM2MDM.mapping");
	}

	public void testComaMapping() throws FileNotFoundException, NameNotFoundException, IOException, InvalidNameException {
		// Only regular files whose text after the last dot is ".mapping", in any letter case, are
		// imported; every other entry is skipped without notice.
		for (File mappingFile : new File("..\\datasets\\acme schema\\dataset1\\goldenmappings").listFiles()) {
			if (mappingFile.isFile()) {
				final int idx = mappingFile.getName().lastIndexOf(".");
				if (idx >= 0 && mappingFile.getName().substring(idx).toLowerCase().equals(".mapping")) {
					// The resolvers get the name without its extension, e.g. "SRM2crm.mapping"
					// gives "SRM2crm".
					final String sourceSchema = getSourceSchema(mappingFile.getName().substring(0, idx));
					final String targetSchema = getTargetSchema(mappingFile.getName().substring(0, idx));
					
					AssertHelper.assertNotNull(sourceSchema);
					AssertHelper.assertNotNull(targetSchema);

					testComaMapping(sourceSchema, targetSchema, mappingFile.getCanonicalPath());
				}
			}
		}
		
	}

	private static String getSourceSchema(String mappingName) throws InvalidNameException {
		return resolveSchema(mappingName, 0);
	}

	private static String getTargetSchema(String mappingName) throws InvalidNameException {
		return resolveSchema(mappingName, 1);
	}

	/**
	 * Splits on the digit 2 and needs exactly two parts; for "SRM2crm" index 0 gives "SRM" and
	 * index 1 upper-cases "crm" to "CRM". Any other part count, or a schema other than CRM, MDM or
	 * SRM, ends in InvalidNameException rather than a null result.
	 */
	private static String resolveSchema(String mappingName, int schemaIdx) throws InvalidNameException {
		final String[] split = mappingName.split("2");
		if (split.length == 2) {
			final String schema = split[schemaIdx].toUpperCase();
			if(schema.equals("CRM")) {
				return CRM_SCHEMA;
			} else if(schema.equals("MDM")) {
				return MDM_SCHEMA;
			} else if(schema.equals("SRM")) {
				return SRM_SCHEMA;
			}
		}
		throw new InvalidNameException("error while trying to understand schemas for " + mappingName + ". can only parse SCHEMANAME2SCHEMANAME.");
	}

	public List<Correspondence> testComaMapping(String sourcePath, String targetPath, String mappingPath) throws FileNotFoundException, IOException, NameNotFoundException {
		InMemoryStore source = new InMemoryStore();
		RdfFileParser.parseFile(new File(sourcePath), source);

		InMemoryStore target = new InMemoryStore();
		RdfFileParser.parseFile(new File(targetPath), target);
		
		// Only a missing name during import is caught here; the three paths go to stderr so the
		// failing combination is visible, and the same exception is rethrown so the test still
		// fails.
		try {
			final List<Correspondence> correspondences = AMCImporters.loadComaMapping(mappingPath, source,
					target);
			// A golden mapping holds correspondences, so the import must yield some.
			AssertHelper.assertTrue(correspondences.size() > 0);
			return correspondences;
		} catch (NameNotFoundException e) {
			System.err.println("error while trying the following config:");
			System.err.println("source_path:\t" + sourcePath);
			System.err.println("target_path:\t" + targetPath);
			System.err.println("mapping_path:\t" + mappingPath);
			throw e;
		}
	}
}

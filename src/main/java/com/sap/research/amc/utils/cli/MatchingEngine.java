/*
 * Runs the matcher on a pair of inputs and delivers the result as correspondences, an XML string
 * or a file. Graph or concept inputs go through NisBToSchema into two schemas, while file inputs
 * are loaded one at a time. Both then reach matchSchemaPair, which runs MatchRunner.traverse and
 * computeResult on one ComparisonContext. matchToFile picks the route by extension: two rdf files
 * are read as graphs and written as correspondences, anything else is matched as schemas and
 * written as mapping XML.
 */
package com.sap.research.amc.utils.cli;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.MatchRunner;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.model.ModelSource;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.utils.cli.nisb.MappingToNisbCorrespondence;
import com.sap.research.amc.utils.cli.nisb.NisBToSchema;
import com.sap.research.amc.utils.xmlwriter.MappingXmlWriter;
import com.sap.research.amc.utils.rdf.RdfLoader;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.Utils;
import eu.garvatia.project.graph.inmemory.InMemoryStore;
import eu.garvatia.project.objects.Correspondence;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.naming.NameNotFoundException;

class MatchingEngine {

	protected static List<Correspondence> matchCorrespondences(
			MatcherSettings config, Object source, Object target) {
		return toCorrespondences(
				matchObjects(config, source, target), source, target);
	}

	/**
	 * The mapping's elements were converted from the two graphs, so each of them resolves there.
	 */
	private static List<Correspondence> toCorrespondences(ModelSource mapping, Object source, Object target) {
		try {
			return MappingToNisbCorrespondence.create(mapping, source, target);
		} catch (NameNotFoundException e) {
			// Wraps the checked exception so that matchCorrespondences and writeCorrespondences
			// need not declare it.
			throw new IllegalStateException(e);
		}
	}

	/*
	 * NISB
	 */

	protected static ModelSource matchObjects(MatcherSettings config,
			Object source, Object target) {
		Schema2[] schemas = NisBToSchema.toSchema(source, target);
		// Element 0 is matched as source and element 1 as target.
		return matchSchemaPair(config, schemas[0], schemas[1]);
	}

	private static ModelSource matchSchemaPair(MatcherSettings config,
			Schema2 schema1, Schema2 schema2) {
		ComparisonContext cc = new ComparisonContext(schema1, schema2, null);
		// computeResult is given the same context that traverse has just been run on.
		MatchRunner.traverse(cc, config);
		return MatchRunner.computeResult(cc, config);
	}

	protected static String matchToString(MatcherSettings config, String schema1, String schema2) throws IOException {
		ModelSource cm = matchFiles(config, schema1, schema2);
		// The schema names for the XML are taken from the result itself.
		return new MappingXmlWriter().toXml(cm, cm.getSourceSchema().getName(), cm.getTargetSchema().getName());
	}

	protected static void matchToFile(MatcherSettings config, String subjectpath, String objectpath, String outputPath) throws IOException {
		// Both paths must end in rdf for the graph route; if only one does, matchFiles loads each
		// file by its own extension.
		if (bothRdf(subjectpath, objectpath)) {
			System.out.println("Loading " + new File(subjectpath).getCanonicalPath() + "...");
			NisbGraph subject = Utils.readGraph(subjectpath);
			System.out.println("Loading " + new File(objectpath).getCanonicalPath() + "...");
			NisbGraph object = Utils.readGraph(objectpath);
			ModelSource res = matchObjects(config, subject, object);
			writeCorrespondences(res, outputPath, subject, object);
		} else {
			ModelSource res = matchFiles(config, subjectpath,
					objectpath);
			writeMapping(res, outputPath);
		}
		System.out.println("Saved resulted mapping into " + new File(outputPath).getCanonicalPath());
	}

	private static ModelSource matchFiles(MatcherSettings config, String pathA,
			String pathB) throws IOException {
		System.out.println("Loading " + new File(pathA).getCanonicalPath() + "...");
		Schema2 s1 = loadSchema(pathA);
		System.out.println("Loading " + new File(pathB).getCanonicalPath() + "...");
		Schema2 s2 = loadSchema(pathB);
		return matchSchemaPair(config, s1, s2);
	}
	
	private static Schema2 loadSchema(String path) throws IOException {
		// Decided per file: a path ending in rdf, in any case, goes through NisBToSchema.toSchema,
		// any other through RdfLoader.loadGraph.
		return (extensionOf(path).equals("rdf")) ? NisBToSchema
				.toSchema(path) : RdfLoader
				.loadGraph(path);
	}

	private static String extensionOf(String path) {
		// With no dot lastIndexOf gives -1, so the whole path comes back lowercased: "a/b.RDF"
		// gives "rdf", "schema" gives "schema".
		return path.substring(path.lastIndexOf(".") + 1).toLowerCase();
	}

	private static void writeMapping(ModelSource result, String outputPath) throws IOException {
		new MappingXmlWriter().saveToFile(outputPath, result, result.getSourceSchema().getName(), result.getTargetSchema().getName());
	}

	private static void writeCorrespondences(
			ModelSource result, String outputPath, NisbGraph subject, NisbGraph object) throws IOException {
		List<Correspondence> correspondences = toCorrespondences(result, subject, object);
		// A new in-memory store holds only the correspondences, not the input graphs, and is
		// printed to the output path.
		NisbGraph nmodel = new InMemoryStore();
		for (Correspondence cr : correspondences) {
			nmodel.addObject(cr);
		}
		nmodel.getUtils().printToFile(outputPath);
	}

	protected static boolean bothRdf(String pathA, String pathB) {
		return (extensionOf(pathA).equals("rdf") && extensionOf(
				pathB).equals(("rdf")));
	}

}

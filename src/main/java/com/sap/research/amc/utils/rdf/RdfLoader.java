/*
 * Converts an RDF schema file into a Schema2 model through one SchemaModelConverter, which is
 * created on the first loadGraph call, reused by every later call and always run in DEFAULT mode.
 */
package com.sap.research.amc.utils.rdf;

import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.utils.schema.traversal.SchemaModelConverter;

import java.io.File;

public class RdfLoader {
	private static SchemaModelConverter parser = null;
	public static Schema2 loadGraph(String filePath) {
		if(parser == null) {
			parser = new SchemaModelConverter();
		}
		File schema = new File(filePath);
		return parser.convert(schema, SchemaModelConverter.ConversionMode.DEFAULT);
	}

}

/*
 * Holds the schema, the target model and two flags that the concrete builders share; the fields
 * are final and set only here, and deduplicate switches on subtree pruning in their build methods.
 */
package com.sap.research.amc.utils.schema.traversal;

import com.sap.research.amc.model3.Schema2;

import org.eclipse.xsd.XSDSchema;

public abstract class AbstractContentBuilder implements ContentBuilder {

	protected final XSDSchema schema;
	protected final Schema2 model;
	protected final boolean topLevel;
	protected final boolean deduplicate;

	public AbstractContentBuilder(XSDSchema schema,
			Schema2 model, boolean topLevel, boolean deduplicateSubtrees) {
		this.schema = schema;
		this.model = model;
		this.topLevel = topLevel;
		this.deduplicate = deduplicateSubtrees;
	}
}

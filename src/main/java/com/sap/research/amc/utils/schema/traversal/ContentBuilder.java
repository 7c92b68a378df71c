/*
 * A one-method contract: build runs a traversal and returns the resulting Schema2 model.
 */
package com.sap.research.amc.utils.schema.traversal;

import com.sap.research.amc.model3.Schema2;

public interface ContentBuilder {

	Schema2 build();
}

/*
 * resolve returns the component's own name and ignores the parent argument.
 */
package com.sap.research.amc.utils.schema.traversal;

import com.sap.research.amc.model3.Component;

public class NamespaceResolver {

	public String resolve(Component parent, Component component) {
		return component.getName();
	}
}

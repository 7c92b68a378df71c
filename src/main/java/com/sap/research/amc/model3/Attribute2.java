package com.sap.research.amc.model3;

import org.eclipse.emf.common.util.EList;

/**
 * A descriptor for an interaction point with a single of several alternative upstream components in an aggregation. An
 * attribute descriptor models a variation point also called a slot, field or placeholder.
 */
public interface Attribute2 extends Component {
	/**
	 * @return the components that hold this attribute
	 */
	EList<Component> getItems();
} // Attribute2

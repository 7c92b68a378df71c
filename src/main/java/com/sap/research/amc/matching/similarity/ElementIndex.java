package com.sap.research.amc.matching.similarity;

import com.sap.research.amc.model3.Component;

/**
 * Gives the schema component stored under an index.
 */
public interface ElementIndex {

	/**
	 * ModelCache implements this with the entity id as the index.
	 */
	Component getComponent(int index);

}

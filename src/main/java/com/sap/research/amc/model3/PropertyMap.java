package com.sap.research.amc.model3;

import com.sap.research.amc.utils.SerializableComponent;

import java.util.List;

import org.eclipse.emf.common.util.EMap;

/**
 * A map of extensible key-value pairs.
 * @see com.sap.research.amc.model3.Schema2#getMetadata()
 */
public interface PropertyMap extends SerializableComponent {
	/**
	 * @return the pair list wrapped as map
	 */
	EMap<String,List<String>> getEntries();
} // PropertyMap

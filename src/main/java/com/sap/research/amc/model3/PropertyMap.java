package com.sap.research.amc.model3;

import com.sap.research.amc.utils.SerializableComponent;

import java.util.List;

import org.eclipse.emf.common.util.EMap;

/**
 * A map of extensible key-value pairs.
 * @see com.sap.research.amc.model3.Schema2#getSampleInstance()
 */
public interface PropertyMap extends SerializableComponent {
	/**
	 * @return the pair list wrapped as map
	 */
	EMap<String,List<String>> getEntries();

	/**
	 * @return a lookup of the values that {@link #getEntries()} holds under a name
	 */
	Index getIndex();

	/**
	 * Looks up the values held under a name.
	 */
	interface Index {
		/**
		 * @return the values held under the name, or null if there are none
		 */
		List<String> lookup(String name);
	}
} // PropertyMap

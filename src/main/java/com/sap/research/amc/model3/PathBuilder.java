package com.sap.research.amc.model3;

import com.sap.research.amc.matching.similarity.ElementIndex;

import java.util.List;

/**
 * Helper class for generating fully qualified identifiers (paths) within a model, based on the model's indexing.
 */
public class PathBuilder {

	/** 
	* constructs a qualified path of form "/&lt;entry&gt;[/&lt;entry&gt;]*" from the labels of the indexed components
	* @param pathElements is the list of positions leading through the containment hierarchy
	* @param idx is the index used to look up the component for each position
	* @param withRootName is currently not evaluated
	* @return the constructed path, or null if no path elements are given
	*/
	public static String buildPath(List<Integer> pathElements, ElementIndex idx, boolean withRootName) {
		StringBuffer sb = null;
		// A null or empty list yields null, not an empty string.
		if (pathElements != null && !pathElements.isEmpty()) {
			sb = new StringBuffer();
			for (int i : pathElements) {
				// Every label gets a leading slash: positions [3, 7] whose labels are "a" and "b"
				// give "/a/b". A null label is appended as the text "null".
				sb.append("/").append(idx.getComponent(i).getName());
			}
		}
		return sb != null ? sb.toString() : null;
	}

} // PathBuilder

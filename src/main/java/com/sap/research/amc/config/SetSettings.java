package com.sap.research.amc.config;

import org.eclipse.emf.ecore.EObject;

/**
 * How the similarity of two sets of elements is computed from their pairwise scores.
 * @see com.sap.research.amc.config.MatcherPackage#getSetSimilarityConfig()
 */
public interface SetSettings extends EObject {

	SetSimilarity getSimilarity();

	void setSimilarity(SetSimilarity value);

	/**
	 * Only a getter here; the threshold cannot be set through this interface.
	 */
	float getThreshold();

} // SetSettings

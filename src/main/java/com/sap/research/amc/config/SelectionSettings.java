/*
 * Interface of an EMF model object holding a matcher's selection strategy, direction, maximum
 * count, threshold and delta, each with a getter and setter.
 */
package com.sap.research.amc.config;

import org.eclipse.emf.ecore.EObject;

/**
 * Which scored pairs are selected into the result.
 * @see com.sap.research.amc.config.MatcherPackage#getSelectionConfig()
 */
public interface SelectionSettings extends EObject {

	/**
	 * The factory writes a strategy as its literal, the constant's position, so
	 * COM_SEL_SIMTHRESHOLD is stored as 0.
	 */
	SelectionStrategy getSelectionStrategy();

	void setSelectionStrategy(SelectionStrategy value);

	SelectionDirection2 getDirection();

	void setDirection(SelectionDirection2 value);

	int getMaxN();

	void setMaxN(int value);

	float getThreshold();

	void setThreshold(float value);

	float getDelta();

	void setDelta(float value);

} // SelectionSettings

package com.sap.research.amc.model;

import com.sap.research.amc.model3.Component;
import com.sap.research.amc.utils.SerializableComponent;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;

/**
 * A representation of the model object '<em><b>Entity</b></em>'.
 */
public interface Entity extends SerializableComponent {

	boolean isComplete();

	/**
	 * Returns the scores, keyed by component.
	 */
	EMap<Component, Float> getScores();

	EList<Component> getTokens();

	EList<Component> getLabels();

	OperationType getOwner();

	/**
	 * Reads the score recorded for the given component.
	 */
	float getScore(Component specType);

	void setScore(Component component, float s);

	Component getCurrent();

	/**
	 * Selects the given component, which getCurrent() then relates to.
	 */
	void select(Component component);

	void addScore(Component component, float score);

}

package com.sap.research.amc.model;

import com.sap.research.amc.model3.Component;
import com.sap.research.amc.utils.SerializableComponent;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;

/**
 * A representation of the model object '<em><b>Entity</b></em>'.
 */
public interface Entity extends SerializableComponent {

	boolean isConfirmed();

	/**
	 * Returns the scores, keyed by component.
	 */
	EMap<Component, Float> getScores();

	EList<Component> getSourceElements();

	EList<Component> getTargetElements();

	OperationType getType();

	/**
	 * Reads the score recorded for the given component.
	 */
	float getScore(Component term);

	void setScore(Component component, float s);

	Component getTargetElement();

	/**
	 * Selects the given component, which getTargetElement() then relates to.
	 */
	void setTargetElement(Component component);

	void addScore(Component component, float score);

}

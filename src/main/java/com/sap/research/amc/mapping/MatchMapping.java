/*
 * Holds one scored match as an EMF object: candidate source components with a float score each, a
 * target list whose first entry is the chosen target, a confirmed flag, an operation type and
 * per-delimiter role labels. Each collection is created on first use by its getter and is bound to
 * this object under its feature id, so changes to it raise notifications. The reflective eGet,
 * eSet, eUnset and eIsSet switches route each feature id to those same getters and setters.
 * setScore must run before addScore for a term, because addScore only updates terms that are
 * already source elements.
 */
package com.sap.research.amc.mapping;

import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model.DelimiterType;
import com.sap.research.amc.model.Entity;
import com.sap.research.amc.model.Bindings.Defaults;
import com.sap.research.amc.model.OperationType;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * A scored match whose source elements map to a score and whose target element list holds the
 * selected one at index 0; feature ids 0 to 5 key the reflective switches below.
 */
public class MatchMapping extends EObjectImpl implements Entity {

	/**
	 * Feature 0; eIsSet counts it as set only when it is true, and eUnset puts it back to false.
	 */
	protected boolean confirmed = false;
	/**
	 * Feature 1, created by the first getScores call; its keys are source components and its
	 * entries are ScoredTerm objects.
	 */
	protected EMap<Component, Float> scores;
	protected EList<Component> sourceElements;
	protected EList<Component> targetElements;

	/**
	 * Default for feature 4; setType and eUnset fall back to it, and eIsSet reports the type as
	 * set only when it differs from this value.
	 */
	protected static final OperationType DEFAULT_TYPE = OperationType.MOVE;
	protected OperationType type = DEFAULT_TYPE;

	/**
	 * Feature 5, built lazily from MappingExprParameterToListOfStringEntry entries; eIsSet counts
	 * it only once it is non-empty.
	 */
	protected EMap<DelimiterType, EList<String>> roleLabels;

	protected MatchMapping() {
	}

	protected EClass eStaticClass() {
		return Defaults.match;
	}

	@Override
	public boolean isConfirmed() {
		return confirmed;
	}

	public void setConfirmed(final boolean newValue) {
		final boolean oldValue = this.confirmed;
		this.confirmed = newValue;
		// A change event is built only when eNotificationRequired() is true, so the old value is captured up front and
		// reported with the new one.
		if (eNotificationRequired()) {
			// Event type 1 is Notification.SET on feature 0, and it carries both the old and the
			// new flag.
			eNotify(new ENotificationImpl(this, 1, 0, oldValue, confirmed));
		}
	}

	@Override
	public OperationType getType() {
		return type;
	}

	public void setType(final OperationType newType) {
		final OperationType oldType = type;
		// Null is not stored; it resets the type to MOVE, so eIsSet reports feature 4 as unset
		// again.
		type = (newType == null) ? DEFAULT_TYPE : newType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, 1, 4, oldType, type));
		}
	}

	public EMap<DelimiterType, EList<String>> getRoleLabels() {
		if (roleLabels == null) {
			// The map owns its entries and tags its changes with feature id 5, which
			// eInverseRemove routes back to it.
			roleLabels = new EcoreEMap<DelimiterType, EList<String>>(Defaults.mappingExprParameterToListOfString, MappingExprParameterToListOfStringEntry.class, this, 5);
		}
		return roleLabels;
	}

	@Override
	public EList<Component> getSourceElements() {
		if (sourceElements == null) {
			// A resolving list, so proxy components are resolved as they are read; its events
			// carry feature id 2.
			sourceElements = new EObjectResolvingEList<Component>(Component.class, this, 2);
		}
		return sourceElements;
	}

	@Override
	public EList<Component> getTargetElements() {
		if (targetElements == null) {
			targetElements = new EObjectResolvingEList<Component>(Component.class, this, 3);
		}
		return targetElements;
	}

	@Override
	public EMap<Component, Float> getScores() {
		if (scores == null) {
			scores = new EcoreEMap<Component, Float>(Defaults.schemaElementToFloat, ScoredTerm.class, this, 1);
		}
		return scores;
	}

	/**
	 * Returns -1 for a null term, one not among the source elements or one without a score, so -1 cannot be
	 * told apart from a stored score of -1.
	 */
	@Override
	public float getScore(final Component term) {
		if (term == null) {
			return -1.0f;
		} else {
			// Both checks are needed: after setScore(t, 0.8f) this returns 0.8, but a key still in
			// the scores after t has left the source elements returns -1.
			return (getSourceElements().contains(term) && getScores().containsKey(term)) ? getScores().get(term) : -1.0f;
		}
	}

	/**
	 * Adds the term to the source elements first, so later getScore and addScore calls on it find it.
	 */
	@Override
	public void setScore(final Component term, final float score) {
		if (term == null) {
			return;
		}
		if (!getSourceElements().contains(term)) {
			// Adding only when the term is absent keeps each term once in the source elements.
			getSourceElements().add(term);
		}
		getScores().put(term, score);
	}

	/**
	 * Throws on an empty target element list; setTargetElement must have run first.
	 */
	@Override
	public Component getTargetElement() {
		return getTargetElements().get(0);
	}

	@Override
	public void setTargetElement(final Component component) {
		if (getTargetElements().isEmpty()) {
			// An empty list gets the component appended; otherwise only index 0 is replaced and
			// later entries stay, so [a, b] becomes [c, b].
			getTargetElements().add(component);
		} else {
			getTargetElements().set(0, component);
		}
	}

	@Override
	public void addScore(final Component term, final float score) {
		// Unlike setScore, an unknown term is ignored: addScore(u, 0.5f) before u is a source
		// element leaves the scores unchanged, and getScore(u) stays -1.
		if (term == null || !getSourceElements().contains(term)) {
			return;
		}
		getScores().put(term, new Float(score));
	}

	@Override
	public boolean eIsSet(final int featureID) {
		// Reads the fields directly, so a collection that was never created counts as unset and is
		// not created by this check.
		switch (featureID) {
		case 0:
			return confirmed;
		case 1:
			return scores != null && !scores.isEmpty();
		case 2:
			return sourceElements != null && !sourceElements.isEmpty();
		case 3:
			return targetElements != null && !targetElements.isEmpty();
		case 4:
			return type != DEFAULT_TYPE;
		case 5:
			return roleLabels != null && !roleLabels.isEmpty();
		default:
			return super.eIsSet(featureID);
		}
	}

	@Override
	public org.eclipse.emf.common.notify.NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final org.eclipse.emf.common.notify.NotificationChain msgs) {
		switch (featureID) {
		case 1:
			// Removing a contained map entry takes it out of the map's backing entry list.
			return ((InternalEList) getScores()).basicRemove(otherEnd, msgs);
		case 5:
			return ((InternalEList) getRoleLabels()).basicRemove(otherEnd, msgs);
		default:
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case 0:
			return isConfirmed() ? Boolean.TRUE : Boolean.FALSE;
		case 1:
			// coreType asks for the EMap itself; otherwise the caller gets its java.util.Map view.
			if (coreType) {
				return getScores();
			} else {
				return getScores().map();
			}
		case 2:
			return getSourceElements();
		case 3:
			return getTargetElements();
		case 4:
			return getType();
		case 5:
			if (coreType) {
				return getRoleLabels();
			} else {
				return getRoleLabels().map();
			}
		default:
			return super.eGet(featureID, resolve, coreType);
		}
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 0:
			setConfirmed(((Boolean) newValue).booleanValue());
			return;
		case 1:
			((EStructuralFeature.Setting) getScores()).set(newValue);
			return;
		case 2:
			// Clearing and then calling addAll replaces the whole list in the given order, so
			// newValue must be a Collection of components.
			getSourceElements().clear();
			getSourceElements().addAll((Collection) newValue);
			return;
		case 3:
			getTargetElements().clear();
			getTargetElements().addAll((Collection) newValue);
			return;
		case 4:
			setType((OperationType) newValue);
			return;
		case 5:
			((EStructuralFeature.Setting) getRoleLabels()).set(newValue);
			return;
		default:
			super.eSet(featureID, newValue);
		}
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 0:
			// Going through the setters keeps the change notifications that direct field writes
			// would skip.
			setConfirmed(false);
			break;
		case 1:
			getScores().clear();
			break;
		case 2:
			getSourceElements().clear();
			break;
		case 3:
			getTargetElements().clear();
			break;
		case 4:
			setType(DEFAULT_TYPE);
			break;
		case 5:
			getRoleLabels().clear();
			break;
		default:
			super.eUnset(featureID);
		}
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (confirmed: ");
		result.append(confirmed);
		// The type is printed under the label expression.
		result.append(", expression: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}


}

package com.sap.research.amc.mapping;

import com.sap.research.amc.data.Component;
import com.sap.research.amc.model.DelimiterType;
import com.sap.research.amc.model.Entity;
import com.sap.research.amc.model.ModelPackage.Defaults;
import com.sap.research.amc.model.OperationType;

import java.util.Collection;

import org.eclipse.a.a.c.r;
import org.eclipse.a.a.c.s;
import org.eclipse.a.b.a.N;
import org.eclipse.a.b.a.O;
import org.eclipse.a.b.c_2;
import org.eclipse.a.b.d.K;
import org.eclipse.a.b.d.t;
import org.eclipse.a.b.d.z;
import org.eclipse.a.b.q;
import org.eclipse.a.b.w;

/**
 * A scored match whose tokens map to a score and whose labels list holds the selected component at
 * index 0; feature ids 0 to 5 key the reflective switches below.
 */
public class MatchMapping extends O implements Entity {

	protected boolean confirmed = false;
	protected s<Component, Float> scores;
	protected r<Component> items;
	protected r<Component> targets;

	protected static final OperationType DEFAULT_TYPE = OperationType.MOVE;
	protected OperationType type = DEFAULT_TYPE;

	protected s<DelimiterType, r<String>> roleLabels;

	protected MatchMapping() {
	}

	protected c_2 d_() {
		return Defaults.MATCH_MAPPING;
	}

	@Override
	public boolean isComplete() {
		return confirmed;
	}

	public void setConfirmed(final boolean newValue) {
		final boolean oldValue = this.confirmed;
		this.confirmed = newValue;
		// A change event is built only when h() is true, so the old value is captured up front and
		// reported with the new one.
		if (h()) {
			a(new N(this, 1, 0, oldValue, confirmed));
		}
	}

	@Override
	public OperationType getOwner() {
		return type;
	}

	public void setType(final OperationType newType) {
		final OperationType oldType = type;
		// Null is not stored; it resets the type to MOVE, so a_22 reports feature 4 as unset
		// again.
		type = (newType == null) ? DEFAULT_TYPE : newType;
		if (h()) {
			a(new N(this, 1, 4, oldType, type));
		}
	}

	public s<DelimiterType, r<String>> getRoleLabels() {
		if (roleLabels == null) {
			roleLabels = new z<DelimiterType, r<String>>(Defaults.MAPPING_ENTRY, MappingExprParameterToListOfStringEntry.class, this, 5);
		}
		return roleLabels;
	}

	@Override
	public r<Component> getTokens() {
		if (items == null) {
			items = new t<Component>(Component.class, this, 2);
		}
		return items;
	}

	@Override
	public r<Component> getLabels() {
		if (targets == null) {
			targets = new t<Component>(Component.class, this, 3);
		}
		return targets;
	}

	@Override
	public s<Component, Float> getScores() {
		if (scores == null) {
			scores = new z<Component, Float>(Defaults.SCORED_TERM, ScoredTerm.class, this, 1);
		}
		return scores;
	}

	/**
	 * Returns -1 for a null term or one not among the tokens, so -1 cannot be told apart from a
	 * stored score of -1.
	 */
	@Override
	public float getScore(final Component term) {
		if (term == null) {
			return -1.0f;
		} else {
			return (getTokens().contains(term)) ? getScores().a(term) : -1.0f;
		}
	}

	/**
	 * Adds the term to the tokens first, so later getScore and addScore calls on it find it.
	 */
	@Override
	public void setScore(final Component term, final float score) {
		if (term == null) {
			return;
		}
		if (!getTokens().contains(term)) {
			getTokens().add(term);
		}
		getScores().b(term, score);
	}

	/**
	 * Throws on an empty labels list; select must have run first.
	 */
	@Override
	public Component getCurrent() {
		return getLabels().get(0);
	}

	@Override
	public void select(final Component component) {
		// Keeps at most the one selected component at index 0 by replacing it rather than
		// appending.
		if (getLabels().isEmpty()) {
			getLabels().add(component);
		} else {
			getLabels().set(0, component);
		}
	}

	/**
	 * Unlike setScore, an unknown or null term is ignored instead of being added.
	 */
	@Override
	public void addScore(final Component term, final float score) {
		if (term == null || !getTokens().contains(term)) {
			return;
		}
		getScores().b(term, new Float(score));
	}

	/**
	 * True only when a feature differs from its default; empty lists and maps count as unset.
	 */
	@Override
	public boolean a_22(final int feature) {
		switch (feature) {
		case 0:
			return confirmed ? true : false;
		case 1:
			return scores != null && !scores.isEmpty() ? true : false;
		case 2:
			return items != null && !items.isEmpty() ? true : false;
		case 3:
			return targets != null && !targets.isEmpty() ? true : false;
		case 4:
			return type != DEFAULT_TYPE ? true : false;
		case 5:
			return roleLabels != null && !roleLabels.isEmpty() ? true : false;
		default:
			return super.a_22(feature);
		}
	}

	@Override
	public org.eclipse.a.a.b.d a(final w feature, final int transmitterIndex, final org.eclipse.a.a.b.d transmitters) {
		switch (transmitterIndex) {
		case 1:
			return ((K) getScores()).f(feature, transmitters);
		case 5:
			return ((K) getRoleLabels()).f(feature, transmitters);
		default:
			return super.a(feature, transmitterIndex, transmitters);
		}
	}

	@Override
	public Object a(final int feature, final boolean ignoreEReference, final boolean reifyEReferences) {
		switch (feature) {
		case 0:
			return isComplete() ? Boolean.TRUE : Boolean.FALSE;
		case 1:
			if (reifyEReferences) {
				return getScores();
			} else {
				return getScores().a();
			}
		case 2:
			return getTokens();
		case 3:
			return getLabels();
		case 4:
			return getOwner();
		case 5:
			if (reifyEReferences) {
				return getRoleLabels();
			} else {
				return getRoleLabels().a();
			}
		default:
			return super.a(feature, ignoreEReference, reifyEReferences);
		}
	}

	@Override
	public void a(final int feature, final Object newValue) {
		switch (feature) {
		case 0:
			setConfirmed(((Boolean) newValue).booleanValue());
			return;
		case 1:
			((q.b) getScores()).a__3(newValue);
			return;
		case 2:
			getTokens().clear();
			getTokens().addAll((Collection) newValue);
			return;
		case 3:
			getLabels().clear();
			getLabels().addAll((Collection) newValue);
			return;
		case 4:
			setType((OperationType) newValue);
			return;
		case 5:
			((q.b) getRoleLabels()).a__3(newValue);
			return;
		default:
			super.a(feature, newValue);
		}
	}

	@Override
	public void a_25(final int feature) {
		switch (feature) {
		case 0:
			setConfirmed(false);
			break;
		case 1:
			getScores().clear();
			break;
		case 2:
			getTokens().clear();
			break;
		case 3:
			getLabels().clear();
			break;
		case 4:
			setType(DEFAULT_TYPE);
			break;
		case 5:
			getRoleLabels().clear();
			break;
		default:
			super.a_25(feature);
		}
	}

	@Override
	public String toString() {
		if (i()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (confirmed: ");
		result.append(confirmed);
		result.append(", expression: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}


}

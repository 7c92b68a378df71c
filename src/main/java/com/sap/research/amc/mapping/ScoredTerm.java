/*
 * Serves as one entry of the scores map: the key is a component term, which may be a proxy
 * resolved on read, and the value is a Float score. EcoreEMap works through getKey, getValue,
 * setKey, setValue and the hash methods. The reflective switches map feature 0 to the score and
 * feature 1 to the term, and both setters raise SET notifications when someone is listening.
 */
package com.sap.research.amc.mapping;

import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model.Bindings.Defaults;

import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;

public class ScoredTerm extends EObjectImpl implements org.eclipse.emf.common.util.BasicEMap.Entry {

	/**
	 * Because the default is null, eIsSet counts any non-null score as set, and eUnset clears the
	 * score back to null.
	 */
	protected static final Float DEFAULT_SCORE = null;
	protected Float score = DEFAULT_SCORE;
	protected Component term;
	/**
	 * -1 means the hash has not been computed yet; getHash fills it in once.
	 */
	protected int hashCache = -1;

	protected ScoredTerm() {
	}

	protected EClass eStaticClass() {
		return Defaults.schemaElementToFloat;
	}

	/**
	 * When the term reports eIsProxy(), it is replaced by eResolveProxy(term) and a change event is sent if the
	 * object differs.
	 */
	public Component resolveTerm() {
		if (term != null && term.eIsProxy()) {
			final InternalEObject oldTerm = (InternalEObject) term;
			term = (Component) eResolveProxy(oldTerm);

			if (term != oldTerm && eNotificationRequired()) {
				// Event type 9 is Notification.RESOLVE, sent on feature 1 with the proxy and the
				// resolved term.
				eNotify(new ENotificationImpl(this, 9, 1, oldTerm, term));
			}
		}

		return term;
	}

	/**
	 * Returns the term as stored, without resolving a proxy.
	 */
	public Component peekTerm() {
		return term;
	}

	public void setTerm(final Component newTerm) {
		final Component oldTerm = term;
		term = newTerm;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, 1, 1, oldTerm, term));
		}
	}

	public Float getScore() {
		return score;
	}

	public void setScore(final Float newScore) {
		final Float oldScore = score;
		score = newScore;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, 1, 0, oldScore, score));
		}
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case 0:
			return getScore();
		case 1:
			// The resolve flag chooses between resolving the term and returning it as
			// stored.
			if (resolve) {
				return resolveTerm();
			} else {
				return peekTerm();
			}
		default:
			return super.eGet(featureID, resolve, coreType);
		}
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 0:
			setScore((Float) newValue);
			return;
		case 1:
			setTerm((Component) newValue);
			return;
		default:
			super.eSet(featureID, newValue);
		}
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 0:
			setScore(DEFAULT_SCORE);
			break;
		case 1:
			setTerm(null);
			break;
		default:
			super.eUnset(featureID);
		}
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 0:
			return DEFAULT_SCORE == null ? score != null : !DEFAULT_SCORE.equals(score);
		case 1:
			return term != null;
		default:
			return super.eIsSet(featureID);
		}
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(score);
		result.append(')');
		return result.toString();
	}

	@Override
	public int getHash() {
		// The hash comes from getTerm, so the term is resolved first; a null term hashes to 0, and
		// the value is kept until setHash replaces it.
		if (hashCache == -1) {
			final Component key = getTerm();
			hashCache = (key == null ? 0 : key.hashCode());
		}
		return hashCache;
	}

	@Override
	public void setHash(final int newHashCache) {
		hashCache = newHashCache;
	}


	
	public Component getTerm() {
		return resolveTerm();
	}


	public void assignTerm(final Component newKey) {
		setTerm(newKey);
	}

	public Float getScoreValue() {
		return getScore();
	}

	/**
	 * Returns the score being replaced, as Map.Entry.setValue requires.
	 */
	public Float replaceScore(final Float newValue) {
		final Float oldValue = getScoreValue();
		setScore(newValue);
		return oldValue;
	}

	@Override
	public Object getValue() {
		return getScoreValue();
	}

	@Override
	public void setKey(final Object newKey) {
		// newKey must be a Component or null; anything else fails the cast.
		assignTerm((Component) newKey);
	}

	@Override
	public Object setValue(final Object newValue) {
		return replaceScore((Float) newValue);
	}

	@Override
	public Object getKey() {
		return getTerm();
	}

}

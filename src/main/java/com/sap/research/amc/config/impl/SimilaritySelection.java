package com.sap.research.amc.config.impl;

import com.sap.research.amc.config.MatcherPackage;
import com.sap.research.amc.config.SelectionDirection2;
import com.sap.research.amc.config.SelectionSettings;
import com.sap.research.amc.config.SelectionStrategy;

import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Similarity Selection</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.sap.research.amc.config.impl.SimilaritySelection#getSelectionStrategy <em>Strategy</em>}</li>
 *   <li>{@link com.sap.research.amc.config.impl.SimilaritySelection#getDirection <em>Direction</em>}</li>
 *   <li>{@link com.sap.research.amc.config.impl.SimilaritySelection#getMaxN <em>Max N</em>}</li>
 *   <li>{@link com.sap.research.amc.config.impl.SimilaritySelection#getThreshold <em>Threshold</em>}</li>
 *   <li>{@link com.sap.research.amc.config.impl.SimilaritySelection#getDelta <em>Delta</em>}</li>
 * </ul>
 */
public class SimilaritySelection extends EObjectImpl implements SelectionSettings {

	/**
	 * The default value of the '{@link #getSelectionStrategy() <em>Strategy</em>}' attribute.
	 */
	protected static final SelectionStrategy DEFAULT_STRATEGY = SelectionStrategy.COM_SEL_SIMTHRESHOLD;

	/**
	 * The cached value of the '{@link #getSelectionStrategy() <em>Strategy</em>}' attribute.
	 * @see #getSelectionStrategy()
	 */
	protected SelectionStrategy strategy = DEFAULT_STRATEGY;

	/**
	 * The default value of the '{@link #getDirection() <em>Direction</em>}' attribute.
	 */
	protected static final SelectionDirection2 DEFAULT_DIRECTION = SelectionDirection2.COM_DIR_BOTH;

	/**
	 * The cached value of the '{@link #getDirection() <em>Direction</em>}' attribute.
	 * @see #getDirection()
	 */
	protected SelectionDirection2 direction = DEFAULT_DIRECTION;

	/**
	 * The cached value of the '{@link #getMaxN() <em>Max N</em>}' attribute.
	 * @see #getMaxN()
	 */
	protected int maxN = 0;

	/**
	 * The cached value of the '{@link #getThreshold() <em>Threshold</em>}' attribute.
	 */
	protected float threshold = 0.0f;

	/**
	 * The cached value of the '{@link #getDelta() <em>Delta</em>}' attribute.
	 */
	protected float delta = 0.0f;

	/**
	 * Protected, so instances are created only from this package or from a subclass.
	 */
	protected SimilaritySelection() {
		super();
	}

	/**
	 * @return the metaclass of this object
	 */
	protected EClass eStaticClass() {
		return MatcherPackage.MetaClasses.SIMILARITY_SELECTION;
	}

	@Override
	public SelectionStrategy getSelectionStrategy() {
		return strategy;
	}

	@Override
	public void setSelectionStrategy(SelectionStrategy newStrategy) {
		// The previous value is kept so the call below receives both the old and the new value.
		final SelectionStrategy oldStrategy = strategy;
		// Null is stored as DEFAULT_STRATEGY, so the shown setters never leave the strategy null;
		// hashCode and equals rely on that when they call and switch on it.
		strategy = newStrategy == null ? DEFAULT_STRATEGY : newStrategy;

		// notify listeners of a set on feature 0
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 0, oldStrategy, strategy));
	}

	@Override
	public SelectionDirection2 getDirection() {
		return direction;
	}

	@Override
	public void setDirection(SelectionDirection2 newDirection) {
		final SelectionDirection2 oldDirection = direction;
		// Null falls back to DEFAULT_DIRECTION instead of being stored.
		direction = newDirection == null ? DEFAULT_DIRECTION : newDirection;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 1, oldDirection, direction));
	}

	@Override
	public int getMaxN() {
		return maxN;
	}

	@Override
	public void setMaxN(int newMaxN) {
		final int oldMaxN = maxN;
		maxN = newMaxN;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 2, oldMaxN, maxN));
	}

	@Override
	public float getThreshold() {
		return threshold;
	}

	@Override
	public void setThreshold(float newMinScore) {
		final float oldThreshold = threshold;
		threshold = newMinScore;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 3, oldThreshold, threshold));
	}

	@Override
	public float getDelta() {
		return delta;
	}

	@Override
	public void setDelta(float newDelta) {
		final float oldDelta = delta;
		delta = newDelta;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 4, oldDelta, delta));
	}

	/**
	 * Feature IDs 0 to 4 stand for strategy, direction, maxN, threshold and delta. The setters
	 * pass the same numbers, and the switches in eGet, eSet, eUnset and eIsSet use them too, so change all of
	 * them together.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getSelectionStrategy();
		case 1:
			return getDirection();
		case 2:
			return new Integer(getMaxN());
		case 3:
			return new Float(getThreshold());
		case 4:
			return new Float(getDelta());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setSelectionStrategy((SelectionStrategy)newValue);
			return;
		case 1:
			setDirection((SelectionDirection2)newValue);
			return;
		case 2:
			// A null or non-Integer value throws here; only cases 0 and 1 turn null into a
			// default, through their setters.
			setMaxN(((Integer)newValue).intValue());
			return;
		case 3:
			setThreshold(((Float)newValue).floatValue());
			return;
		case 4:
			setDelta(((Float)newValue).floatValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each case restores the value that eIsSet compares against, so afterwards eIsSet returns
		// false for that feature.
		switch (featureID) {
		case 0:
			setSelectionStrategy(DEFAULT_STRATEGY);
			return;
		case 1:
			setDirection(DEFAULT_DIRECTION);
			return;
		case 2:
			setMaxN(0);
			return;
		case 3:
			setThreshold(0.0f);
			return;
		case 4:
			setDelta(0.0f);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return strategy != DEFAULT_STRATEGY;
		case 1:
			return direction != DEFAULT_DIRECTION;
		case 2:
			return maxN != 0;
		case 3:
			return threshold != 0.0f;
		case 4:
			return delta != 0.0f;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// When eIsProxy() is true the field values are left out.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (strategy: ");
		result.append(strategy);
		result.append(", direction: ");
		result.append(direction);
		result.append(", maxN: ");
		result.append(maxN);
		result.append(", threshold: ");
		result.append(threshold);
		result.append(", delta: ");
		result.append(delta);
		result.append(')');
		return result.toString();
	}

	/*
	 * Overridden methods to support collection and checking; the compared values depend on the selection strategy.
	 */
	/** @see java.lang.Object#hashCode() */
	@Override
	public int hashCode() {

		// Adds only the fields that equals compares for the current strategy. Example: SIMMAXN
		// with maxN 5 gives the strategy hash plus 5, ignoring threshold and delta; SIMMULTIPLE
		// adds all three, and the int sum wraps on overflow.
		int pHash = getSelectionStrategy().hashCode();
		SelectionStrategy type = getSelectionStrategy();
		if ((type == SelectionStrategy.COM_SEL_SIMTHRESHOLD) || (type == SelectionStrategy.COM_SEL_SIMMULTIPLE))
			pHash += Float.floatToIntBits(getThreshold());

		if ((type == SelectionStrategy.COM_SEL_SIMMAXDELTA) || (type == SelectionStrategy.COM_SEL_SIMMULTIPLE))
			pHash += Float.floatToIntBits(getDelta());

		if ((type == SelectionStrategy.COM_SEL_SIMMAXN) || (type == SelectionStrategy.COM_SEL_SIMMULTIPLE))
			pHash += getMaxN();

		return pHash;
	}

	/** @see java.lang.Object#equals(java.lang.Object) */
	@Override
	public boolean equals(Object obj) {
		// Any SelectionSettings implementation may compare equal, not only this class. Direction
		// is never compared.
		if (obj == null || !(obj instanceof SelectionSettings))
			return false;
		SelectionSettings sec = (SelectionSettings) obj;
		if (getSelectionStrategy() != sec.getSelectionStrategy())
			return false;

		// A strategy without a case here is equal on strategy alone.
		switch (getSelectionStrategy()) {
		case COM_SEL_SIMTHRESHOLD:
			if (getThreshold() != sec.getThreshold())
				return false;
			break;

		case COM_SEL_SIMMAXN:
			if (getMaxN() != sec.getMaxN())
				return false;
			break;

		case COM_SEL_SIMMAXDELTA:
			if (getDelta() != sec.getDelta())
				return false;
			break;

		case COM_SEL_SIMMULTIPLE:
			if ((getDelta() != sec.getDelta()) || (getMaxN() != sec.getMaxN()) || (getThreshold() != sec.getThreshold()))
				return false;
			break;
		}
		return true;
	}
} // SimilaritySelection

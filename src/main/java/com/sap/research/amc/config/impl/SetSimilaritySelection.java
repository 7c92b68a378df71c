package com.sap.research.amc.config.impl;

import com.sap.research.amc.config.MatcherPackage;
import com.sap.research.amc.config.SetSettings;
import com.sap.research.amc.config.SetSimilarity;

import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Set Similarity Selection</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.sap.research.amc.config.impl.SetSimilaritySelection#getSimilarity <em>Similarity</em>}</li>
 * </ul>
 * </p>
 */
public class SetSimilaritySelection extends EObjectImpl implements SetSettings {
	/**
	 * The default value of the '{@link #getSimilarity() <em>Similarity</em>}' attribute.
	 */
	protected static final SetSimilarity DEFAULT_STRATEGY = SetSimilarity.COM_SET_SIMAVERAGE;

	/**
	 * The cached value of the '{@link #getSimilarity() <em>Similarity</em>}' attribute.
	 * @see #getSimilarity()
	 */
	protected SetSimilarity strategy = DEFAULT_STRATEGY;

	/**
	 * The cached value of the '{@link #getThreshold() <em>Threshold</em>}' attribute.
	 */
	protected float threshold = 0.0f;

	protected SetSimilaritySelection() {
		super();
	}

	/**
	 * @return the metaclass of this object
	 */
	protected EClass eStaticClass() {
		return MatcherPackage.MetaClasses.SET_SIMILARITY_SELECTION;
	}

	@Override
	public SetSimilarity getSimilarity() {
		return strategy;
	} // getSimilarity

	@Override
	public void setSimilarity(SetSimilarity newStrategy) {
		final SetSimilarity oldStrategy = strategy;
		// Null is stored as DEFAULT_STRATEGY, so the shown setters never leave it null and
		// hashCode can call it without a check.
		strategy = newStrategy == null ? DEFAULT_STRATEGY : newStrategy;

		// notify listeners of a set on feature 0
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 0, oldStrategy, strategy));
	} // setSimilarity

	@Override
	public float getThreshold() {
		return threshold;
	} // getThreshold

	/**
	 * Feature ID 1 used below must match case 1 in the eGet, eSet, eUnset and eIsSet switches.
	 */
	public void setThreshold(float newMinScore) {
		final float oldThreshold = threshold;
		threshold = newMinScore;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 1, oldThreshold, threshold));
	} // setThreshold

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getSimilarity();
		case 1:
			return new Float(getThreshold());
		}
		return super.eGet(featureID, resolve, coreType);
	} // a

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setSimilarity((SetSimilarity) newValue);
			return;
		case 1:
			// A null or non-Float value throws here; unlike case 0, null does not fall back to a
			// default.
			setThreshold(((Float) newValue).floatValue());
			return;
		}
		super.eSet(featureID, newValue);
	} // a

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setSimilarity(DEFAULT_STRATEGY);
			return;
		case 1:
			setThreshold(0.0f);
			return;
		}
		super.eUnset(featureID);
	} // a_25

	/**
	 * Returns false exactly for the values eUnset restores; keep both switches on the same defaults.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return strategy != DEFAULT_STRATEGY;
		case 1:
			return threshold != 0.0f;
		}
		return super.eIsSet(featureID);
	} // a_22

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (strategy: ");
		result.append(strategy);
		result.append(", threshold: ");
		result.append(threshold);
		result.append(')');
		return result.toString();
	} // toString

	/*
	 * Overridden methods to support collection and checking; only the similarity is compared.
	 */
	/** @see java.lang.Object#hashCode() */
	@Override
	public int hashCode() {
		return getSimilarity().hashCode();			
	} // hashCode

	/** @see java.lang.Object#equals(java.lang.Object) */
	@Override
	public boolean equals(Object obj) {
		// Any SetSettings implementation with the same similarity is equal, whatever its class;
		// null fails the instanceof test and returns false.
		if (obj instanceof SetSettings) {
			SetSettings dms = (SetSettings) obj;
			if (getSimilarity() == dms.getSimilarity())
				return true;
		}
		return false;
	} // equals
} // SetSimilaritySelection

package com.sap.research.amc.config.impl;

import com.sap.research.amc.config.AggregationSettings;
import com.sap.research.amc.config.AggregationStrategy;
import com.sap.research.amc.config.MatcherPackage;

import java.util.Arrays;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Aggregation Config</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.sap.research.amc.config.impl.AggregationConfig#getStrategy <em>Strategy</em>}</li>
 *   <li>{@link com.sap.research.amc.config.impl.AggregationConfig#getWeights <em>Weights</em>}</li>
 * </ul>
 */
public class AggregationConfig extends EObjectImpl implements AggregationSettings {

	/**
	 * The default value of the '{@link #getStrategy() <em>Strategy</em>}' attribute, the literal
	 * at position "0" of the package's aggregation strategy enum.
	 */
	protected static final AggregationStrategy DEFAULT_STRATEGY = AggregationStrategy.COM_AGG_SIMAVERAGE;

	protected AggregationStrategy strategy = DEFAULT_STRATEGY;

	/**
	 * The cached value of the '{@link #getWeights() <em>Weights</em>}' attribute; one weight per
	 * submatcher, or null.
	 */
	protected float[] weights = null;

	/**
	 * Protected, so instances are created only from this package or from a subclass.
	 */
	protected AggregationConfig() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MatcherPackage.Literals.AGGREGATION_CONFIG;
	}

	@Override
	public AggregationStrategy getStrategy() {
		return strategy;
	}

	@Override
	public void setStrategy(AggregationStrategy newStrategy) {
		final AggregationStrategy oldStrategy = strategy;
		// Null is taken as the default, so strategy is never null, which hashCode and equals rely
		// on.
		strategy = newStrategy == null ? DEFAULT_STRATEGY : newStrategy;

		// Event type 1 is Notification.SET in EMF, and 0 is the strategy feature ID. Listeners are
		// notified only if any are attached.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 0, oldStrategy, strategy));
	}

	@Override
	public float[] getWeights() {
		return weights;
	}

	@Override
	public void setWeights(float[] newWeights) {
		final float[] oldWeights = weights;
		// The array is stored as given, not copied, so later changes by the caller show through
		// getWeights.
		weights = newWeights;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 1, oldWeights, weights));
	}

	/**
	 * Feature IDs 0 and 1 stand for strategy and weights, in the order the package creates them.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getStrategy();
		case 1:
			return getWeights();
		}
		// Other IDs go to the base class.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setStrategy((AggregationStrategy) newValue);
			return;
		case 1:
			setWeights((float[]) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			// Unset goes through the setter, so listeners see the change back to the default.
			setStrategy(DEFAULT_STRATEGY);
			return;
		case 1:
			setWeights(null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// Compared with the default, so explicitly setting COM_AGG_SIMAVERAGE still counts as
			// unset.
			return strategy != DEFAULT_STRATEGY;
		case 1:
			return weights != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (strategy: ");
		result.append(strategy);
		result.append(", weights: ");
		// Null weights print as "null".
		result.append(Arrays.toString(weights));
		result.append(')');
		return result.toString();
	}

	/*
	 * Overridden methods to support collection and checking; the weights are compared only for
	 * the weighted strategy, which alone reads them.
	 */
	/** @see java.lang.Object#hashCode() */
	@Override
	public int hashCode() {
		// getStrategy is never null (see setStrategy), so no null check is needed.
		int pHash = getStrategy().hashCode();
		// Weights count only for the weighted strategy, to match equals: two average configs with
		// different weights hash alike.
		if (getStrategy() == AggregationStrategy.COM_AGG_SIMWEIGHTED)
			pHash += Arrays.hashCode(getWeights());
		return pHash;
	}

	/** @see java.lang.Object#equals(java.lang.Object) */
	@Override
	public boolean equals(Object obj) {
		// Accepts any AggregationSettings, not only this class, and compares through the getters.
		if (!(obj instanceof AggregationSettings))
			return false;
		AggregationSettings other = (AggregationSettings) obj;
		if (getStrategy() != other.getStrategy())
			return false;
		// e.g. two COM_AGG_SIMMAX configs with weights {1} and {2} are equal, but under
		// COM_AGG_SIMWEIGHTED they differ.
		return getStrategy() != AggregationStrategy.COM_AGG_SIMWEIGHTED || Arrays.equals(getWeights(), other.getWeights());
	}
} // AggregationConfig

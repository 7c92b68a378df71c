package com.sap.research.amc.mapping;

import com.sap.research.amc.data.Component;
import com.sap.research.amc.model.ModelPackage.Defaults;

import org.eclipse.a.b.a.N;
import org.eclipse.a.b.a.O;
import org.eclipse.a.b.c_2;
import org.eclipse.a.b.w;

/**
 * Map entry from a component term to a Float score, used as the entry class of the scores map.
 */
public class ScoredTerm extends O implements org.eclipse.a.a.c.f.e {

	protected static final Float DEFAULT_SCORE = null;
	protected Float score = DEFAULT_SCORE;
	protected Component term;
	/**
	 * -1 means the hash has not been computed yet; a key whose hashCode is -1 is recomputed on
	 * every call.
	 */
	protected int hashCache = -1;

	protected ScoredTerm() {
	}

	protected c_2 d_() {
		return Defaults.SCORED_TERM;
	}

	/**
	 * When the term reports i(), it is replaced by a(term) and a change event is sent if the
	 * object differs.
	 */
	public Component resolveTerm() {
		if (term != null && term.i()) {
			final w oldTerm = (w) term;
			term = (Component) a(oldTerm);

			if (term != oldTerm && h()) {
				a(new N(this, 9, 1, oldTerm, term));
			}
		}

		return term;
	}

	public Component peekTerm() {
		return term;
	}

	public void setTerm(final Component newTerm) {
		final Component oldTerm = term;
		term = newTerm;
		if (h()) {
			a(new N(this, 1, 1, oldTerm, term));
		}
	}

	public Float getScore() {
		return score;
	}

	public void setScore(final Float newScore) {
		final Float oldScore = score;
		score = newScore;
		if (h()) {
			a(new N(this, 1, 0, oldScore, score));
		}
	}

	@Override
	public Object a(final int feature, final boolean ignoreEReference, final boolean reifyEReferences) {
		switch (feature) {
		case 0:
			return getScore();
		case 1:
			// The ignoreEReference flag chooses between resolving the term and returning it as
			// stored.
			if (ignoreEReference) {
				return resolveTerm();
			} else {
				return peekTerm();
			}
		default:
			return super.a(feature, ignoreEReference, reifyEReferences);
		}
	}

	@Override
	public void a(final int feature, final Object newValue) {
		switch (feature) {
		case 0:
			setScore((Float) newValue);
			return;
		case 1:
			setTerm((Component) newValue);
			return;
		default:
			super.a(feature, newValue);
		}
	}

	@Override
	public void a_25(final int feature) {
		switch (feature) {
		case 0:
			setScore(DEFAULT_SCORE);
			break;
		case 1:
			setTerm(null);
			break;
		default:
			super.a_25(feature);
		}
	}

	@Override
	public boolean a_22(final int feature) {
		switch (feature) {
		case 0:
			// DEFAULT_SCORE is null, so a score counts as set whenever it is non-null.
			return DEFAULT_SCORE == null ? score != null : !DEFAULT_SCORE.equals(score);
		case 1:
			return term != null ? true : false;
		default:
			return super.a_22(feature);
		}
	}

	@Override
	public String toString() {
		if (i()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(score);
		result.append(')');
		return result.toString();
	}

	@Override
	public int a_21() {
		if (hashCache == -1) {
			// The hash comes from the resolved term, so reading it may resolve the key.
			final Component key = getTerm();
			hashCache = (key == null ? 0 : key.hashCode());
		}
		return hashCache;
	}

	@Override
	public void b_3(final int newHashCache) {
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
	 * Returns the previous score so it can back setValue.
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
	public void a(final Object newKey) {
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

package com.sap.research.amc.model2;

import org.eclipse.a.b.a.N;
import org.eclipse.a.b.c_2;
import org.eclipse.a.b.w;

/**
 * Base for model links between two Components. The source end is kept on both sides, paired with
 * the owning Component's links list (feature 12). The target end is held only here.
 */
public abstract class ConnectionImpl extends ComponentImpl implements com.sap.research.amc.model2.Connection {

	protected com.sap.research.amc.model2.Component source;

	protected com.sap.research.amc.model2.Component target;

	protected ConnectionImpl() {
		super();
	}

	@Override
	protected c_2 d_() {
		return com.sap.research.amc.model2.MatchingSchemaPackage.MetaClasses.connectionMetaClass;
	}

	@Override
	public com.sap.research.amc.model2.Component getSource() {
		// A cached source for which i() is true is swapped for the result of a(...). A kind-9
		// notification is sent only when that returns a different object.
		if ((source != null) && source.i()) {
			org.eclipse.a.b.w oldSource = (org.eclipse.a.b.w)source;
			source = (com.sap.research.amc.model2.Component)a(oldSource);
			if ((source != oldSource) && h()) {
				a((org.eclipse.a.a.b.c) new N(this, 9, 17, oldSource, source));
			}
		}
		return source;
	}

	public com.sap.research.amc.model2.Component basicGetSource() {
		return source;
	}

	/**
	 * Sets the field without touching the other end. The notification is merged into msgs, or
	 * becomes msgs when none was passed, so the caller can dispatch one batch.
	 */
	public org.eclipse.a.a.b.d basicSetSource(com.sap.research.amc.model2.Component newSource, org.eclipse.a.a.b.d msgs) {
		com.sap.research.amc.model2.Component oldSource = source;
		source = newSource;
		if (h()) {
			N notification = new N(this, 1, 17, oldSource, newSource);
			if (msgs == null) msgs = notification; else msgs.b(notification);
		}
		return msgs;
	}

	@Override
	public void setSource(com.sap.research.amc.model2.Component newSource) {
		// The order matters. First this connection leaves the old source's links (feature 12),
		// then it joins the new source's links, then the field changes. All resulting
		// notifications go out together in one a_19() call.
		if (newSource != source) {
			org.eclipse.a.a.b.d msgs = null;
			// Without this step the old source would keep listing this connection after it has
			// moved.
			if (source != null)
				msgs = ((org.eclipse.a.b.w)source).b(this, 12, com.sap.research.amc.model2.Component.class, msgs);
			if (newSource != null)
				msgs = ((org.eclipse.a.b.w)newSource).a(this, 12, com.sap.research.amc.model2.Component.class, msgs);
			msgs = basicSetSource(newSource, msgs);
			if (msgs != null) msgs.a_19();
		}
		else if (h())
			a((org.eclipse.a.a.b.c) new N(this, 1, 17, newSource, newSource));
	}

	@Override
	public com.sap.research.amc.model2.Component getTarget() {
		// Same lazy replacement as getSource, using feature id 18.
		if ((target != null) && target.i()) {
			org.eclipse.a.b.w oldTarget = (org.eclipse.a.b.w)target;
			target = (com.sap.research.amc.model2.Component)a(oldTarget);
			if ((target != oldTarget) && h()) {
				a((org.eclipse.a.a.b.c) new N(this, 9, 18, oldTarget, target));
			}
		}
		return target;
	}

	public com.sap.research.amc.model2.Component basicGetTarget() {
		return target;
	}

	/**
	 * The target has no inverse, so unlike setSource no other object is updated. A notification is
	 * emitted even when the value is unchanged.
	 */
	@Override
	public void setTarget(com.sap.research.amc.model2.Component newTarget) {
		com.sap.research.amc.model2.Component oldTarget = target;
		target = newTarget;
		if (h()) {
			a((org.eclipse.a.a.b.c) new N(this, 1, 18, oldTarget, target));
		}
	}

	@Override
	public org.eclipse.a.a.b.d b(
			org.eclipse.a.b.w otherEnd,
			int featureID,
			org.eclipse.a.a.b.d msgs) {
		switch (featureID) {
		// Called from the other end when a Component adds this connection to its links. Any
		// previous source first drops it, so a connection stays in only one links list.
		case 17:
			if (source != null)
				msgs = ((org.eclipse.a.b.w)source).b(this, 12, com.sap.research.amc.model2.Component.class, msgs);
			return basicSetSource((com.sap.research.amc.model2.Component)otherEnd, msgs);
		default:
			return super.b(otherEnd, featureID, msgs);
		}

	}

	@Override
	public org.eclipse.a.a.b.d a(
			org.eclipse.a.b.w otherEnd,
			int featureID,
			org.eclipse.a.a.b.d msgs) {
		switch (featureID) {
		// The other end is already removing this connection, so only the field is cleared. Calling
		// setSource here would notify that end a second time.
		case 17:
			return basicSetSource(null, msgs);
		default:
			return super.a(otherEnd, featureID, msgs);
		}

	}

	@Override
	public Object a(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 17:
			if (resolve) return getSource();
			return basicGetSource();
		case 18:
			if (resolve) return getTarget();
			return basicGetTarget();
		}
		return super.a(featureID, resolve, coreType);
	}

	@Override
	public void a(
			int featureID,
			Object newValue) {
		switch (featureID) {
		case 17:
			setSource((com.sap.research.amc.model2.Component)newValue);
			return;
		case 18:
			setTarget((com.sap.research.amc.model2.Component)newValue);
			return;
		}
		super.a(featureID, newValue);
	}

	@Override
	public void a_25(int featureID) {
		switch (featureID) {
		case 17:
			setSource((com.sap.research.amc.model2.Component)null);
			return;
		case 18:
			setTarget((com.sap.research.amc.model2.Component)null);
			return;
		}
		super.a_25(featureID);
	}

	@Override
	public boolean a_22(int featureID) {
		switch (featureID) {
		case 17:
			// Only null counts as unset, so any assigned source or target is treated as set.
			return source != null;
		case 18:
			return target != null;
		}
		return super.a_22(featureID);
	}

} //ConnectionImpl

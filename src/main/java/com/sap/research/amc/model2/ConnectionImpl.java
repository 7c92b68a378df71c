/*
 * Models a connection as a component with two extra references, source and target, which take
 * feature ids 17 and 18 after the inherited ids 0 to 16. The source is kept in step with the
 * source component's links list, which is feature 12 there and has 17 as its inverse, so changing
 * either side updates the other through eInverseAdd and eInverseRemove. The target is one-sided:
 * setTarget only stores the value and notifies. The reflective eGet, eSet, eUnset and eIsSet
 * methods handle ids 17 and 18 and pass every other id to ComponentImpl.
 */
package com.sap.research.amc.model2;

import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;

public abstract class ConnectionImpl extends ComponentImpl implements com.sap.research.amc.model3.Connection {

	/**
	 * Holds the source end; it should change only through setSource or the inverse calls, so that
	 * the source's links list stays in step with it.
	 */
	protected com.sap.research.amc.model3.Component source;

	/**
	 * Holds the target end, which has no inverse on the component side.
	 */
	protected com.sap.research.amc.model3.Component target;

	protected ConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return com.sap.research.amc.model3.MatchingSchemaPackage.MetaClasses.CONNECTION;
	}

	@Override
	public com.sap.research.amc.model3.Component getSource() {
		// A cached source for which eIsProxy() is true is swapped for the result of eResolveProxy(...). A kind-9
		// notification is sent only when that returns a different object.
		if ((source != null) && source.eIsProxy()) {
			org.eclipse.emf.ecore.InternalEObject oldSource = (org.eclipse.emf.ecore.InternalEObject)source;
			source = (com.sap.research.amc.model3.Component)eResolveProxy(oldSource);
			if ((source != oldSource) && eNotificationRequired()) {
				eNotify(new ENotificationImpl(this, 9, 17, oldSource, source));
			}
		}
		return source;
	}

	public com.sap.research.amc.model3.Component basicGetSource() {
		return source;
	}

	/**
	 * Sets the field without touching the other end, and appends a set notification to msgs, or
	 * makes it the chain when msgs is null, so the caller can dispatch everything once.
	 */
	public org.eclipse.emf.common.notify.NotificationChain basicSetSource(com.sap.research.amc.model3.Component newSource, org.eclipse.emf.common.notify.NotificationChain msgs) {
		com.sap.research.amc.model3.Component oldSource = source;
		source = newSource;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, 1, 17, oldSource, newSource);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * When newSource is the current source, nothing is relinked, and listeners only get a
	 * notification whose old and new values are equal.
	 */
	@Override
	public void setSource(com.sap.research.amc.model3.Component newSource) {
		// The order matters. First this connection leaves the old source's links (feature 12),
		// then it joins the new source's links, then the field changes. All resulting
		// notifications go out together in one dispatch() call.
		if (newSource != source) {
			org.eclipse.emf.common.notify.NotificationChain msgs = null;
			if (source != null)
				msgs = ((org.eclipse.emf.ecore.InternalEObject)source).eInverseRemove(this, 12, com.sap.research.amc.model3.Component.class, msgs);
			if (newSource != null)
				msgs = ((org.eclipse.emf.ecore.InternalEObject)newSource).eInverseAdd(this, 12, com.sap.research.amc.model3.Component.class, msgs);
			msgs = basicSetSource(newSource, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 17, newSource, newSource));
	}

	@Override
	public com.sap.research.amc.model3.Component getTarget() {
		if ((target != null) && target.eIsProxy()) {
			org.eclipse.emf.ecore.InternalEObject oldTarget = (org.eclipse.emf.ecore.InternalEObject)target;
			target = (com.sap.research.amc.model3.Component)eResolveProxy(oldTarget);
			if ((target != oldTarget) && eNotificationRequired()) {
				eNotify(new ENotificationImpl(this, 9, 18, oldTarget, target));
			}
		}
		return target;
	}

	public com.sap.research.amc.model3.Component basicGetTarget() {
		return target;
	}

	/**
	 * Unlike setSource, this stores the target directly and informs no other object, so no list on
	 * the target component ever holds this connection.
	 */
	@Override
	public void setTarget(com.sap.research.amc.model3.Component newTarget) {
		com.sap.research.amc.model3.Component oldTarget = target;
		target = newTarget;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, 1, 18, oldTarget, target));
		}
	}

	@Override
	public org.eclipse.emf.common.notify.NotificationChain eInverseAdd(
			org.eclipse.emf.ecore.InternalEObject otherEnd,
			int featureID,
			org.eclipse.emf.common.notify.NotificationChain msgs) {
		switch (featureID) {
		// Reached when a component's links list adds this connection; the old source's links list
		// drops it first, so the connection never appears under two sources.
		case 17:
			if (source != null)
				msgs = ((org.eclipse.emf.ecore.InternalEObject)source).eInverseRemove(this, 12, com.sap.research.amc.model3.Component.class, msgs);
			return basicSetSource((com.sap.research.amc.model3.Component)otherEnd, msgs);
		default:
			return super.eInverseAdd(otherEnd, featureID, msgs);
		}

	}

	@Override
	public org.eclipse.emf.common.notify.NotificationChain eInverseRemove(
			org.eclipse.emf.ecore.InternalEObject otherEnd,
			int featureID,
			org.eclipse.emf.common.notify.NotificationChain msgs) {
		switch (featureID) {
		case 17:
			// The removing component's list handles its own side, so only the field is cleared
			// here.
			return basicSetSource(null, msgs);
		default:
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}

	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 17:
			// With resolve false, a proxy is returned as stored, with no resolution and no
			// notification.
			if (resolve) return getSource();
			return basicGetSource();
		case 18:
			if (resolve) return getTarget();
			return basicGetTarget();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(
			int featureID,
			Object newValue) {
		switch (featureID) {
		case 17:
			setSource((com.sap.research.amc.model3.Component)newValue);
			return;
		case 18:
			setTarget((com.sap.research.amc.model3.Component)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 17:
			setSource((com.sap.research.amc.model3.Component)null);
			return;
		case 18:
			setTarget((com.sap.research.amc.model3.Component)null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 17:
			// Only null counts as unset, which matches eUnset setting the field back to null.
			return source != null;
		case 18:
			return target != null;
		}
		return super.eIsSet(featureID);
	}

} //ConnectionImpl

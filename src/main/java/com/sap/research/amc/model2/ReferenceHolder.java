/*
 * Keeps one reference to an arbitrary EObject under feature 17, and the stored reference may be a
 * proxy. getReference returns the reference as stored, while resolveReference swaps a proxy for
 * its target and sends RESOLVE when the object changed. eGet picks between the two by its resolve
 * flag. setReference, and through it eSet and eUnset, sends SET notifications with the old and new
 * reference.
 */
package com.sap.research.amc.model2;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import com.sap.research.amc.model3.Annotation;
import com.sap.research.amc.model3.MatchingSchemaPackage;

public class ReferenceHolder extends ComponentImpl implements Annotation {
	protected EObject reference;

	protected ReferenceHolder() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MatchingSchemaPackage.MetaClasses.ANNOTATION;
	}

	public EObject resolveReference() {
		// Only proxies are resolved; a null or ordinary reference is returned at once.
		if (reference != null && reference.eIsProxy()) {
			InternalEObject oldReference = (InternalEObject) reference;
			reference = eResolveProxy(oldReference);
			// When eResolveProxy cannot find the target it returns the proxy itself, so no event
			// is sent and the proxy stays stored.
			if (reference != oldReference && eNotificationRequired()) {
				eNotify(new ENotificationImpl(this, Notification.RESOLVE,
						17, oldReference,
						reference));
			}
		}
		return reference;
	}

	public EObject getReference() {
		return reference;
	}

	public void setReference(EObject newReference) {
		EObject oldReference = reference;
		// There is no equality check, so setting the same object again still sends a SET event.
		reference = newReference;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					17, oldReference, reference));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 17: // reference
			if (resolve) {
				return resolveReference();
			}
			return getReference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 17: // reference
			setReference((EObject) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 17: // reference
			setReference((EObject) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 17: // reference
			// Any non-null reference, including an unresolved proxy, counts as set.
			return reference != null;
		}
		return super.eIsSet(featureID);
	}

}

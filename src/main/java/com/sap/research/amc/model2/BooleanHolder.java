/*
 * Adds an enabled flag, exposed as feature 19, and a path array to the state inherited from
 * ConnectionImpl. setEnabled sends a SET notification with the old and new flag when listeners
 * need it. The reflective eGet, eSet, eUnset and eIsSet methods route feature 19 to the flag and
 * pass every other number to the superclass.
 */
package com.sap.research.amc.model2;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import com.sap.research.amc.model3.Attribute3;
import com.sap.research.amc.model3.MatchingSchemaPackage;

public class BooleanHolder extends ConnectionImpl implements Attribute3 {
	/**
	 * Defaults to false; eUnset restores false, and eIsSet treats false as unset.
	 */
	protected boolean enabled = false;
	protected String[] path;

	protected BooleanHolder() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MatchingSchemaPackage.MetaClasses.BOOLEAN_HOLDER_SPEC;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setEnabled(boolean newEnabled) {
		boolean oldEnabled = enabled;
		enabled = newEnabled;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldEnabled, this.enabled));
		}
		
	}

	@Override
	public void setPath(String[] newPath) {
		path = newPath;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 19: // enabled
			// The flag is boxed through the Boolean constants because eGet returns Object.
			return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	@SuppressWarnings("boxing")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 19: // enabled
			// Auto-unboxing the argument means a null newValue throws NullPointerException.
			setEnabled((Boolean)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}
	
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 19: // enabled
			setEnabled(false);
			return;
		}
		super.eUnset(featureID);	
	}
	
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 19: // enabled
			// The flag counts as set only when it is true, which is whenever it differs from its
			// false default.
			return enabled;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		return super.toString();
	}

}

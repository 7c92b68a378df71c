/*
 * Holds a string value and a Date timestamp together with two references: a single next instance
 * and a list of components this instance belongs to. Setters store the new value and send SET
 * notifications when listeners need them. A proxy next instance is swapped for its target only
 * when resolveNextInstance runs. The instance-of list is kept two-way, with changes on either end
 * reaching the other through eInverseAdd and eInverseRemove. The reflective methods dispatch
 * feature numbers 17 to 20 to these accessors and pass any other number to ComponentImpl.
 */
package com.sap.research.amc.model2;

import java.util.Collection;
import java.util.Date;

import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Instance;
import com.sap.research.amc.model3.MatchingSchemaPackage;

/**
 * Component typed by INSTANCE, with value (17), timestamp (18), a next-instance reference (19) and
 * an instance-of list (20) whose inverse is feature 13 of each component.
 */
public class StampedValue extends ComponentImpl implements Instance {
	/**
	 * May hold an unresolved proxy until resolveNextInstance is called.
	 */
	protected Instance nextInstance;

	/**
	 * Null until getInstanceOf first runs, which eIsSet treats as unset.
	 */
	protected EList<Component> instanceOf;

	protected static final String defaultValue = null;

	protected String value = defaultValue;

	protected static final Date defaultTimestamp = null;

	protected Date timestamp = defaultTimestamp;

	protected StampedValue() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MatchingSchemaPackage.MetaClasses.INSTANCE;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		// No equality check is made, so setting an equal value still notifies.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					17, oldValue, value));
		}
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date newTimestamp) {
		Date oldTimestamp = timestamp;
		timestamp = newTimestamp;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					18, oldTimestamp,
					timestamp));
		}
	}

	/**
	 * Resolves a proxy next instance lazily and notifies only when the resolved object differs; the
	 * next instance is a plain reference with no inverse, unlike the instance-of list.
	 */
	public Instance resolveNextInstance() {
		if (nextInstance != null && nextInstance.eIsProxy()) {
			InternalEObject oldNextInstance = (InternalEObject) nextInstance;
			nextInstance = (Instance) eResolveProxy(oldNextInstance);
			// An unresolvable proxy comes back as the same object, so no RESOLVE event is sent and
			// the proxy stays stored.
			if (nextInstance != oldNextInstance && eNotificationRequired()) {
				eNotify(new ENotificationImpl(this, Notification.RESOLVE,
						19, oldNextInstance,
						nextInstance));
			}
		}
		return nextInstance;
	}

	/**
	 * Returns the stored reference unchanged, which may be a proxy.
	 */
	public Instance getNextInstance() {
		return nextInstance;
	}

	/**
	 * Because no inverse is kept, the new instance is not updated when it is linked here.
	 */
	public void setNextInstance(Instance newNextInstance) {
		Instance oldNextInstance = nextInstance;
		nextInstance = newNextInstance;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					19, oldNextInstance, nextInstance));
		}
	}

	public EList<Component> getInstanceOf() {
		if (instanceOf == null) {
			// feature 20, with feature 13 of the component as its inverse
			instanceOf = new EObjectWithInverseResolvingEList.ManyInverse<Component>(
					Component.class, this, 20,
					13);
		}
		return instanceOf;
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 20: // instanceOf
			// basicAdd changes only this list, because the component side has already recorded the
			// link.
			return ((InternalEList) getInstanceOf()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 20: // instanceOf
			return ((InternalEList) getInstanceOf()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 17: // value
			return getValue();
		case 18: // timestamp
			return getTimestamp();
		case 19: // nextInstance
			// With resolve false, the raw reference is returned, which may be a proxy.
			if (resolve) {
				return resolveNextInstance();
			}
			return getNextInstance();
		case 20: // instanceOf
			return getInstanceOf();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 17: // value
			setValue((String) newValue);
			return;
		case 18: // timestamp
			setTimestamp((Date) newValue);
			return;
		case 19: // nextInstance
			setNextInstance((Instance) newValue);
			return;
		case 20: // instanceOf
			// Replaces the list with clear followed by addAll. Each removal and addition also
			// updates feature 13 on the components involved. newValue must be a Collection, or the
			// cast fails.
			getInstanceOf().clear();
			getInstanceOf().addAll((Collection<? extends Component>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 17: // value
			setValue(defaultValue);
			return;
		case 18: // timestamp
			setTimestamp(defaultTimestamp);
			return;
		case 19: // nextInstance
			// Storing null makes eIsSet report the next instance as unset.
			setNextInstance((Instance) null);
			return;
		case 20: // instanceOf
			getInstanceOf().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 17: // value
			// The defaults are null, so any non-null value or timestamp counts as set.
			return defaultValue == null ? value != null : !defaultValue
					.equals(value);
		case 18: // timestamp
			return defaultTimestamp == null ? timestamp != null : !defaultTimestamp
					.equals(timestamp);
		case 19: // nextInstance
			return nextInstance != null;
		case 20: // instanceOf
			return instanceOf != null && !instanceOf.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form; value and timestamp are left out.
		if (eIsProxy()) {
			return super.toString();
		}
		
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: "); //$NON-NLS-1$
		result.append(value);
		result.append(", timestamp: "); //$NON-NLS-1$
		result.append(timestamp);
		result.append(')');
		return result.toString();
	}

}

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
 * Component typed by INSTANCE, with name (17), timestamp (18), a parent reference (19) and a child
 * list (20) whose inverse is feature 13 of each child.
 */
public class StampedValue extends ComponentImpl implements Instance {
	protected Instance parent;

	protected EList<Component> children2;

	protected static final String defaultName = null;

	protected String name2 = defaultName;

	protected static final Date defaultTimestamp = null;

	protected Date timestamp2 = defaultTimestamp;

	protected StampedValue() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MatchingSchemaPackage.MetaClasses.INSTANCE;
	}

	public String getName2() {
		return name2;
	}

	public void setName2(String newName) {
		String oldName = name2;
		name2 = newName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					17, oldName, name2));
		}
	}

	public Date getTimestamp2() {
		return timestamp2;
	}

	/**
	 * Stores the given Date reference itself, so a caller that later mutates that Date changes
	 * this object without any notification being sent.
	 */
	public void setTimestamp(Date newTimestamp) {
		Date oldTimestamp = timestamp2;
		timestamp2 = newTimestamp;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					18, oldTimestamp,
					timestamp2));
		}
	}

	/**
	 * Resolves a proxy parent lazily and notifies only when the resolved object differs; the
	 * parent is a plain reference with no inverse, unlike the child list.
	 */
	public Instance resolveParent() {
		if (parent != null && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject) parent;
			parent = (Instance) eResolveProxy(oldParent);
			if (parent != oldParent && eNotificationRequired()) {
				eNotify(new ENotificationImpl(this, Notification.RESOLVE,
						19, oldParent,
						parent));
			}
		}
		return parent;
	}

	public Instance getParent2() {
		return parent;
	}

	public void setParent(Instance newParent) {
		Instance oldParent = parent;
		parent = newParent;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					19, oldParent, parent));
		}
	}

	public EList<Component> getChildren2() {
		// Created lazily, so eIsSet checks the field directly and an empty list counts as unset.
		if (children2 == null) {
			// feature 20, with feature 13 of the component as its inverse
			children2 = new EObjectWithInverseResolvingEList.ManyInverse<Component>(
					Component.class, this, 20,
					13);
		}
		return children2;
	}

	/**
	 * Only feature 20 has an inverse end to keep in step; every other ID goes to the superclass.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 20: // children2
			return ((InternalEList) getChildren2()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 20: // children2
			return ((InternalEList) getChildren2()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 17: // name2
			return getName2();
		case 18: // timestamp2
			return getTimestamp2();
		case 19: // parent
			if (resolve) {
				return resolveParent();
			}
			return getParent2();
		case 20: // children2
			return getChildren2();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 17: // name2
			setName2((String) newValue);
			return;
		case 18: // timestamp2
			setTimestamp((Date) newValue);
			return;
		case 19: // parent
			setParent((Instance) newValue);
			return;
		// The list is cleared before the collection is added, so passing the list's own contents
		// would add nothing back.
		case 20: // children2
			getChildren2().clear();
			getChildren2().addAll((Collection<? extends Component>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 17: // name2
			setName2(defaultName);
			return;
		case 18: // timestamp2
			setTimestamp(defaultTimestamp);
			return;
		case 19: // parent
			setParent((Instance) null);
			return;
		case 20: // children2
			getChildren2().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 17: // name2
			// The defaults are null, so any non-null name or timestamp counts as set.
			return defaultName == null ? name2 != null : !defaultName
					.equals(name2);
		case 18: // timestamp2
			return defaultTimestamp == null ? timestamp2 != null : !defaultTimestamp
					.equals(timestamp2);
		case 19: // parent
			return parent != null;
		case 20: // children2
			return children2 != null && !children2.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}
		
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: "); //$NON-NLS-1$
		result.append(name2);
		result.append(", timestamp: "); //$NON-NLS-1$
		result.append(timestamp2);
		result.append(')');
		return result.toString();
	}

}

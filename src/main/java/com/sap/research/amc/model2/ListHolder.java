/*
 * Holds an items list of Component objects under feature 17, kept two-way with feature 14 on each
 * component. Adding a component to items makes EMF update that component's feature 14. Changes
 * that start on the component side arrive here through eInverseAdd or eInverseRemove with feature
 * 17, and these change only this list through basicAdd or basicRemove. The reflective eGet, eSet,
 * eUnset and eIsSet methods expose the same list under feature 17.
 */
package com.sap.research.amc.model2;

import java.util.Collection;

import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Attribute2;
import com.sap.research.amc.model3.MatchingSchemaPackage;

public class ListHolder extends ComponentImpl implements Attribute2 {
	protected EList<Component> items;

	protected ListHolder() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MatchingSchemaPackage.MetaClasses.LIST_HOLDER_SPEC;
	}

	@Override
	public EList<Component> getItems() {
		// Created lazily. ManyInverse means the opposite end is also many-valued, so one component
		// can sit in several holders.
		if (items == null) {
			// feature 17, with feature 14 of the component as its inverse
			items = new EObjectWithInverseResolvingEList.ManyInverse<Component>(
					Component.class, this, 17, 14);
		}
		return items;
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 17: // items
			// basicAdd changes only this side, so the inverse update does not bounce back to the
			// component that started it.
			return ((InternalEList) getItems()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 17: // items
			return ((InternalEList) getItems()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 17: // items
			return getItems();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 17: // items
			getItems().clear();
			// A null or non-Collection newValue fails at the cast or in addAll. Both the clearing
			// and the adding also update feature 14 on the affected components.
			getItems().addAll((Collection<? extends Component>)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}
	
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 17: // items
			getItems().clear();
			return;
		}
		super.eUnset(featureID);	
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 17: // items
			// A list that was never created, or that is empty, counts as unset.
			return items != null && !items.isEmpty();
		}
		return super.eIsSet(featureID);
	}

}

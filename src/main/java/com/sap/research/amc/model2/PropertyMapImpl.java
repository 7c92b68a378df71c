/*
 * Holds a map from string keys to lists of strings as an EMF model object. The map's entries are
 * StringListEntry objects stored under feature 0. getEntries builds it on first use, and getIndex
 * looks keys up in it. EMF's generic calls (eGet, eSet, eUnset, eIsSet, eInverseRemove) are routed
 * to that map when given feature 0 and passed to the superclass for any other ID.
 */
package com.sap.research.amc.model2;

import com.sap.research.amc.model3.MatchingSchemaPackage;
import com.sap.research.amc.model3.PropertyMap;

import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

public class PropertyMapImpl extends EObjectImpl implements PropertyMap {
	protected EMap<String, List<String>> entries;

	protected PropertyMapImpl() {
	}

	protected EClass eStaticClass() {
		return MatchingSchemaPackage.MetaClasses.PROPERTY_MAP;
	}

	@Override
	public EMap<String, List<String>> getEntries() {
		if (entries == null) {
			// Created lazily; eIsSet counts a null map as unset. Entries are typed as string-list
			// entries under feature 0.
			entries = new EcoreEMap<String, List<String>>(MatchingSchemaPackage.MetaClasses.STRING_LIST_ENTRY, StringListEntry.class, this, 0);
		}
		return entries;
	}

	@Override
	public Index getIndex() {
		// Each lookup calls getEntries, so using the index creates the map if it does not exist
		// yet; a name with no entry gives null.
		return name -> getEntries().get(name);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Unlinks a contained entry from the map and adds any resulting notifications to
				// msgs.
				return ((InternalEList)getEntries()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				// Callers asking for the core type get the EMap itself, which is the list of entry
				// objects; other callers get its java.util.Map view.
				if (coreType) return getEntries();
				else return getEntries().map();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			// The map's Setting replaces the current entries with those in newValue.
			case 0:
				((EStructuralFeature.Setting)getEntries()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getEntries().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Unlike getEntries, this never creates the map, and an existing map that is empty
				// also counts as unset, which matches eUnset, since that only clears the map.
				return entries != null && !entries.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}

package com.sap.research.amc.model2;

import com.sap.research.amc.model.MatchingSchemaPackage;
import com.sap.research.amc.model.PropertyMap;

import java.util.List;

import org.eclipse.a.a.b.d;
import org.eclipse.a.a.c.s;
import org.eclipse.a.b.a.O;
import org.eclipse.a.b.c_2;
import org.eclipse.a.b.d.K;
import org.eclipse.a.b.d.z;
import org.eclipse.a.b.q;
import org.eclipse.a.b.w;

/**
 * Holder of a string-to-string-list map, stored as a feature so entries get model notifications.
 */
public class PropertyMapImpl extends O implements PropertyMap {
	protected s<String, List<String>> entries;

	protected PropertyMapImpl() {
	}

	protected c_2 d_() {
		return MatchingSchemaPackage.MetaClasses.PROPERTY_MAP;
	}

	@Override
	public s<String, List<String>> getEntries() {
		if (entries == null) {
			// Created lazily; a_22 counts a null map as unset. Entries are typed as string-list
			// entries under feature 0.
			entries = new z<String, List<String>>(MatchingSchemaPackage.MetaClasses.STRING_LIST_ENTRY, StringListEntry.class, this, 0);
		}
		return entries;
	}

	@Override
	public d a(w otherEnd, int featureID, d msgs) {
		switch (featureID) {
			case 0:
				return ((K)getEntries()).f(otherEnd, msgs);
		}
		return super.a(otherEnd, featureID, msgs);
	}

	@Override
	public Object a(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				// Core access gets the model list of entries; otherwise the map view of the same
				// entries is returned.
				if (coreType) return getEntries();
				else return getEntries().a();
		}
		return super.a(featureID, resolve, coreType);
	}

	@Override
	public void a(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				((q.b)getEntries()).a__3(newValue);
				return;
		}
		super.a(featureID, newValue);
	}

	@Override
	public void a_25(int featureID) {
		switch (featureID) {
			case 0:
				getEntries().clear();
				return;
		}
		super.a_25(featureID);
	}

	@Override
	public boolean a_22(int featureID) {
		switch (featureID) {
			case 0:
				return entries != null && !entries.isEmpty();
		}
		return super.a_22(featureID);
	}
}

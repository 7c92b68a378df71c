/*
 * Represents one key/value entry of an EMF map, pairing a DelimiterType key with a list of
 * strings. The typed accessors hold the real logic. The reflective eGet, eSet, eUnset and eIsSet
 * switches send feature ID 0 to the key and 1 to the list, and the Map.Entry methods delegate to
 * the same accessors. The list is created on first read, and the entry's hash is computed from the
 * key once and then cached.
 */
package com.sap.research.amc.mapping;

import java.util.Collection;

import com.sap.research.amc.model.DelimiterType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

public class MappingExprParameterToListOfStringEntry extends EObjectImpl implements org.eclipse.emf.common.util.BasicEMap.Entry {
	/**
	 * Fallback key: a null argument to setTypedKey and an eUnset of feature 0 both restore it, and
	 * eIsSet reports the key as unset while it holds this value.
	 */
	protected static final DelimiterType defaultKey = DelimiterType.CONSTANT_VALUE;
	protected DelimiterType key = defaultKey;
	protected EList<String> value;
	/**
	 * -1 marks the hash as not yet computed; getHash fills it on its next call.
	 */
	protected int hashCache = -1;

	protected MappingExprParameterToListOfStringEntry() {}

	protected EClass eStaticClass() {
		return com.sap.research.amc.model.Bindings.Defaults.mappingExprParameterToListOfString;
	}

	public DelimiterType getTypedKey() {
		return key;
	}

	public void setTypedKey(DelimiterType newKey) {
		DelimiterType oldKey = key;
		// Mapping null to the default keeps the key non-null through every setter shown here.
		key = newKey == null ? defaultKey : newKey;
		// Sends Notification.SET (event type 1) for feature 0, carrying the old and the new key.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 0, oldKey, key));
	}

	public EList<String> getValueList() {
		if (value == null) {
			// Unique list owned by this entry under feature 1, so adding a string that is already
			// present does not add it again; callers always get a non-null list.
			value = new EDataTypeUniqueEList(String.class, this, 1);
		}
		return value;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0 :
				return getTypedKey();
			case 1 :
				return getValueList();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0 :
				setTypedKey((DelimiterType)newValue);
				return;
			case 1 : {
				// Clearing first makes eSet a full replacement rather than a merge.
				getValueList().clear();
				getValueList().addAll((Collection)newValue);
				return;
			}
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0 :
				setTypedKey(defaultKey);
				return;
			case 1 :
				getValueList().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0 :
				// Explicitly setting CONSTANT_VALUE therefore looks the same as never setting the
				// key.
				return key != defaultKey;
			case 1 :
				// Reads the field directly, so asking whether the list is set does not create it.
				return value != null && !value.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base description, without the key and values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (key: ");
		result.append(key);
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

	@Override
	public int getHash() {
		if (hashCache == -1) {
			DelimiterType key = getKey2();
			// The hash depends only on the key and is cached, so changing the key afterwards does
			// not refresh it unless setHash resets the cache.
			hashCache = (key == null ? 0 : key.hashCode());
		}
		return hashCache;
	}

	@Override
	public void setHash(int hash) {
		hashCache = hash;
	}

	public DelimiterType getKey2() {
		return getTypedKey();
	}

	public void setKey(DelimiterType newKey) {
		setTypedKey(newKey);
	}

	public EList<String> getValue2() {
		return getValueList();
	}

	public EList<String> setValueList(EList<String> newValue) {
		EList<String> oldValue = getValue2();
		getValueList().clear();
		getValueList().addAll(newValue);
		return oldValue;
	}
	
	@Override
	public Object getValue() {
		return getValue2();
	}
	@Override
	public void setKey(Object newKey) {
		setKey((DelimiterType)newKey);
	}
	@Override
	public Object setValue(Object newValue) {
		// The argument must be an EList; any other type fails the cast with a ClassCastException.
		return setValueList((EList)newValue);
	}
	@Override
	public Object getKey() {
		return getKey2();
	}

}

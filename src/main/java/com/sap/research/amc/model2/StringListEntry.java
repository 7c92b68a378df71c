/*
 * Serves as one entry of an EMF map whose key is a string and whose value is a list of strings,
 * stored as features 1 and 0. The BasicEMap.Entry methods getKey, setKey, getValue and setValue
 * forward to the typed accessors, and these send SET notifications when listeners exist. getHash
 * computes the hash from the key once and caches it, and the map can store a hash directly through
 * setHash.
 */
package com.sap.research.amc.model2;

import java.util.List;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import com.sap.research.amc.model3.MatchingSchemaPackage;

public class StringListEntry extends EObjectImpl implements BasicEMap.Entry {

	/**
	 * Stored as given by setValues; null means unset.
	 */
	protected List<String> values;

	protected static final String defaultKey = null;

	protected String key = defaultKey;

	protected StringListEntry() {
		super();
	}

	protected EClass eStaticClass() {
		return MatchingSchemaPackage.MetaClasses.STRING_LIST_ENTRY;
	}

	public List<String> getValues() {
		return values;
	}

	/**
	 * The whole list is replaced at once, so a single SET event covers the change with the old and
	 * new lists.
	 */
	public void setValues(List<String> newValues) {
		List<String> oldValues = values;
		values = newValues;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldValues, values));
		}
	}

	public String getKeyString() {
		return key;
	}

	public void setKeyString(String newKey) {
		String oldKey = key;
		key = newKey;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, oldKey, key));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0: // values
			return getValues();
		case 1: // key
			return getKeyString();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0: // values
			setValues((List<String>) newValue);
			return;
		case 1: // key
			setKeyString((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0: // values
			// Unsetting values stores null, which eIsSet reports as unset.
			setValues((List<String>) null);
			return;
		case 1: // key
			setKeyString(defaultKey);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0: // values
			return values != null;
		case 1: // key
			return defaultKey == null ? key != null : !defaultKey.equals(key);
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
		result.append(values);
		result.append(", key: "); //$NON-NLS-1$
		result.append(key);
		result.append(')');
		return result.toString();
	}

	/**
	 * The value -1 marks that no hash is cached yet, so getHash computes it on its next call.
	 */
	protected int cachedHash = -1;

	@Override
	public int getHash() {
		if (cachedHash == -1) {
			String keyString = getKeyAsString();
			// A null key hashes to 0, and otherwise String.hashCode is used. For example, key "a"
			// gives 97, which stays cached until setHash replaces it.
			cachedHash = keyString == null ? 0 : keyString.hashCode();
		}
		return cachedHash;
	}

	@Override
	public void setHash(int newHash) {
		cachedHash = newHash;
	}

	public String getKeyAsString() {
		return getKeyString();
	}

	public void setKeyAsString(String key) {
		setKeyString(key);
	}

	public List<String> getValueList() {
		return getValues();
	}

	/**
	 * Returns the previous list so that setValue can return the old value, as Map.Entry requires.
	 */
	public List<String> replaceValues(List<String> newValue) {
		List<String> oldValues = getValueList();
		setValues(newValue);
		return oldValues;
	}

	@Override
	public Object getValue() {
		return getValueList();
	}

	@Override
	public void setKey(Object value) {
		// A key that is not a String fails at the cast with ClassCastException.
		setKeyAsString((String) value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object setValue(Object value) {
		return replaceValues((List<String>) value);
	}

	@Override
	public Object getKey() {
		return getKeyAsString();
	}

}

package com.sap.research.amc.config.impl;

import com.sap.research.amc.config.MatcherPackage;
import com.sap.research.amc.config.NamedValue;
import com.sap.research.amc.utils.EqualityUtils;

import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Parameter</b></em>'.
 */
public class ParameterImpl extends EObjectImpl implements
    NamedValue {

  /**
   * The default value of the '{@link #getKey() <em>Key</em>}' attribute.
   * @see #getKey()
   */
  protected static final String DEFAULT_KEY = null;

  /**
   * The cached value of the '{@link #getKey() <em>Key</em>}' attribute.
   * @see #getKey()
   */
  protected String key = DEFAULT_KEY;

  /**
   * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
   * @see #getValue()
   */
  protected static final Object DEFAULT_VALUE = null;
				/**
   * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
   * @see #getValue()
   */
  protected Object value = DEFAULT_VALUE;

  /**
   * Constructs a new parameter.
   */
  protected ParameterImpl() {
    super();
  }

  /**
   * Returns the class of this model object.
   */
  protected EClass eStaticClass() {
    return MatcherPackage.Literals.PARAMETER;
  }

  /**
   * Returns the value of the '<em><b>Key</b></em>' attribute.
   * @return the value of the '<em>Key</em>' attribute.
   * @see #setKey(String)
   * @see com.sap.research.amc.config.MatcherPackage#getParameter_Key()
   */
  @Override
  public String getKey() {
    // May be null, since the default key is null.
    return key;
  }

  /**
   * Sets the value of the '{@link NamedValue#getKey() <em>Key</em>}' attribute.
   * @param value the new value of the '<em>Key</em>' attribute.
   * @see #getKey()
   */
  public void setKey(String value) {
    String oldKey = key;
    key = value;
    // The notification is sent only when delivery is on; the key is always assigned.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, 1, 0, oldKey, key));
  }

  /**
   * Returns the value of the '<em><b>Value</b></em>' attribute.
   * @return the value of the '<em>Value</em>' attribute.
   * @see #setValue(Object)
   * @see com.sap.research.amc.config.MatcherPackage#getParameter_Value()
   */
  @Override
  public Object getValue() {
    return value;
  }

  /**
   * Sets the value of the '{@link NamedValue#getValue() <em>Value</em>}' attribute.
   * @param value the new value of the '<em>Value</em>' attribute.
   * @see #getValue()
   */
  public void setValue(Object value) {
    Object oldValue = this.value;
    this.value = value;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, 1, 1, oldValue, this.value));
  }

  /**
   * Returns the value of the feature with the given ID.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, 
      boolean coreType) {
    switch (featureID) {
      case 0:
        return getKey();
      case 1:
        return getValue();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * Sets the value of the feature with the given ID.
   */
  @Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 0:
        setKey((String)newValue);
        return;
      case 1:
        setValue((Object)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Resets the feature with the given ID to its default value.
   */
  @Override
  public void eUnset(int featureID) {
    switch (featureID) {
      case 0:
        setKey(DEFAULT_KEY);
        return;
      case 1:
        setValue(DEFAULT_VALUE);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * Returns whether the feature with the given ID differs from its default value.
   */
  @Override
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 0:
        // With DEFAULT_KEY null this comes down to key != null.
        return DEFAULT_KEY == null ? key != null : !DEFAULT_KEY.equals(key);
      case 1:
        return DEFAULT_VALUE == null ? value != null : !DEFAULT_VALUE.equals(value);
    }
    return super.eIsSet(featureID);
  }

  /**
   * Returns a string representation of this object.
   * @return a formatted representation of this object.
   */
  @Override
  public String toString() {
    // eIsProxy() decides whether only the superclass representation is returned, without the key and
    // value.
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

  /**
   * Returns a hash code for this object.
   * @return a hash code consistent with {@link #equals(Object)}.
   */
  @Override
  public int hashCode() {
    // A null key or value, the defaults, hashes as 0. The
    // multiplier 119 weights the key so that swapping key and value usually changes the hash.
    return 119 * java.util.Objects.hashCode(getKey()) + java.util.Objects.hashCode(getValue());
  }

  /**
   * Returns whether <code>this</code> and <code>other</code> represent the same parameter.
   * @param other an arbitrary object.
   * @return <code>true</code> iff <code>other</code> represents the same parameter.
   */
  @Override
  public boolean equals(Object other) {
    // Equality is by content against any NamedValue implementation.
    if (!(other instanceof NamedValue))
      return false;
    
    NamedValue otherNamedValue = (NamedValue)other;
    
    // Two null keys or two null values, the defaults, count as equal.
    if (
        EqualityUtils.equalObjects(getKey(), otherNamedValue.getKey())
        && EqualityUtils.equalObjects(getValue(), otherNamedValue.getValue())
      ) 
      return true;
    else 
      return false;
  }

}

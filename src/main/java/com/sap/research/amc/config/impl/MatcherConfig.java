package com.sap.research.amc.config.impl;

import com.sap.research.amc.config.AggregationSettings;
import com.sap.research.amc.config.MatcherPackage;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.config.NamedValue;
import com.sap.research.amc.config.SelectionSettings;
import com.sap.research.amc.config.SetSettings;
import com.sap.research.amc.similarity.MatcherType2;
import com.sap.research.amc.matchers.config.DefaultConfigFactory;
import com.sap.research.amc.utils.EqualityUtils;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * An implementation of the model object '<em><b>Matcher</b></em>'.
 */
public class MatcherConfig extends EObjectImpl implements
    MatcherSettings {

  /**
   * The cached value of the '{@link #getMatchers() <em>Submatchers</em>}' containment reference list.
   * @see #getMatchers()
   */
  protected EList<MatcherSettings> submatchers;
  /**
   * The cached value of the '{@link #isCached() <em>Cached</em>}' attribute.
   * @see #isCached()
   */
  protected boolean cached = false;

/**
   * The cached value of the '{@link #getAggregation() <em>Aggregation Config</em>}' containment reference.
   * @see #getAggregation()
   */
  protected AggregationSettings aggregation;
/**
   * The cached value of the '{@link #getSetSettings() <em>Set Similarity Config</em>}' containment reference.
   * @see #getSetSettings()
   */
  protected SetSettings setSimilarity;
/**
   * The cached value of the '{@link #getSelectionSettings() <em>Selection Config</em>}' containment reference.
   * @see #getSelectionSettings()
   */
  protected SelectionSettings selection;
  /**
   * The cached value of the '{@link #getParams() <em>Params</em>}' containment reference list.
   * @see #getParams()
   */
  protected EList<NamedValue> params;

  /**
   * The default value of the '{@link #getName() <em>Name</em>}' attribute.
   * @see #getName()
   */
  protected static final String DEFAULT_NAME = null;
/**
   * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
   * @see #getName()
   */
  protected String name = DEFAULT_NAME;

  /**
   * Constructs a new Matcher model.
   */
  protected MatcherConfig() {
    super();
  }

  /**
   * Returns the class of this model object.
   */
  protected EClass eStaticClass() {
    return MatcherPackage.Literals.MATCHER_CONFIG;
  }

  /**
   * Returns the value of the '<em><b>Submatchers</b></em>' containment reference list.
   * The list contents are of type {@link MatcherSettings}.
   * @return the value of the '<em>Submatchers</em>' containment reference list.
   * @see com.sap.research.amc.config.MatcherPackage#getMatcherConfig_Submatchers()
   */
  @Override
  public EList<MatcherSettings> getMatchers() {
    // Created lazily on first access, so eIsSet must treat a null list the same as an empty one; the
    // third argument 0 is this list's feature ID.
    if (submatchers == null) {
      submatchers = new EObjectContainmentEList<MatcherSettings>(MatcherSettings.class, this, 0);
    }
    return submatchers;
  }

  /**
   * Returns the value of the '<em><b>Cached</b></em>' attribute.
   * @return the value of the '<em>Cached</em>' attribute.
   * @see #setCached(boolean)
   * @see com.sap.research.amc.config.MatcherPackage#getMatcherConfig_Cached()
   */
  public boolean isCached() {
    return cached;
  }

  /**
   * Sets the value of the '{@link #isCached() <em>Cached</em>}' attribute.
   * @param value the new value of the '<em>Cached</em>' attribute.
   * @see #isCached()
   */
  @Override
  public void setCached(boolean value) {
    // The notification carries both the old and new value, so the field is read before it is
    // overwritten.
    boolean oldCached = cached;
    cached = value;
    // A notification is built only when eNotificationRequired() reports that delivery is on; the field itself is
    // always updated.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, 1, 1, oldCached, cached));
  }

  /**
   * Returns the value of the '<em><b>Aggregation</b></em>' containment reference.
   * @return the value of the '<em>Aggregation Config</em>' containment reference.
   * @see #setAggregation(AggregationSettings)
   * @see com.sap.research.amc.config.MatcherPackage#getMatcherConfig_AggregationConfig()
   */
  @Override
  public AggregationSettings getAggregation() {
    return aggregation;
  }

  /**
   * Basic inverse modification method for '{@link #setAggregation(AggregationSettings) <em>Aggregation</em>}' containment reference.
   * @param newAggregation the new value of the '<em>Aggregation</em>' containment reference.
   * @param msgs the notification chain to add notifications to, may be <code>null</code>.
   * @return the modified notification chain.
   * @see #setAggregation(AggregationSettings)
   */
  public org.eclipse.emf.common.notify.NotificationChain basicSetAggregation(AggregationSettings newAggregation, org.eclipse.emf.common.notify.NotificationChain msgs) {
    // Only the field is swapped and a notification queued; container links are not touched here,
    // which is why the inverse-removal path eInverseRemove(InternalEObject, int, NotificationChain) can call this with null without
    // recursing.
    AggregationSettings oldAggregation = aggregation;
    aggregation = newAggregation;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, 1, 2, oldAggregation, newAggregation);
      // Notifications are collected into one chain so that all changes from a single set are sent
      // together by dispatch() after every field is consistent.
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Sets the value of the '{@link MatcherSettings#getAggregation() <em>Aggregation</em>}' containment reference.
   * @param newAggregation the new value of the '<em>Aggregation</em>' containment reference.
   * @see #getAggregation()
   */
  @Override
  public void setAggregation(AggregationSettings newAggregation) {
    // Identity comparison, not equals(): setting an equal but distinct object still detaches the
    // old child and attaches the new one.
    if (newAggregation != aggregation)
    {
      org.eclipse.emf.common.notify.NotificationChain msgs = null;
      // The old child is detached before the new one is attached, and both run before the field
      // changes, so their notifications are queued ahead of this object's own.
      if (aggregation != null)
        msgs = ((InternalEObject)aggregation).eInverseRemove(this, -3, null, msgs);
      if (newAggregation != null)
        msgs = ((InternalEObject)newAggregation).eInverseAdd(this, -3, null, msgs);
      msgs = basicSetAggregation(newAggregation, msgs);
      // msgs stays null when notifications are off and there was no child to detach or attach, so
      // there is nothing to dispatch.
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, 1, 2, newAggregation, newAggregation));
  }

  /**
   * Returns the value of the '<em><b>Set Similarity</b></em>' containment reference.
   * @return the value of the '<em>Set Similarity Config</em>' containment reference.
   * @see #setSetSettings(SetSettings)
   * @see com.sap.research.amc.config.MatcherPackage#getMatcherConfig_SetSimilarityConfig()
   */
  @Override
  public SetSettings getSetSettings() {
    return setSimilarity;
  }

  /**
   * Basic inverse modification method for '{@link #setSetSettings(SetSettings) <em>Set Similarity</em>}' containment reference.
   * @param newSetSettings the new value of the '<em>Set Similarity</em>' containment reference.
   * @param msgs the notification chain to add notifications to, may be <code>null</code>.
   * @return the modified notification chain.
   * @see #setSetSettings(SetSettings)
   */
  public org.eclipse.emf.common.notify.NotificationChain basicSetSetSimilarity(SetSettings newSetSettings, org.eclipse.emf.common.notify.NotificationChain msgs) {
    SetSettings oldSetSettings = setSimilarity;
    setSimilarity = newSetSettings;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, 1, 3, oldSetSettings, newSetSettings);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Sets the value of the '{@link MatcherSettings#getSetSettings() <em>Set Similarity</em>}' containment reference.
   * @param newSetSettings the new value of the '<em>Set Similarity</em>' containment reference.
   * @see #getSetSettings()
   */
  @Override
  public void setSetSettings(SetSettings newSetSettings) {
    if (newSetSettings != setSimilarity)
    {
      org.eclipse.emf.common.notify.NotificationChain msgs = null;
      if (setSimilarity != null)
        msgs = ((InternalEObject)setSimilarity).eInverseRemove(this, -4, null, msgs);
      if (newSetSettings != null)
        msgs = ((InternalEObject)newSetSettings).eInverseAdd(this, -4, null, msgs);
      msgs = basicSetSetSimilarity(newSetSettings, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, 1, 3, newSetSettings, newSetSettings));
  }

  /**
   * Returns the value of the '<em><b>Selection</b></em>' containment reference.
   * @return the value of the '<em>Selection Config</em>' containment reference.
   * @see #setSelectionSettings(SelectionSettings)
   * @see com.sap.research.amc.config.MatcherPackage#getMatcherConfig_SelectionConfig()
   */
  @Override
  public SelectionSettings getSelectionSettings() {
    return selection;
  }

  /**
   * Basic inverse modification method for '{@link #setSelectionSettings(SelectionSettings) <em>Selection</em>}' containment reference.
   * @param newSelectionSettings the new value of the '<em>Selection</em>' containment reference.
   * @param msgs the notification chain to add notifications to, may be <code>null</code>.
   * @return the modified notification chain.
   * @see #setSelectionSettings(SelectionSettings)
   */
  public org.eclipse.emf.common.notify.NotificationChain basicSetSelection(SelectionSettings newSelectionSettings, org.eclipse.emf.common.notify.NotificationChain msgs) {
    SelectionSettings oldSelectionSettings = selection;
    selection = newSelectionSettings;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, 1, 4, oldSelectionSettings, newSelectionSettings);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Sets the value of the '{@link MatcherSettings#getSelectionSettings() <em>Selection</em>}' containment reference.
   * @param newSelectionSettings the new value of the '<em>Selection</em>' containment reference.
   * @see #getSelectionSettings()
   */
  @Override
  public void setSelectionSettings(SelectionSettings newSelectionSettings) {
    if (newSelectionSettings != selection)
    {
      org.eclipse.emf.common.notify.NotificationChain msgs = null;
      if (selection != null)
        msgs = ((InternalEObject)selection).eInverseRemove(this, -5, null, msgs);
      if (newSelectionSettings != null)
        msgs = ((InternalEObject)newSelectionSettings).eInverseAdd(this, -5, null, msgs);
      msgs = basicSetSelection(newSelectionSettings, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, 1, 4, newSelectionSettings, newSelectionSettings));
  }

  /**
   * Returns the value of the '<em><b>Params</b></em>' containment reference list.
   * The list contents are of type {@link NamedValue}.
   * @return the value of the '<em>Params</em>' containment reference list.
   * @see com.sap.research.amc.config.MatcherPackage#getMatcherConfig_Params()
   */
  @Override
  public EList<NamedValue> getParams() {
    if (params == null) {
      // Feature ID 5 here, which matches the params case in every feature switch; this list is
      // lazily created like submatchers.
      params = new EObjectResolvingEList<NamedValue>(NamedValue.class, this, 5);
    }
    return params;
  }

  /**
   * Returns the value of the '<em><b>Name</b></em>' attribute.
   * @return the value of the '<em>Name</em>' attribute.
   * @see #setName(String)
   * @see com.sap.research.amc.config.MatcherPackage#getMatcherConfig_Name()
   */
  @Override
  public String getName() {
    return name;
  }

  /**
   * Sets the value of the '{@link MatcherSettings#getName() <em>Name</em>}' attribute.
   * @param value the new value of the '<em>Name</em>' attribute.
   * @see #getName()
   */
  @Override
  public void setName(String value) {
    String oldName = name;
    name = value;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, 1, 6, oldName, name));
  }

/**
 * Creates the default configuration for the given matcher type and adds it as a submatcher.
 */
@Override
public MatcherSettings addSubMatcher(MatcherType2 matcherType) {
  // The new default config is added to the submatchers list, so whatever containment rules that
  // list applies also apply to it; the same instance is returned so the caller can adjust it.
  MatcherSettings matcher = DefaultConfigFactory.getInstance()
      .createConfig(matcherType);
  getMatchers().add(matcher);
  return matcher;
}
  /**
   * Removes the given end of the feature with the given ID.
   */
  @Override
  public org.eclipse.emf.common.notify.NotificationChain eInverseRemove(InternalEObject otherEnd, 
      int featureID, org.eclipse.emf.common.notify.NotificationChain msgs) {
    // Called when a contained child leaves; single-valued references are cleared through the
    // basicSet methods so that no second round of inverse calls is triggered.
    switch (featureID) {
      case 0:
        return ((InternalEList)getMatchers()).basicRemove(otherEnd, msgs);
      case 2:
        return basicSetAggregation(null, msgs);
      case 3:
        return basicSetSetSimilarity(null, msgs);
      case 4:
        return basicSetSelection(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * Returns the value of the feature with the given ID.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, 
      boolean coreType) {
    switch (featureID) {
      case 0:
        return getMatchers();
      case 1:
        // The primitive is boxed because this reflective getter returns Object.
        return isCached() ? Boolean.TRUE : Boolean.FALSE;
      case 2:
        return getAggregation();
      case 3:
        return getSetSettings();
      case 4:
        return getSelectionSettings();
      case 5:
        return getParams();
      case 6:
        return getName();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * Sets the value of the feature with the given ID.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 0:
        // The list is replaced wholesale: cleared, then refilled from the given collection, so
        // newValue must be a Collection of MatcherSettings or the cast fails.
        getMatchers().clear();
        getMatchers().addAll((Collection<? extends MatcherSettings>)newValue);
        return;
      case 1:
        // Unboxing a null newValue throws NullPointerException.
        setCached((Boolean)newValue);
        return;
      case 2:
        setAggregation((AggregationSettings)newValue);
        return;
      case 3:
        setSetSettings((SetSettings)newValue);
        return;
      case 4:
        setSelectionSettings((SelectionSettings)newValue);
        return;
      case 5:
        getParams().clear();
        getParams().addAll((Collection<? extends NamedValue>)newValue);
        return;
      case 6:
        setName((String)newValue);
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
        getMatchers().clear();
        return;
      case 1:
        // false matches the field's initial value, so a reset makes eIsSet(1) false again.
        setCached(false);
        return;
      case 2:
        setAggregation((AggregationSettings)null);
        return;
      case 3:
        setSetSettings((SetSettings)null);
        return;
      case 4:
        setSelectionSettings((SelectionSettings)null);
        return;
      case 5:
        getParams().clear();
        return;
      case 6:
        setName(DEFAULT_NAME);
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
        // Reading the fields directly avoids creating the lazy lists just to check whether they
        // are set.
        return submatchers != null && !submatchers.isEmpty();
      case 1:
        return cached;
      case 2:
        return aggregation != null;
      case 3:
        return setSimilarity != null;
      case 4:
        return selection != null;
      case 5:
        return params != null && !params.isEmpty();
      case 6:
        // With DEFAULT_NAME null this comes down to name != null.
        return DEFAULT_NAME == null ? name != null : !DEFAULT_NAME.equals(name);
    }
    return super.eIsSet(featureID);
  }

  /**
   * Returns a string representation of this object.
   * @return a formatted representation of this object.
   */
  @Override
  public String toString() {
    // eIsProxy() decides whether the superclass representation is used instead of the name; when the name
    // path is taken, the result may be null.
    if (eIsProxy())
      return super.toString();
    else
      return getName();
  }

  /**
   * Returns a hash code for this object.
   * A hash code is an identifying integer for use by hashing collections.
   * @return an integer hash code of this matcher.
   */
  @Override
  public int hashCode() {
    // Each component is shifted by a different amount before being added, so the same hash in
    // different roles counts differently; for example a selection hash of 0x100 adds 0x100 while
    // the same set-similarity hash adds 0x10.
    int hashCode = 0;
    if (getName() != null)
      hashCode += getName().hashCode();
    // Element hashes are summed, so the total does not depend on element order, although equals
    // compares submatchers as lists.
    for (MatcherSettings matcher : getMatchers())
      hashCode += matcher.hashCode() >>> 16;
    for (NamedValue param : getParams())
      hashCode += param.hashCode() >> 12;
    if (getAggregation() != null)
      hashCode += getAggregation().hashCode() >> 8;
    if (getSetSettings() != null)
      hashCode += getSetSettings().hashCode() >> 4;
    if (getSelectionSettings() != null)
      hashCode += getSelectionSettings().hashCode();
    return hashCode;
  }
	
  /**
   * Returns whether <code>this</code> and <code>other</code> represent the same matcher configuration.
   * @param other an arbitrary object.
   * @return <code>true</code> iff <code>other</code> represents the same matcher.
   */
	@SuppressWarnings("deprecation")
	@Override
	public boolean equals(Object other) {
  	// Any MatcherSettings implementation can be equal to this one, not only MatcherConfig.
  	if (!(other instanceof MatcherSettings))
  		return false;

  	MatcherSettings otherMatcher = (MatcherSettings)other;
  	
  	// Cached is not compared, so configs that differ only in that flag are equal; hashCode also
  	// ignores it, which keeps the two consistent.
  	if (
  			EqualityUtils.equalObjects(getAggregation(), otherMatcher.getAggregation())
  			&& EqualityUtils.equalObjects(getName(), otherMatcher.getName())
  			&& EqualityUtils.equalObjects(getParams(), otherMatcher.getParams())
  			&& EqualityUtils.equalLists(getMatchers(), otherMatcher.getMatchers())
  			&& EqualityUtils.equalObjects(getSetSettings(), otherMatcher.getSetSettings())
  			&& EqualityUtils.equalObjects(getSelectionSettings(), otherMatcher.getSelectionSettings())
  			) 
      return true;
    else 
    	return false;
}

}

package com.sap.research.amc.model2;

import java.net.URI;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * An implementation of the model object '<em><b>Component</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getChildren <em>Children</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getKeywords <em>Keywords</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getPriority <em>Priority</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getTimestamp <em>Timestamp</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getSpec <em>Spec</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getDefinition <em>Definition</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getUri <em>Uri</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#isAbstract <em>Abstract</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getLabel <em>Label</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#isDerived <em>Derived</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getLinks <em>Links</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getTags <em>Tags</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getWarnings <em>Warnings</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getWeight <em>Weight</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getQualifiedName <em>Qualified Name</em>}</li>
 * </ul>
 * </p>
 */
public class ComponentImpl extends EObjectImpl implements com.sap.research.amc.model3.Component{
	/**
	 * The cached value of the '{@link #getChildren() <em>Children</em>}' containment reference list.
	 * @see #getChildren()
	 */
	protected EList<com.sap.research.amc.model3.Component> children;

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
	 * The default value of the '{@link #getDocumentation() <em>Keywords</em>}' attribute list.
	 * @see #getDocumentation()
	 */
	protected static final String[] DEFAULT_KEYWORDS = null;

	/**
	 * The cached value of the '{@link #getDocumentation() <em>Keywords</em>}' attribute list.
	 * @see #getDocumentation()
	 */
	protected String[] keywords = DEFAULT_KEYWORDS;

	/**
	 * The cached value of the '{@link #getMinOccurs() <em>Priority</em>}' attribute.
	 * @see #getMinOccurs()
	 */
	protected int priority = 0;

	/**
	 * The cached value of the '{@link #getMaxOccurs() <em>Timestamp</em>}' attribute.
	 * @see #getMaxOccurs()
	 */
	protected long timestamp = -1L;

	/**
	 * The cached value of the '{@link #getSpec() <em>Spec</em>}' reference.
	 * @see #getSpec()
	 */
	protected com.sap.research.amc.model.Entity spec;

	/**
	 * The cached value of the '{@link #getSchema() <em>Definition</em>}' reference.
	 * @see #getSchema()
	 */
	protected com.sap.research.amc.model3.Schema2 definition;

	/**
	 * The default value of the '{@link #getUri() <em>Uri</em>}' attribute.
	 * @see #getUri()
	 */
	protected static final URI DEFAULT_URI = null;

	/**
	 * The cached value of the '{@link #getUri() <em>Uri</em>}' attribute.
	 * @see #getUri()
	 */
	protected URI uri = DEFAULT_URI;

	/**
	 * The cached value of the '{@link #isAbstract() <em>Abstract</em>}' attribute.
	 * @see #isAbstract()
	 */
	protected boolean abstractFlag = false;

	/**
	 * The default value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * @see #getLabel()
	 */
	protected static final String DEFAULT_LABEL = null;

	/**
	 * The cached value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * @see #getLabel()
	 */
	protected String label = DEFAULT_LABEL;

	/**
	 * The cached value of the '{@link #isGlobal() <em>Derived</em>}' attribute.
	 * @see #isGlobal()
	 */
	protected boolean derived = false;

	/**
	 * The cached value of the '{@link #getLinks() <em>Links</em>}' reference list.
	 * @see #getLinks()
	 */
	protected EList<com.sap.research.amc.model3.Connection> links;

	/**
	 * The cached value of the '{@link #getTags() <em>Tags</em>}' reference list.
	 * @see #getTags()
	 */
	protected EList<com.sap.research.amc.model3.Instance> tags;

	/**
	 * The cached value of the '{@link #getWarnings() <em>Warnings</em>}' reference list.
	 * @see #getWarnings()
	 */
	protected EList<com.sap.research.amc.model3.Attribute2> warnings;

	/**
	 * The cached value of the '{@link #getWeight() <em>Weight</em>}' attribute.
	 * @see #getWeight()
	 */
	protected int weight = 0;

	/**
	 * The default value of the '{@link #getQualifiedName() <em>Qualified Name</em>}' attribute.
	 * @see #getQualifiedName()
	 */
	protected static final QName DEFAULT_QNAME = null;

	/**
	 * The cached value of the '{@link #getQualifiedName() <em>Qualified Name</em>}' attribute.
	 * @see #getQualifiedName()
	 */
	protected QName qualifiedName = DEFAULT_QNAME;

	protected ComponentImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return com.sap.research.amc.model3.MatchingSchemaPackage.MetaClasses.COMPONENT;
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<com.sap.research.amc.model3.Component> getChildren() {
		if (children == null) {
			// Created on first use. Feature id 0 is paired with inverse id 1, so adding a child
			// sets that child's parent.
			children = new ContainmentList(com.sap.research.amc.model3.Component.class, this, 0, 1);
		}
		return children;
	}

	@Override
	public com.sap.research.amc.model3.Component getParent() {
		// A container reached through any feature other than 1 is not treated as a parent, so this
		// returns null for it.
		if (eContainerFeatureID != 1) return null;
		return (com.sap.research.amc.model3.Component)eContainer();
	}

	public org.eclipse.emf.common.notify.NotificationChain basicSetParent(com.sap.research.amc.model3.Component newParent, org.eclipse.emf.common.notify.NotificationChain msgs) {
		return eBasicSetContainer((org.eclipse.emf.ecore.InternalEObject)newParent, 1, msgs);
	}

	@Override
	public void setParent(com.sap.research.amc.model3.Component newParent) {
		// Runs even when the container object is unchanged but was held through a feature other
		// than 1. That case still needs re-parenting under feature 1.
		if (newParent != eInternalContainer() || (eContainerFeatureID != 1 && newParent != null)) {
			// Rejects making a component its own ancestor. Such a cycle would make getAncestors
			// and getDescendants recurse without end.
			if (EcoreUtil.isAncestor(this, newParent))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			org.eclipse.emf.common.notify.NotificationChain msgs = null;
			// The node leaves its current container before it joins the new one. All notifications
			// are then sent in one batch by dispatch().
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newParent != null)
				msgs = ((org.eclipse.emf.ecore.InternalEObject)newParent).eInverseAdd(this, 0, com.sap.research.amc.model3.Component.class, msgs);
			msgs = basicSetParent(newParent, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify((org.eclipse.emf.common.notify.Notification) new ENotificationImpl(this, 1, 1, newParent, newParent));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify((org.eclipse.emf.common.notify.Notification) new ENotificationImpl(this, 1, 2, oldName, name));
	}

	@Override
	public String[] getDocumentation() {
		return keywords;
	}

	@Override
	public void setDocumentation(String[] newKeywords) {
		String[] oldKeywords = keywords;
		keywords = newKeywords;
		if (eNotificationRequired())
			eNotify((org.eclipse.emf.common.notify.Notification) new ENotificationImpl(this, 1, 3, oldKeywords, keywords));
	}

	@Override
	public int getMinOccurs() {
		return priority;
	}

	@Override
	public void setMinOccurs(int newPriority) {
		int oldPriority = priority;
		priority = newPriority;
		if (eNotificationRequired())
			eNotify((org.eclipse.emf.common.notify.Notification) new ENotificationImpl(this, 1, 4, oldPriority, priority));
	}

	@Override
	public long getMaxOccurs() {
		return timestamp;
	}

	@Override
	public void setMaxOccurs(long newTimestamp) {
		long oldTimestamp = timestamp;
		timestamp = newTimestamp;
		if (eNotificationRequired())
			eNotify((org.eclipse.emf.common.notify.Notification) new ENotificationImpl(this, 1, 5, oldTimestamp, timestamp));
	}

	public com.sap.research.amc.model.Entity getSpec() {
		// A cached spec for which eIsProxy() is true is replaced through eResolveProxy(...). A kind-9 notification is
		// sent only if the object actually changed.
		if (spec != null && spec.eIsProxy()) {
			org.eclipse.emf.ecore.InternalEObject oldSpec = (org.eclipse.emf.ecore.InternalEObject)spec;
			spec = (com.sap.research.amc.model.Entity)eResolveProxy(oldSpec);
			if (spec != oldSpec) {
				if (eNotificationRequired())
					eNotify((org.eclipse.emf.common.notify.Notification) new ENotificationImpl(this, 9, 6, oldSpec, spec));
			}
		}
		return spec;
	}

	public com.sap.research.amc.model.Entity basicGetSpec() {
		return spec;
	}

	public void setSpec(com.sap.research.amc.model.Entity newSpec) {
		com.sap.research.amc.model.Entity oldSpec = spec;
		spec = newSpec;
		if (eNotificationRequired())
			eNotify((org.eclipse.emf.common.notify.Notification) new ENotificationImpl(this, 1, 6, oldSpec, spec));
	}

	@Override
	public com.sap.research.amc.model3.Schema2 getSchema() {
		if (definition != null && definition.eIsProxy()) {
			org.eclipse.emf.ecore.InternalEObject oldDefinition = (org.eclipse.emf.ecore.InternalEObject)definition;
			definition = (com.sap.research.amc.model3.Schema2)eResolveProxy(oldDefinition);
			if (definition != oldDefinition) {
				if (eNotificationRequired())
					eNotify((org.eclipse.emf.common.notify.Notification) new ENotificationImpl(this, 9, 7, oldDefinition, definition));
			}
		}
		return definition;
	}

	public com.sap.research.amc.model3.Schema2 basicGetSchema() {
		return definition;
	}

	public org.eclipse.emf.common.notify.NotificationChain basicSetSchema(com.sap.research.amc.model3.Schema2 newDefinition, org.eclipse.emf.common.notify.NotificationChain msgs) {
		com.sap.research.amc.model3.Schema2 oldDefinition = definition;
		definition = newDefinition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, 1, 7, oldDefinition, newDefinition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setSchema(com.sap.research.amc.model3.Schema2 newDefinition) {
		// Definition is two-sided, with feature 2 on Schema2. The old schema is unlinked before
		// the new one is linked, then the field is set and the batch is dispatched once.
		if (newDefinition != definition) {
			org.eclipse.emf.common.notify.NotificationChain msgs = null;
			if (definition != null)
				msgs = ((org.eclipse.emf.ecore.InternalEObject)definition).eInverseRemove(this, 2, com.sap.research.amc.model3.Schema2.class, msgs);
			if (newDefinition != null)
				msgs = ((org.eclipse.emf.ecore.InternalEObject)newDefinition).eInverseAdd(this, 2, com.sap.research.amc.model3.Schema2.class, msgs);
			msgs = basicSetSchema(newDefinition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify((org.eclipse.emf.common.notify.Notification) new ENotificationImpl(this, 1, 7, newDefinition, newDefinition));
	}

	public URI getUri() {
		return uri;
	}

	public void setUri(URI newUri) {
		URI oldUri = uri;
		uri = newUri;
		if (eNotificationRequired())
			eNotify((org.eclipse.emf.common.notify.Notification) new ENotificationImpl(this, 1, 8, oldUri, uri));
	}

	public boolean isAbstract() {
		return abstractFlag;
	}

	public void setAbstract(boolean newAbstract) {
		boolean oldAbstract = abstractFlag;
		abstractFlag = newAbstract;
		if (eNotificationRequired())
			eNotify((org.eclipse.emf.common.notify.Notification) new ENotificationImpl(this, 1, 9, oldAbstract, abstractFlag));
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public void setLabel(String newLabel) {
		String oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify((org.eclipse.emf.common.notify.Notification) new ENotificationImpl(this, 1, 10, oldLabel, label));
	}

	public boolean isGlobal() {
		return derived;
	}

	@Override
	public void setGlobal(boolean newDerived) {
		boolean oldDerived = derived;
		derived = newDerived;
		if (eNotificationRequired())
			eNotify((org.eclipse.emf.common.notify.Notification) new ENotificationImpl(this, 1, 11, oldDerived, derived));
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<com.sap.research.amc.model3.Connection> getLinks() {
		if (links == null) {
			// Connections pair with id 17, which is the source end of ConnectionImpl. Setting a
			// connection's source therefore adds it here, and the reverse also holds.
			links = new EObjectWithInverseResolvingEList<com.sap.research.amc.model3.Connection>(com.sap.research.amc.model3.Connection.class, this, 12, 17);
		}
		return links;
	}

	@SuppressWarnings("unchecked")
	public EList<com.sap.research.amc.model3.Instance> getTags() {
		if (tags == null) {
			// Tags pair with inverse id 20 on Instance.
			tags = new EObjectWithInverseResolvingEList.ManyInverse<com.sap.research.amc.model3.Instance>(com.sap.research.amc.model3.Instance.class, this, 13, 20);
		}
		return tags;
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<com.sap.research.amc.model3.Attribute2> getWarnings() {
		if (warnings == null) {
			// Warnings pair with inverse id 17 on Attribute2.
			warnings = new EObjectWithInverseResolvingEList.ManyInverse<com.sap.research.amc.model3.Attribute2>(com.sap.research.amc.model3.Attribute2.class, this, 14, 17);
		}
		return warnings;
	}

	@Override
	public int getWeight() {
		return weight;
	}

	@Override
	public void setWeight(int newWeight) {
		int oldWeight = weight;
		weight = newWeight;
		if (eNotificationRequired())
			eNotify((org.eclipse.emf.common.notify.Notification) new ENotificationImpl(this, 1, 15, oldWeight, weight));
	}

	@Override
	public QName getQualifiedName() {
		return qualifiedName;
	}

	@Override
	public void setQualifiedName(QName newName) {
		QName oldName = qualifiedName;
		qualifiedName = newName;
		if (eNotificationRequired())
			eNotify((org.eclipse.emf.common.notify.Notification) new ENotificationImpl(this, 1, 16, oldName, qualifiedName));
	}

	@Override
	public EList<com.sap.research.amc.model3.Component> getDescendants() {
		// Direct children come first, followed by each child's full subtree. For example, if A has
		// children B and C, and B has child D, the result is [B, C, D]. The result is a new list
		// each call, so changing it does not affect the tree.
		EList result = new org.eclipse.emf.common.util.BasicEList<com.sap.research.amc.model3.Component>();
		result.addAll(getChildren());
		Iterator<com.sap.research.amc.model3.Component> itr = getChildren().iterator();
		while (itr.hasNext()) {
			com.sap.research.amc.model3.Component elem = (com.sap.research.amc.model3.Component) itr.next();
			result.addAll(elem.getDescendants());
		}
		
		return result;
	}

	@Override
	public EList<com.sap.research.amc.model3.Component> getChildList() {
		return getChildren();
	}
	
	
	
	@Override
	public String getPath() {
		// The ancestors list runs root first and ends with this node. For root "r" and child "c"
		// the path is "/r/c". A null name appears as "null".
		List l = getAncestors();
		if (l==null || l.isEmpty()) return null;
		StringBuffer buf = new StringBuffer();
		for (Iterator iterator = l.iterator(); iterator.hasNext();) {
			com.sap.research.amc.model3.Component _comp = (com.sap.research.amc.model3.Component) iterator.next();
			buf.append("/").append(_comp.getName());
		}
		return buf.toString();
	}
	
	
	
	@Override
	public EList<com.sap.research.amc.model3.Component> getAncestors() {
		EList ancestors = null;
		// Recursion reaches the root first, so each level appends itself after its ancestors.
		// Every call builds a fresh list.
		if (getParent()!=null) ancestors = getParent().getAncestors();

		if (ancestors == null) ancestors = new org.eclipse.emf.common.util.BasicEList<com.sap.research.amc.model3.Component>();
		ancestors.add(this);
		return ancestors;
	}

	@Override
	public boolean hasChildren() {
		return !getChildren().isEmpty();
	}

	@Override
	public boolean hasParent() {
		if (getParent()!=null) return true;
		return false;
	}

	// Children list that gives each added child its parent's definition and clears it on removal.
	private class ContainmentList extends org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList<com.sap.research.amc.model3.Component> {
		public ContainmentList(
				Class<?> clss,
				InternalEObject w,
				int eID,
				int ieID) {
			super(clss, w, eID, ieID);
		}
		/**
		 * super.add must run first, because getParent() only returns the new parent once the child
		 * is contained. The child and its subtree then take the parent's definition, which may be null.
		 */
		public boolean addChild(com.sap.research.amc.model3.Component component){
			int index = 0;
			boolean r = super.add(component);
			component.setSchema(component.getParent().getSchema());
			for (com.sap.research.amc.model3.Component descendant : component.getDescendants())
				descendant.setSchema(component.getSchema());
			return r;
		}
		@Override
		public boolean remove(Object object){
			com.sap.research.amc.model3.Component component = (com.sap.research.amc.model3.Component)object;
			// The definition is cleared before removal, even if the object is not in the list.
			// Anything that is not a Component fails the cast and throws ClassCastException.
			component.setSchema((com.sap.research.amc.model3.Schema2)null);
			return super.remove(component);
		}
		@Override
		public boolean add(com.sap.research.amc.model3.Component object) {
			// Every single add goes through addChild, so each child inherits the parent's
			// definition.
			return addChild((com.sap.research.amc.model3.Component)object);
		}
	}

	@Override
	public org.eclipse.emf.common.notify.NotificationChain eInverseAdd(
			org.eclipse.emf.ecore.InternalEObject otherEnd,
			int featureID,
			org.eclipse.emf.common.notify.NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Inverse adds for list features go straight to the list's basicAdd(...) call, bypassing
				// the definition-copying add in ContainmentList.
				return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
			case 1:
				// When a new container claims this node, it first leaves the old container, then
				// the parent feature is recorded.
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetParent((com.sap.research.amc.model3.Component)otherEnd, msgs);
			case 7:
				// Detaches from the previous schema before the other end's new value is taken.
				if (definition != null)
					msgs = ((org.eclipse.emf.ecore.InternalEObject)definition).eInverseRemove(this, 2, com.sap.research.amc.model3.Schema2.class, msgs);
				return basicSetSchema((com.sap.research.amc.model3.Schema2)otherEnd, msgs);
			case 12:
				return ((InternalEList)getLinks()).basicAdd(otherEnd, msgs);
			case 13:
				return ((InternalEList)getTags()).basicAdd(otherEnd, msgs);
			case 14:
				return ((InternalEList)getWarnings()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public org.eclipse.emf.common.notify.NotificationChain eInverseRemove(
			org.eclipse.emf.ecore.InternalEObject otherEnd,
			int featureID,
			org.eclipse.emf.common.notify.NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
			case 1:
				return basicSetParent(null, msgs);
			case 7:
				return basicSetSchema(null, msgs);
			case 12:
				return ((InternalEList)getLinks()).basicRemove(otherEnd, msgs);
			case 13:
				return ((InternalEList)getTags()).basicRemove(otherEnd, msgs);
			case 14:
				return ((InternalEList)getWarnings()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public org.eclipse.emf.common.notify.NotificationChain eBasicRemoveFromContainerFeature(org.eclipse.emf.common.notify.NotificationChain msgs) {
		switch (eContainerFeatureID) {
			case 1:
				// While contained under feature 1, detaching goes through the parent's children
				// list (feature 0).
				return eInternalContainer().eInverseRemove(this, 0, com.sap.research.amc.model3.Component.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getChildren();
			case 1:
				return getParent();
			case 2:
				return getName();
			case 3:
				return getDocumentation();
			case 4:
				// Primitive values are boxed here, so callers of the generic getter receive
				// objects.
				return new Integer(getMinOccurs());
			case 5:
				return new Long(getMaxOccurs());
			case 6:
				if (resolve) return getSpec();
				return basicGetSpec();
			case 7:
				if (resolve) return getSchema();
				return basicGetSchema();
			case 8:
				return getUri();
			case 9:
				return isAbstract() ? Boolean.TRUE : Boolean.FALSE;
			case 10:
				return getLabel();
			case 11:
				return isGlobal() ? Boolean.TRUE : Boolean.FALSE;
			case 12:
				return getLinks();
			case 13:
				return getTags();
			case 14:
				return getWarnings();
			case 15:
				return new Integer(getWeight());
			case 16:
				return getQualifiedName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Replacing a list clears it first and then refills it. Removed children lose
				// their definition, and children added through add receive the parent's.
				getChildren().clear();
				getChildren().addAll((Collection<? extends com.sap.research.amc.model3.Component>)newValue);
				return;
			case 1:
				setParent((com.sap.research.amc.model3.Component)newValue);
				return;
			case 2:
				setName((String)newValue);
				return;
			case 3:
				setDocumentation((String[])newValue);
				return;
			case 4:
				setMinOccurs(((Integer)newValue).intValue());
				return;
			case 5:
				setMaxOccurs(((Long)newValue).longValue());
				return;
			case 6:
				setSpec((com.sap.research.amc.model.Entity)newValue);
				return;
			case 7:
				setSchema((com.sap.research.amc.model3.Schema2)newValue);
				return;
			case 8:
				setUri((URI)newValue);
				return;
			case 9:
				setAbstract(((Boolean)newValue).booleanValue());
				return;
			case 10:
				setLabel((String)newValue);
				return;
			case 11:
				setGlobal(((Boolean)newValue).booleanValue());
				return;
			case 12:
				getLinks().clear();
				getLinks().addAll((Collection<? extends com.sap.research.amc.model3.Connection>)newValue);
				return;
			case 13:
				getTags().clear();
				getTags().addAll((Collection<? extends com.sap.research.amc.model3.Instance>)newValue);
				return;
			case 14:
				getWarnings().clear();
				getWarnings().addAll((Collection<? extends com.sap.research.amc.model3.Attribute2>)newValue);
				return;
			case 15:
				setWeight(((Integer)newValue).intValue());
				return;
			case 16:
				setQualifiedName((QName)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getChildren().clear();
				return;
			case 1:
				setParent((com.sap.research.amc.model3.Component)null);
				return;
			case 2:
				setName(DEFAULT_NAME);
				return;
			case 3:
				setDocumentation(DEFAULT_KEYWORDS);
				return;
			case 4:
				setMinOccurs(0);
				return;
			case 5:
				// A timestamp of -1 is the default and counts as unset in eIsSet.
				setMaxOccurs(-1L);
				return;
			case 6:
				setSpec((com.sap.research.amc.model.Entity)null);
				return;
			case 7:
				setSchema((com.sap.research.amc.model3.Schema2)null);
				return;
			case 8:
				setUri(DEFAULT_URI);
				return;
			case 9:
				setAbstract(false);
				return;
			case 10:
				setLabel(DEFAULT_LABEL);
				return;
			case 11:
				setGlobal(false);
				return;
			case 12:
				getLinks().clear();
				return;
			case 13:
				getTags().clear();
				return;
			case 14:
				getWarnings().clear();
				return;
			case 15:
				setWeight(0);
				return;
			case 16:
				setQualifiedName(DEFAULT_QNAME);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return children != null && !children.isEmpty();
			case 1:
				return getParent() != null;
			case 2:
				return DEFAULT_NAME == null ? name != null : !DEFAULT_NAME.equals(name);
			case 3:
				// Arrays are compared by reference, not content. Only a null keywords value counts
				// as unset.
				return DEFAULT_KEYWORDS == null ? keywords != null : !DEFAULT_KEYWORDS.equals(keywords);
			case 4:
				return priority != 0;
			case 5:
				return timestamp != -1L;
			case 6:
				return spec != null;
			case 7:
				return definition != null;
			case 8:
				return DEFAULT_URI == null ? uri != null : !DEFAULT_URI.equals(uri);
			case 9:
				return abstractFlag != false;
			case 10:
				return DEFAULT_LABEL == null ? label != null : !DEFAULT_LABEL.equals(label);
			case 11:
				return derived != false;
			case 12:
				return links != null && !links.isEmpty();
			case 13:
				return tags != null && !tags.isEmpty();
			case 14:
				return warnings != null && !warnings.isEmpty();
			case 15:
				return weight != 0;
			case 16:
				return DEFAULT_QNAME == null ? qualifiedName != null : !DEFAULT_QNAME.equals(qualifiedName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// This calls eResolveProxy(this) when eIsProxy() is true, before building the path. The result is the
		// root-first path, not the name alone.
		if (eIsProxy()) eResolveProxy(this);
		return getPath();
	}

} //ComponentImpl

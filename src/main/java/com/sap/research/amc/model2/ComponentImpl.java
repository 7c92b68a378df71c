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
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getDocumentation <em>Documentation</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getMinOccurs <em>Min Occurs</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getMaxOccurs <em>Max Occurs</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getMatch <em>Match</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getSchema <em>Schema</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getUri <em>Uri</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#isAbstract <em>Abstract</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getLabel <em>Label</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#isGlobal <em>Global</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getLinks <em>Links</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getInstances <em>Instances</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getAttrs <em>Attrs</em>}</li>
 *   <li>{@link com.sap.research.amc.model2.ComponentImpl#getMatrixIndex <em>Matrix Index</em>}</li>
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
	 * The default value of the '{@link #getDocumentation() <em>Documentation</em>}' attribute list.
	 * @see #getDocumentation()
	 */
	protected static final String[] DEFAULT_DOCUMENTATION = null;

	/**
	 * The cached value of the '{@link #getDocumentation() <em>Documentation</em>}' attribute list.
	 * @see #getDocumentation()
	 */
	protected String[] documentation = DEFAULT_DOCUMENTATION;

	/**
	 * The cached value of the '{@link #getMinOccurs() <em>Min Occurs</em>}' attribute.
	 * @see #getMinOccurs()
	 */
	protected int minOccurs = 0;

	/**
	 * The cached value of the '{@link #getMaxOccurs() <em>Max Occurs</em>}' attribute.
	 * @see #getMaxOccurs()
	 */
	protected long maxOccurs = -1L;

	/**
	 * The cached value of the '{@link #getMatch() <em>Match</em>}' reference.
	 * @see #getMatch()
	 */
	protected com.sap.research.amc.model.Entity match;

	/**
	 * The cached value of the '{@link #getSchema() <em>Schema</em>}' reference.
	 * @see #getSchema()
	 */
	protected com.sap.research.amc.model3.Schema2 schema;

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
	 * The cached value of the '{@link #isGlobal() <em>Global</em>}' attribute.
	 * @see #isGlobal()
	 */
	protected boolean global = false;

	/**
	 * The cached value of the '{@link #getLinks() <em>Links</em>}' reference list.
	 * @see #getLinks()
	 */
	protected EList<com.sap.research.amc.model3.Connection> links;

	/**
	 * The cached value of the '{@link #getInstances() <em>Instances</em>}' reference list.
	 * @see #getInstances()
	 */
	protected EList<com.sap.research.amc.model3.Instance> instances;

	/**
	 * The cached value of the '{@link #getAttrs() <em>Attrs</em>}' reference list.
	 * @see #getAttrs()
	 */
	protected EList<com.sap.research.amc.model3.Attribute2> attrs;

	/**
	 * The cached value of the '{@link #getMatrixIndex() <em>Matrix Index</em>}' attribute.
	 * @see #getMatrixIndex()
	 */
	protected int matrixIndex = 0;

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
			eNotify(new ENotificationImpl(this, 1, 1, newParent, newParent));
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
			eNotify(new ENotificationImpl(this, 1, 2, oldName, name));
	}

	@Override
	public String[] getDocumentation() {
		return documentation;
	}

	@Override
	public void setDocumentation(String[] newDocumentation) {
		String[] oldDocumentation = documentation;
		documentation = newDocumentation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 3, oldDocumentation, documentation));
	}

	@Override
	public int getMinOccurs() {
		return minOccurs;
	}

	@Override
	public void setMinOccurs(int newMinOccurs) {
		int oldMinOccurs = minOccurs;
		minOccurs = newMinOccurs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 4, oldMinOccurs, minOccurs));
	}

	@Override
	public long getMaxOccurs() {
		return maxOccurs;
	}

	@Override
	public void setMaxOccurs(long newMaxOccurs) {
		long oldMaxOccurs = maxOccurs;
		maxOccurs = newMaxOccurs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 5, oldMaxOccurs, maxOccurs));
	}

	public com.sap.research.amc.model.Entity getMatch() {
		// A cached match for which eIsProxy() is true is replaced through eResolveProxy(...). A kind-9 notification is
		// sent only if the object actually changed.
		if (match != null && match.eIsProxy()) {
			org.eclipse.emf.ecore.InternalEObject oldMatch = (org.eclipse.emf.ecore.InternalEObject)match;
			match = (com.sap.research.amc.model.Entity)eResolveProxy(oldMatch);
			if (match != oldMatch) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, 9, 6, oldMatch, match));
			}
		}
		return match;
	}

	public com.sap.research.amc.model.Entity basicGetMatch() {
		return match;
	}

	public void setMatch(com.sap.research.amc.model.Entity newMatch) {
		com.sap.research.amc.model.Entity oldMatch = match;
		match = newMatch;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 6, oldMatch, match));
	}

	@Override
	public com.sap.research.amc.model3.Schema2 getSchema() {
		if (schema != null && schema.eIsProxy()) {
			org.eclipse.emf.ecore.InternalEObject oldSchema = (org.eclipse.emf.ecore.InternalEObject)schema;
			schema = (com.sap.research.amc.model3.Schema2)eResolveProxy(oldSchema);
			if (schema != oldSchema) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, 9, 7, oldSchema, schema));
			}
		}
		return schema;
	}

	public com.sap.research.amc.model3.Schema2 basicGetSchema() {
		return schema;
	}

	public org.eclipse.emf.common.notify.NotificationChain basicSetSchema(com.sap.research.amc.model3.Schema2 newSchema, org.eclipse.emf.common.notify.NotificationChain msgs) {
		com.sap.research.amc.model3.Schema2 oldSchema = schema;
		schema = newSchema;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, 1, 7, oldSchema, newSchema);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setSchema(com.sap.research.amc.model3.Schema2 newSchema) {
		// The schema is two-sided, with feature 2 on Schema2. The old schema is unlinked before
		// the new one is linked, then the field is set and the batch is dispatched once.
		if (newSchema != schema) {
			org.eclipse.emf.common.notify.NotificationChain msgs = null;
			if (schema != null)
				msgs = ((org.eclipse.emf.ecore.InternalEObject)schema).eInverseRemove(this, 2, com.sap.research.amc.model3.Schema2.class, msgs);
			if (newSchema != null)
				msgs = ((org.eclipse.emf.ecore.InternalEObject)newSchema).eInverseAdd(this, 2, com.sap.research.amc.model3.Schema2.class, msgs);
			msgs = basicSetSchema(newSchema, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 7, newSchema, newSchema));
	}

	public URI getUri() {
		return uri;
	}

	public void setUri(URI newUri) {
		URI oldUri = uri;
		uri = newUri;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 8, oldUri, uri));
	}

	public boolean isAbstract() {
		return abstractFlag;
	}

	public void setAbstract(boolean newAbstract) {
		boolean oldAbstract = abstractFlag;
		abstractFlag = newAbstract;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 9, oldAbstract, abstractFlag));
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
			eNotify(new ENotificationImpl(this, 1, 10, oldLabel, label));
	}

	public boolean isGlobal() {
		return global;
	}

	@Override
	public void setGlobal(boolean newGlobal) {
		boolean oldGlobal = global;
		global = newGlobal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 11, oldGlobal, global));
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
	public EList<com.sap.research.amc.model3.Instance> getInstances() {
		if (instances == null) {
			// Instances pair with inverse id 20 on Instance.
			instances = new EObjectWithInverseResolvingEList.ManyInverse<com.sap.research.amc.model3.Instance>(com.sap.research.amc.model3.Instance.class, this, 13, 20);
		}
		return instances;
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<com.sap.research.amc.model3.Attribute2> getAttrs() {
		if (attrs == null) {
			// Attrs pair with inverse id 17 on Attribute2.
			attrs = new EObjectWithInverseResolvingEList.ManyInverse<com.sap.research.amc.model3.Attribute2>(com.sap.research.amc.model3.Attribute2.class, this, 14, 17);
		}
		return attrs;
	}

	@Override
	public int getMatrixIndex() {
		return matrixIndex;
	}

	@Override
	public void setMatrixIndex(int newMatrixIndex) {
		int oldMatrixIndex = matrixIndex;
		matrixIndex = newMatrixIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 15, oldMatrixIndex, matrixIndex));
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
			eNotify(new ENotificationImpl(this, 1, 16, oldName, qualifiedName));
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
			com.sap.research.amc.model3.Component elem = itr.next();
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

	// Children list that gives each added child its parent's schema and clears it on removal.
	private class ContainmentList extends org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList<com.sap.research.amc.model3.Component> {
		public ContainmentList(
				Class<?> dataClass,
				InternalEObject owner,
				int featureID,
				int inverseFeatureID) {
			super(dataClass, owner, featureID, inverseFeatureID);
		}
		/**
		 * super.add must run first, because getParent() only returns the new parent once the child
		 * is contained. The child and its subtree then take the parent's schema, which may be null.
		 */
		public boolean addChild(com.sap.research.amc.model3.Component component){
			boolean r = super.add(component);
			component.setSchema(component.getParent().getSchema());
			for (com.sap.research.amc.model3.Component descendant : component.getDescendants())
				descendant.setSchema(component.getSchema());
			return r;
		}
		@Override
		public boolean remove(Object object){
			com.sap.research.amc.model3.Component component = (com.sap.research.amc.model3.Component)object;
			// The schema is cleared before removal, even if the object is not in the list.
			// Anything that is not a Component fails the cast and throws ClassCastException.
			component.setSchema((com.sap.research.amc.model3.Schema2)null);
			return super.remove(component);
		}
		@Override
		public boolean add(com.sap.research.amc.model3.Component object) {
			// Every single add goes through addChild, so each child inherits the parent's
			// schema.
			return addChild(object);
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
				// the schema-copying add in ContainmentList.
				return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
			case 1:
				// When a new container claims this node, it first leaves the old container, then
				// the parent feature is recorded.
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetParent((com.sap.research.amc.model3.Component)otherEnd, msgs);
			case 7:
				// Detaches from the previous schema before the other end's new value is taken.
				if (schema != null)
					msgs = ((org.eclipse.emf.ecore.InternalEObject)schema).eInverseRemove(this, 2, com.sap.research.amc.model3.Schema2.class, msgs);
				return basicSetSchema((com.sap.research.amc.model3.Schema2)otherEnd, msgs);
			case 12:
				return ((InternalEList)getLinks()).basicAdd(otherEnd, msgs);
			case 13:
				return ((InternalEList)getInstances()).basicAdd(otherEnd, msgs);
			case 14:
				return ((InternalEList)getAttrs()).basicAdd(otherEnd, msgs);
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
				return ((InternalEList)getInstances()).basicRemove(otherEnd, msgs);
			case 14:
				return ((InternalEList)getAttrs()).basicRemove(otherEnd, msgs);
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
				if (resolve) return getMatch();
				return basicGetMatch();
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
				return getInstances();
			case 14:
				return getAttrs();
			case 15:
				return new Integer(getMatrixIndex());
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
				// their schema, and children added through add receive the parent's.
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
				setMatch((com.sap.research.amc.model.Entity)newValue);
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
				getInstances().clear();
				getInstances().addAll((Collection<? extends com.sap.research.amc.model3.Instance>)newValue);
				return;
			case 14:
				getAttrs().clear();
				getAttrs().addAll((Collection<? extends com.sap.research.amc.model3.Attribute2>)newValue);
				return;
			case 15:
				setMatrixIndex(((Integer)newValue).intValue());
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
				setDocumentation(DEFAULT_DOCUMENTATION);
				return;
			case 4:
				setMinOccurs(0);
				return;
			case 5:
				// A maxOccurs of -1 is the default and counts as unset in eIsSet.
				setMaxOccurs(-1L);
				return;
			case 6:
				setMatch((com.sap.research.amc.model.Entity)null);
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
				getInstances().clear();
				return;
			case 14:
				getAttrs().clear();
				return;
			case 15:
				setMatrixIndex(0);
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
				// Arrays are compared by reference, not content. Only a null documentation value counts
				// as unset.
				return DEFAULT_DOCUMENTATION == null ? documentation != null : !DEFAULT_DOCUMENTATION.equals(documentation);
			case 4:
				return minOccurs != 0;
			case 5:
				return maxOccurs != -1L;
			case 6:
				return match != null;
			case 7:
				return schema != null;
			case 8:
				return DEFAULT_URI == null ? uri != null : !DEFAULT_URI.equals(uri);
			case 9:
				return abstractFlag != false;
			case 10:
				return DEFAULT_LABEL == null ? label != null : !DEFAULT_LABEL.equals(label);
			case 11:
				return global != false;
			case 12:
				return links != null && !links.isEmpty();
			case 13:
				return instances != null && !instances.isEmpty();
			case 14:
				return attrs != null && !attrs.isEmpty();
			case 15:
				return matrixIndex != 0;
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

package com.sap.research.amc.model2;

import com.sap.research.amc.model3.Attribute2;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.MatchingSchemaPackage;
import com.sap.research.amc.model3.PropertyMap;
import com.sap.research.amc.model3.Schema2;

import java.net.URI;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * Schema with a name, a URI, a root-node list and a sample instance; each setter reports old
 * and new value when notification is enabled.
 */
public class SchemaImpl extends EObjectImpl implements Schema2 {
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final URI URI_EDEFAULT = null;
	protected URI uri = URI_EDEFAULT;
	protected EList<Component> roots;
	protected PropertyMap sampleInstance;
	protected String[] documentation;

	protected SchemaImpl() {
	}

	protected EClass eStaticClass() {
		return MatchingSchemaPackage.MetaClasses.SCHEMA;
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
			eNotify(new ENotificationImpl(this, 1, 0, oldName, name));
	}

	@Override
	public URI getUri() {
		return uri;
	}

	@Override
	public void setUri(URI newUri) {
		URI oldUri = uri;
		uri = newUri;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 1, oldUri, uri));
	}

	@Override
	public EList<Component> getComponents() {
		if (roots == null) {
			// Created lazily, so eIsSet must treat a null list as empty. Feature 2 is paired with
			// opposite feature 7 on Component, which keeps both ends in step.
			roots = new ElementList(Component.class, this, 2, 7);
		}
		return roots;
	}

	@Override
	public String[] getDocumentation() {
		return documentation;
	}

	@Override
	public void setDocumentation(String[] newDocumentation) {
		documentation = newDocumentation;
	}

	@Override
	public PropertyMap getSampleInstance() {
		return sampleInstance;
	}

	/**
	 * Sets only this side of the sample instance link; the notification is added to msgs, or becomes msgs if
	 * none was passed, so the caller dispatches everything once.
	 */
	public NotificationChain basicSetSampleInstance(PropertyMap newSampleInstance, NotificationChain msgs) {
		PropertyMap oldSampleInstance = sampleInstance;
		sampleInstance = newSampleInstance;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, 1, 3, oldSampleInstance, newSampleInstance);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setSampleInstance(PropertyMap newSampleInstance) {
		// Detaches from the old map before attaching to the new one, then dispatches all
		// gathered notifications together.
		if (newSampleInstance != sampleInstance) {
			NotificationChain msgs = null;
			if (sampleInstance != null)
				msgs = ((InternalEObject)sampleInstance).eInverseRemove(this, -4, null, msgs);
			if (newSampleInstance != null)
				msgs = ((InternalEObject)newSampleInstance).eInverseAdd(this, -4, null, msgs);
			msgs = basicSetSampleInstance(newSampleInstance, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 3, newSampleInstance, newSampleInstance));
	}

	/**
	 * The roots list also holds every descendant, so only parentless nodes are returned, each
	 * once. The result is a fresh list, not a live view.
	 */
	@Override
	public EList<Component> getRootElements() {
		EList<Component> list = new org.eclipse.emf.common.util.BasicEList<Component>();
		for(Component i : getComponents()) {
			if ((!i.hasParent()) && !list.contains(i)) {
				list.add(i);
			}
		}
		return list;
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return ((InternalEList)getComponents()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return ((InternalEList)getComponents()).basicRemove(otherEnd, msgs);
			case 3:
				// Inverse removal for the sample instance only clears this side; the map has already dropped
				// its end.
				return basicSetSampleInstance(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
			case 1:
				return getUri();
			case 2:
				return getComponents();
			case 3:
				return getSampleInstance();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setUri((URI)newValue);
				return;
			case 2:
				// Replacing the roots clears first, so the list then holds exactly the new
				// collection plus the descendants the list adds.
				getComponents().clear();
				getComponents().addAll((Collection<? extends Component>)newValue);
				return;
			case 3:
				setSampleInstance((PropertyMap)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setUri(URI_EDEFAULT);
				return;
			case 2:
				getComponents().clear();
				return;
			case 3:
				setSampleInstance((PropertyMap)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return URI_EDEFAULT == null ? uri != null : !URI_EDEFAULT.equals(uri);
			case 2:
				return roots != null && !roots.isEmpty();
			case 3:
				return sampleInstance != null;
		}
		return super.eIsSet(featureID);
	}

	// Renders the node and its children as an indented tree, one line per node.
	private String appendTree(Component node) {
		// A null node renders as the text "null" when appended by the caller.
		if (node == null) return null;
		// Indent is two spaces per ancestor, so a node with 3 ancestors starts at column 6.
		int lvl = node.getAncestors().size();
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<lvl; i++) {
			sb.append("  ");
		}
		sb.append("-"+node.getName());
		if ((node instanceof Attribute2)
				&& (((Attribute2)node).getQualifiedName()!=null)
				&& (((Attribute2)node).getQualifiedName().getLocalPart()!=null)) {
			sb.append("["+((Attribute2)node).getQualifiedName().getLocalPart()+"]");
		}
		sb.append("\n");
		if (node.hasChildren()) {
			for (Component c : node.getChildren()) {
				sb.append(appendTree(c));
			}
		}
		return sb.toString();
	}
	
	@Override
	public String toString() {
        // A proxy prints the schema it resolves to, or its proxy URI when it does not resolve.
        if (eIsProxy()) {
            org.eclipse.emf.ecore.EObject resolved = EcoreUtil.resolve(this, this);
            return resolved != this ? resolved.toString() : super.toString();
		}
		StringBuffer result = new StringBuffer();
		result.append("Schema "+name+"["+uri+"]\n");
		List<Component> roots = getRootElements();
		// An empty schema prints the notice; the loop after it then adds nothing.
		if ((roots==null) || roots.isEmpty()) {
			result.append("No roots found, stopped.\n");
		}
		for (Component r : roots) {
			result.append(appendTree(r));
		}
		return result.toString();
	}

	// Keeps a node's descendants in the list together with the node itself.
	private class ElementList extends EObjectWithInverseResolvingEList<Component> {
		public ElementList(Class<?> dataClass, InternalEObject owner, int featureID, int oppositeID) {
			super(dataClass, owner, featureID, oppositeID);
		}
		
		/**
		 * Descendants go in before the node itself; the return value reflects only the node's own
		 * add.
		 */
		public boolean addWithChildren(Component e) {
			for (Component d : e.getDescendants()) {
				super.add(d);
			}
			return super.add(e);
		}
		
		@Override
		public boolean remove(Object o) {
			Component e = (Component)o;
			for (Component d : e.getDescendants()) {
				super.remove(d);
			}
			return super.remove(o);
		}
		
		@Override
		public boolean add(Component o) {
			Component e = (Component)o;
			return addWithChildren(e);
		}
	}
}

package com.sap.research.amc.model2;

import com.sap.research.amc.model.Attribute2;
import com.sap.research.amc.model.Component;
import com.sap.research.amc.model.MatchingSchemaPackage;
import com.sap.research.amc.model.PropertyMap;
import com.sap.research.amc.model.Schema2;

import java.net.URI;
import java.util.Collection;
import java.util.List;

import org.eclipse.a.a.b.d;
import org.eclipse.a.a.c.r;
import org.eclipse.a.b.a.N;
import org.eclipse.a.b.a.O;
import org.eclipse.a.b.c_2;
import org.eclipse.a.b.d.B;
import org.eclipse.a.b.d.K;
import org.eclipse.a.b.d.x;
import org.eclipse.a.b.w;

/**
 * Schema with a name, a URI, a root-node list and an owning property map; each setter reports old
 * and new value when notification is enabled.
 */
public class SchemaImpl extends O implements Schema2 {
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final URI URI_EDEFAULT = null;
	protected URI uri = URI_EDEFAULT;
	protected r<Component> roots;
	protected PropertyMap owner;

	protected SchemaImpl() {
	}

	protected c_2 d_() {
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
		if (h())
			a((org.eclipse.a.a.b.c) new N(this, 1, 0, oldName, name));
	}

	@Override
	public URI getUri() {
		return uri;
	}

	@Override
	public void setUri(URI newUri) {
		URI oldUri = uri;
		uri = newUri;
		if (h())
			a((org.eclipse.a.a.b.c) new N(this, 1, 1, oldUri, uri));
	}

	@Override
	public r<Component> getRoots() {
		if (roots == null) {
			// Created lazily, so a_22 must treat a null list as empty. Feature 2 is paired with
			// opposite feature 7 on Component, which keeps both ends in step.
			roots = new ElementList(Component.class, this, 2, 7);
		}
		return roots;
	}

	@Override
	public PropertyMap getOwner() {
		return owner;
	}

	/**
	 * Sets only this side of the owner link; the notification is added to msgs, or becomes msgs if
	 * none was passed, so the caller dispatches everything once.
	 */
	public d basicSetOwner(PropertyMap newOwner, d msgs) {
		PropertyMap oldOwner = owner;
		owner = newOwner;
		if (h()) {
			N notification = new N(this, 1, 3, oldOwner, newOwner);
			if (msgs == null) msgs = notification; else msgs.b(notification);
		}
		return msgs;
	}

	public void setOwner(PropertyMap newOwner) {
		// Detaches from the old owner before attaching to the new one, then dispatches all
		// gathered notifications together.
		if (newOwner != owner) {
			d msgs = null;
			if (owner != null)
				msgs = ((w)owner).b(this, -4, null, msgs);
			if (newOwner != null)
				msgs = ((w)newOwner).a(this, -4, null, msgs);
			msgs = basicSetOwner(newOwner, msgs);
			if (msgs != null) msgs.a_19();
		}
		else if (h())
			a((org.eclipse.a.a.b.c) new N(this, 1, 3, newOwner, newOwner));
	}

	/**
	 * The roots list also holds every descendant, so only parentless nodes are returned, each
	 * once. The result is a fresh list, not a live view.
	 */
	@Override
	public r<Component> getRootElements() {
		r<Component> list = new org.eclipse.a.a.c.e<Component>();
		for(Component i : getRoots()) {
			if ((!i.hasParent()) && !list.contains(i)) {
				list.add(i);
			}
		}
		return list;
	}

	@Override
	public d b(w otherEnd, int featureID, d msgs) {
		switch (featureID) {
			case 2:
				return ((K)getRoots()).e(otherEnd, msgs);
		}
		return super.b(otherEnd, featureID, msgs);
	}

	@Override
	public d a(w otherEnd, int featureID, d msgs) {
		switch (featureID) {
			case 2:
				return ((K)getRoots()).f(otherEnd, msgs);
			case 3:
				// Inverse removal for the owner only clears this side; the map has already dropped
				// its end.
				return basicSetOwner(null, msgs);
		}
		return super.a(otherEnd, featureID, msgs);
	}

	@Override
	public Object a(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
			case 1:
				return getUri();
			case 2:
				return getRoots();
			case 3:
				return getOwner();
		}
		return super.a(featureID, resolve, coreType);
	}

	@Override
	public void a(int featureID, Object newValue) {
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
				getRoots().clear();
				getRoots().addAll((Collection<? extends Component>)newValue);
				return;
			case 3:
				setOwner((PropertyMap)newValue);
				return;
		}
		super.a(featureID, newValue);
	}

	@Override
	public void a_25(int featureID) {
		switch (featureID) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setUri(URI_EDEFAULT);
				return;
			case 2:
				getRoots().clear();
				return;
			case 3:
				setOwner((PropertyMap)null);
				return;
		}
		super.a_25(featureID);
	}

	@Override
	public boolean a_22(int featureID) {
		switch (featureID) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return URI_EDEFAULT == null ? uri != null : !URI_EDEFAULT.equals(uri);
			case 2:
				return roots != null && !roots.isEmpty();
			case 3:
				return owner != null;
		}
		return super.a_22(featureID);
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
				&& (((Attribute2)node).getQName()!=null)
				&& (((Attribute2)node).getQName().getLocalPart()!=null)) {
			sb.append("["+((Attribute2)node).getQName().getLocalPart()+"]");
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
        // Resolves the proxy first so the printed name and URI are loaded.
        if (i()) {
            B.a(this);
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
	private class ElementList extends x<Component> {
		public ElementList(Class<?> dataClass, w owner, int featureID, int oppositeID) {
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
		public boolean add(Object o) {
			Component e = (Component)o;
			return addWithChildren(e);
		}
	}
}

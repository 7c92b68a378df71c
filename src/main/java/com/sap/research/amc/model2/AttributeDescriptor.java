/*
 * Holds an attribute descriptor as an EMF object whose state is a set of plain values, one
 * related-descriptor reference and two descriptor lists. Each single-valued setter stores the new
 * value and, only when listeners need it, sends a SET notification carrying the feature number
 * with the old and new values. The reflective eGet, eSet, eUnset and eIsSet methods map feature
 * numbers 17 to 23 onto the typed accessors and hand any other number to ComponentImpl, so generic
 * EMF code and typed callers read and write the same fields. The two lists are built lazily on
 * first access, and the related descriptor is resolved from a proxy only on request.
 */
package com.sap.research.amc.model2;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import com.sap.research.amc.model3.AttributeDescriptorSpec;
import com.sap.research.amc.model3.ElementKind;
import com.sap.research.amc.model3.MatchingSchemaPackage;

/**
 * Describes an attribute through ontology id (17), related descriptor (18), namespace (19), sub- and
 * super-entity lists (20, 21), kind (22) and XML type (23).
 */
public class AttributeDescriptor extends ComponentImpl implements
		AttributeDescriptorSpec {

	/**
	 * The default is null, so eIsSet reports the ontology id as set for any non-null value.
	 */
	protected static final String defaultOntologyId = null;

	protected String ontologyId = defaultOntologyId;

	/**
	 * A non-containment reference that may hold a proxy until resolveRelatesTo is called.
	 */
	protected AttributeDescriptorSpec relatesTo;

	protected static final String defaultLocalNamespace = null;

	protected String localNamespace = defaultLocalNamespace;

	/**
	 * Stays null until getSubEntities first runs, and eIsSet treats that as unset. The list
	 * resolves proxies on access and keeps no inverse, so adding a descriptor here does not change
	 * the added descriptor.
	 */
	protected EList<AttributeDescriptorSpec> subEntities;

	protected EList<AttributeDescriptorSpec> superEntities;

	/**
	 * setElementType falls back to this value for null, eUnset restores it, and eIsSet compares
	 * against it by identity.
	 */
	protected static final ElementKind defaultElementType = ElementKind.OSE_ATTRIBUTE;

	protected ElementKind elementType = defaultElementType;

	protected static final QName defaultXmlDataType = null;

	protected QName xmlDataType = defaultXmlDataType;

	/**
	 * Protected, so only code in this package or a subclass can create instances directly.
	 */
	protected AttributeDescriptor() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// EMF uses this metaclass for reflective feature lookup on this object.
		return MatchingSchemaPackage.MetaClasses.ATTRIBUTE_DESCRIPTOR_SPEC;
	}

	@Override
	public String getOntologyId() {
		return ontologyId;
	}

	public void setOntologyId(String newOntologyId) {
		// The old value is captured before the assignment so the notification can carry both
		// values. No event object is built when nothing listens.
		String oldOntologyId = ontologyId;
		ontologyId = newOntologyId;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					17, oldOntologyId,
					ontologyId));
		}
	}

	/**
	 * Swaps a proxy related descriptor for the resolved object and sends RESOLVE only if the instance changed;
	 * getRelatesTo skips this step.
	 */
	public AttributeDescriptorSpec resolveRelatesTo() {
		if (relatesTo != null && relatesTo.eIsProxy()) {
			InternalEObject oldRelatesTo = (InternalEObject) relatesTo;
			relatesTo = (AttributeDescriptorSpec) eResolveProxy(oldRelatesTo);
			// A proxy that eResolveProxy cannot resolve comes back as the same object, so the
			// identity check sends no RESOLVE event for it.
			if (relatesTo != oldRelatesTo && eNotificationRequired()) {
				eNotify(new ENotificationImpl(this, Notification.RESOLVE,
						18, oldRelatesTo, relatesTo));
			}
		}
		return relatesTo;
	}

	/**
	 * Returns the stored reference as it is, which may still be a proxy. resolveRelatesTo returns
	 * the target instead.
	 */
	public AttributeDescriptorSpec getRelatesTo() {
		return relatesTo;
	}

	/**
	 * There is no equality check, so a SET event is sent even when the new descriptor is the same
	 * as the old one.
	 */
	public void setRelatesTo(AttributeDescriptorSpec newRelatesTo) {
		AttributeDescriptorSpec oldRelatesTo = relatesTo;
		relatesTo = newRelatesTo;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					18, oldRelatesTo, relatesTo));
		}
	}

	public String getLocalNamespace() {
		return localNamespace;
	}

	public void setLocalNamespace(String newLocalNamespace) {
		String oldLocalNamespace = localNamespace;
		localNamespace = newLocalNamespace;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					19,
					oldLocalNamespace, localNamespace));
		}
	}

	/**
	 * The list is created with this object as owner and feature 20, so its own add and remove
	 * calls notify under that feature number.
	 */
	public EList<AttributeDescriptorSpec> getSubEntities() {
		if (subEntities == null) {
			subEntities = new EObjectResolvingEList<AttributeDescriptorSpec>(
					AttributeDescriptorSpec.class, this,
					20);
		}
		return subEntities;
	}

	/**
	 * Built like the sub-entity list but under feature 21. The two lists are independent, and
	 * nothing here keeps one the mirror of the other.
	 */
	public EList<AttributeDescriptorSpec> getSuperEntities() {
		if (superEntities == null) {
			superEntities = new EObjectResolvingEList<AttributeDescriptorSpec>(
					AttributeDescriptorSpec.class, this,
					21);
		}
		return superEntities;
	}

	@Override
	public ElementKind getElementType() {
		return elementType;
	}

	public void setElementType(ElementKind newElementType) {
		ElementKind oldElementType = elementType;
		// A null argument becomes OSE_ATTRIBUTE, so elementType is never null. For example,
		// setElementType(null) after another kind was set sends SET with that kind as the old
		// value and OSE_ATTRIBUTE as the new one.
		elementType = newElementType == null ? defaultElementType : newElementType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					22,
					oldElementType, elementType));
		}
	}

	public QName getXmlDataType() {
		return xmlDataType;
	}

	public void setXmlDataType(QName newXmlDataType) {
		QName oldXmlDataType = xmlDataType;
		xmlDataType = newXmlDataType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					23,
					oldXmlDataType, xmlDataType));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve,
			boolean coreType) {
		// Feature numbers 17 to 23 are answered here without using coreType, and every other
		// number falls through to ComponentImpl.
		switch (featureID) {
		case 17: // ontologyId
			return getOntologyId();
		case 18: // relatesTo
			// With resolve=false the raw, possibly proxy, related descriptor is returned.
			if (resolve) {
				return resolveRelatesTo();
			}
			return getRelatesTo();
		case 19: // localNamespace
			return getLocalNamespace();
		case 20: // subEntities
			return getSubEntities();
		case 21: // superEntities
			return getSuperEntities();
		case 22: // elementType
			return getElementType();
		case 23: // xmlDataType
			return getXmlDataType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 17: // ontologyId
			setOntologyId((String) newValue);
			return;
		case 18: // relatesTo
			setRelatesTo((AttributeDescriptorSpec) newValue);
			return;
		case 19: // localNamespace
			setLocalNamespace((String) newValue);
			return;
		case 20: // subEntities
			// Replaces the contents with clear followed by addAll, so listeners see a removal and
			// then an addition rather than a single set. newValue must be a Collection, or the
			// cast fails.
			getSubEntities().clear();
			getSubEntities().addAll(
					(Collection<? extends AttributeDescriptorSpec>) newValue);
			return;
		case 21: // superEntities
			getSuperEntities().clear();
			getSuperEntities().addAll(
					(Collection<? extends AttributeDescriptorSpec>) newValue);
			return;
		case 22: // elementType
			setElementType((ElementKind) newValue);
			return;
		case 23: // xmlDataType
			setXmlDataType((QName) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 17: // ontologyId
			setOntologyId(defaultOntologyId);
			return;
		case 18: // relatesTo
			// Unsetting stores null, which eIsSet then reports as unset.
			setRelatesTo((AttributeDescriptorSpec) null);
			return;
		case 19: // localNamespace
			setLocalNamespace(defaultLocalNamespace);
			return;
		case 20: // subEntities
			getSubEntities().clear();
			return;
		case 21: // superEntities
			getSuperEntities().clear();
			return;
		case 22: // elementType
			setElementType(defaultElementType);
			return;
		case 23: // xmlDataType
			setXmlDataType(defaultXmlDataType);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 17: // ontologyId
			// With a null default this reduces to a non-null check; the equals branch runs only
			// when the default is non-null.
			return defaultOntologyId == null ? ontologyId != null : !defaultOntologyId
					.equals(ontologyId);
		case 18: // relatesTo
			return relatesTo != null;
		case 19: // localNamespace
			return defaultLocalNamespace == null ? localNamespace != null
					: !defaultLocalNamespace.equals(localNamespace);
		case 20: // subEntities
			return subEntities != null && !subEntities.isEmpty();
		case 21: // superEntities
			return superEntities != null && !superEntities.isEmpty();
		case 22: // elementType
			// Compared by identity with OSE_ATTRIBUTE, so explicitly setting OSE_ATTRIBUTE also
			// counts as unset.
			return elementType != defaultElementType;
		case 23: // xmlDataType
			return defaultXmlDataType == null ? xmlDataType != null
					: !defaultXmlDataType.equals(xmlDataType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without its attribute values.
		if (eIsProxy())
			return super.toString();

		// The related descriptor and both lists are left out of the string, so printing does not
		// walk the reference graph.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ontologyId: "); //$NON-NLS-1$
		result.append(ontologyId);
		result.append(", localNamespace: "); //$NON-NLS-1$
		result.append(localNamespace);
		result.append(", elementType: "); //$NON-NLS-1$
		result.append(elementType);
		result.append(", xmlDataType: "); //$NON-NLS-1$
		result.append(xmlDataType);
		result.append(')');
		return result.toString();
	}

}

/*
 * Turns an XSD schema's top-level element declarations into a tree of model components under one
 * root node that the constructor creates. build passes each element to createLocalElement, which
 * sends its type either to applyTypeName or to getParticleContents. For simple types,
 * applyTypeName only sets the node's qualified name to the resolved base type. For complex types,
 * getParticleContents turns model-group particles into child elements and attribute uses into
 * attribute nodes. Children come back as lists and are added to their parent's children, and an
 * element is not expanded when its type name already appears on the ancestor chain. An optional
 * pass in build keeps only some top-level subtrees.
 */
package com.sap.research.amc.utils.schema.traversal;

import com.sap.research.amc.model3.Attribute2;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.logging.Logger;
import com.sap.research.amc.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDRedefineContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.Element;

public class ElementModelBuilder extends AbstractContentBuilder {

	private static Logger log = LoggerFactory.create(SchemaModelConverter.class);

	private XSDSchema schemaDoc;
	private Schema2 outputModel;
	private List<String> elementNames = new ArrayList<String>();
	private HashMap<String, XSDSchema> schemasByNamespace;
	private HashMap<QName, Component> elementsByQName;
	private ModelUtils componentFactory;
	/**
	 * Parent given to every top-level element in build.
	 */
	private Component rootComponent;
	private NamespaceResolver namespaceResolver;

	public ElementModelBuilder(XSDSchema schemaDoc, Schema2 outModel, boolean automaticComponent, boolean deduplicateSubtrees) {
		super(schemaDoc, outModel, automaticComponent, deduplicateSubtrees);
		// The top-level elements go under a root named after the model, as in TypeModelBuilder;
		// its type name ends the ancestor walk of isSelfReferential.
		this.schemaDoc = schemaDoc;
		this.outputModel = outModel;
		this.rootComponent = new ModelUtils().updateNode(null, outModel.getName(), schemaDoc.getTargetNamespace(), outModel.getName(), false, null, new String[0], outModel, null);
		this.namespaceResolver = new NamespaceResolver();
		componentFactory = new ModelUtils();
		elementsByQName = new HashMap<QName, Component>();
	}

	/**
	 * Flattens an annotation into trimmed text lines, appinfo entries first and then documentation
	 * entries. A non-null source is prefixed as "source : text". For documentation whose source
	 * contains the XML Schema datatypes spec URI, or that has no source, only the bare text is
	 * kept and empty text is dropped. Example: documentation with source "urn:notes" and text "
	 * Total amount " gives "urn:notes : Total amount". A null annotation yields an empty list.
	 */
	public List<String> documentationLines(XSDAnnotation documentation) {
		List<String> docLines = new ArrayList<String>();
		if (documentation != null) {
			for (String namespace : documentation.getApplicationInformationSources()) {
				for (Element e : documentation.getApplicationInformation(namespace)) {
					String text = e.getTextContent().trim();
					if (namespace != null) {
						docLines.add(namespace + " : " + text);
					} else {
						docLines.add(text);
					}
				}
			}
			for (String namespace : documentation.getUserInformationSources()) {
				for (Element e : documentation.getUserInformation(namespace)) {
					String text = e.getTextContent().trim();
					if (namespace != null && !namespace.contains("http://www.w3.org/TR/xmlschema-2/")) {
						docLines.add(namespace + " : " + text);
					} else if (text.length() > 0) {
						docLines.add(text);
					}
				}
			}
		}
		return docLines;
	}

	/**
	 * Builds an attribute node; namespace falls back to the schema's own, type name falls back to
	 * the attribute name.
	 */
	public Component createAttribute(XSDAttributeDeclaration attribute, Component parentComponent) {
		// A ref is swapped for the declaration it points to, so name, type and documentation come
		// from that declaration.
		if (attribute.isAttributeDeclarationReference()) {
			attribute = attribute.getResolvedAttributeDeclaration();
		}
		String name = attribute.getName();
		String namespace;
		if (attribute.getTypeDefinition() == null) {
			namespace = schemaDoc.getTargetNamespace();
		} else if (attribute.getTypeDefinition().getTargetNamespace() == null) {
			namespace = schemaDoc.getTargetNamespace();
		} else {
			namespace = attribute.getTypeDefinition().getTargetNamespace();
		}
		String typeName;
		if (attribute.getTypeDefinition() == null) {
			typeName = name;
		} else if (attribute.getTypeDefinition().getName() == null) {
			typeName = name;
		} else {
			typeName = attribute.getTypeDefinition().getName();
		}
		List<String> docList = documentationLines(attribute.getAnnotation());
		Attribute2 component = (Attribute2) componentFactory.createNode(name, namespace, typeName, true,
				parentComponent, docList.toArray(new String[docList.size()]), outputModel);
		// The node's qualified name becomes the local name of the attribute type's resolved base
		// type, with no namespace. For example, an attribute whose type restricts xs:decimal ends
		// up with local part "decimal".
		XSDSimpleTypeDefinition resolvedType = resolveBaseType(attribute.getTypeDefinition());
		component.setQualifiedName(new QName(resolvedType.getName()));
		return component;
	}

	/**
	 * Builds one element node and its subtree. A reference chain is followed to its last
	 * declaration, and if that still has no type, the declaration is looked up by name in this
	 * schema. The namespace comes from the type, or from the element when it is untyped. The type
	 * name falls back to the element's own name, so an element "order" with an inline complex type
	 * gets type name "order". The anonymous type is expanded in preference to the type definition.
	 */
	public Component createLocalElement(XSDElementDeclaration localElement, Component parentComponent) {
		if (localElement.isElementDeclarationReference()) {
			while (localElement.isElementDeclarationReference()) {
				localElement = localElement.getResolvedElementDeclaration();
			}
			if (localElement.getTypeDefinition() == null) {
				localElement = schemaDoc.resolveElementDeclaration(localElement.getName());
			}
		}
		String name = localElement.getName();
		String declaredTypeName = localElement.getTypeDefinition() != null ? localElement.getTypeDefinition().getName() : null;
		String namespace = localElement.getTypeDefinition() != null ? localElement.getTypeDefinition().getTargetNamespace() : localElement.getTargetNamespace();
		String typeName = localElement.getTypeDefinition() != null && declaredTypeName != null ? declaredTypeName : name;
		List<String> docList = documentationLines(localElement.getAnnotation());
		Component component = componentFactory.createNode(name, namespace, typeName, false, parentComponent,
				docList.toArray(new String[docList.size()]), outputModel);
		List<Component> subTree;
		subTree = new ArrayList<Component>();
		if (localElement.getAnonymousTypeDefinition() != null) {
			subTree = dispatchContents(localElement.getAnonymousTypeDefinition(), component);
		} else if (localElement.getTypeDefinition() != null) {
			subTree = dispatchContents(localElement.getTypeDefinition(), component);
		}
		// If neither content branch runs, subTree is still empty here.
		component.getChildren().addAll(subTree);
		return component;
	}

	/**
	 * True when the element's named type equals the local part of the qualified name of
	 * parentComponent or of any ancestor above it. Untyped and anonymously typed elements never
	 * match, so inline types are always expanded. getModelGroupContents uses this check to avoid
	 * expanding a type again beneath a node of that same type.
	 */
	private boolean isSelfReferential(XSDElementDeclaration element, Component parentComponent) {
		if (element.getTypeDefinition() == null) {
			return false;
		}
		if (element.getTypeDefinition().getName() == null) {
			return false;
		}
		Component c = parentComponent;
		while (c != null) {
			if (element.getTypeDefinition().getName().equals(c.getQualifiedName().getLocalPart())) {
				return true;
			}
			c = c.getParent();
		}
		return false;
	}

	/**
	 * Flattens a model group into child nodes of parentComponent. Element particles become nodes
	 * that carry the particle's minOccurs and maxOccurs. Group references are resolved, and nested
	 * sequence, choice or all groups are walked recursively with the same parent, so their
	 * children join one flat list and the compositor kind is not kept. Self-referential elements
	 * and other terms, such as wildcards, are only logged and produce no node.
	 */
	public List<Component> getModelGroupContents(XSDModelGroup modelGroup,
			Component parentComponent) {
		List<Component> subTreeContents = new ArrayList<Component>();
		List<XSDParticle> particles = modelGroup.getContents();
		for (XSDParticle particle : particles) {
			XSDParticleContent term = particle.getContent();
			if (term instanceof XSDElementDeclaration) {
				XSDElementDeclaration localElement = (XSDElementDeclaration) term;
				if (isSelfReferential(localElement, parentComponent)) {
					if (log.isEnabled()) {
						log.log(localElement.getTypeDefinition().getName()
								+ " references ");
					}
				} else {
					Component childComponent = createLocalElement(localElement,
							parentComponent);
					childComponent.setMinOccurs(particle.getMinOccurs());
					childComponent.setMaxOccurs(particle
							.getMaxOccurs());
					subTreeContents.add(childComponent);
				}
			} else {
				if (term instanceof XSDModelGroupDefinition) {
					XSDModelGroupDefinition groupRef = (XSDModelGroupDefinition) term;
					subTreeContents
							.addAll(getModelGroupContents(groupRef.getResolvedModelGroupDefinition().getModelGroup(),
									parentComponent));
				} else if (term instanceof XSDModelGroup) {
					XSDModelGroup nestedGroup = (XSDModelGroup) term;
					subTreeContents.addAll(getModelGroupContents(nestedGroup,
							parentComponent));
				} else {
					if (log.isEnabled()) {
						log.log("new content type in getXSDModelGroupContents: "
								+ term.getClass().getSimpleName());
					}
				}
			}
		}
		return subTreeContents;
	}

	// Follows the type's derivation chain down to the type it is based on.
	private XSDSimpleTypeDefinition resolveBaseType(XSDSimpleTypeDefinition typeDefinition) {
		// For a union, each member's base type, not the member itself, is resolved in turn, and
		// the last member's result wins. Otherwise, a type with neither a base nor an item type is
		// returned as is. A type from the XML Schema namespace counts as built-in and is returned.
		// A list type resolves through its item type, and any other type recurses into its base.
		// Example: ZipCode in urn:x restricts xs:string; it is not built-in, so xs:string is
		// resolved next, lies in the XSD namespace and is returned.
		XSDSimpleTypeDefinition baseType = null;
		List<XSDSimpleTypeDefinition> simpleTypes = typeDefinition.getMemberTypeDefinitions();
		for (XSDSimpleTypeDefinition type : simpleTypes) {
			baseType = resolveBaseType((XSDSimpleTypeDefinition) type
					.getBaseType());
		}
		if (baseType == null) {
			if (typeDefinition
					.getBaseType() != null
					|| typeDefinition.getItemTypeDefinition() != null) {
				if (typeDefinition.getTargetNamespace().equals("http://www.w3.org/2001/XMLSchema")) {
					baseType = typeDefinition;
				} else if (typeDefinition.getItemTypeDefinition() != null) {
					baseType = resolveBaseType(typeDefinition.getItemTypeDefinition());
				} else {
					baseType = resolveBaseType((XSDSimpleTypeDefinition) typeDefinition
							.getBaseType());
				}
			} else {
				baseType = typeDefinition;
			}

		}
		return baseType;
	}

	/**
	 * Gives a simple-typed node the qualified name of its resolved base type, namespace included;
	 * a type restricting xs:string gives the XSD namespace with local part "string". It returns an
	 * empty list because simple content has no child nodes.
	 */
	public List<Component> applyTypeName(XSDSimpleTypeDefinition typeDefinition,
			Component parentComponent) {
		List<Component> subTree = new ArrayList<Component>(0);
		XSDSimpleTypeDefinition baseType = resolveBaseType(typeDefinition);
		parentComponent.setQualifiedName(new QName(baseType.getTargetNamespace(), baseType.getName()));
		return subTree;
	}

	/**
	 * Collects the child nodes of a complex type. A model-group particle contributes elements, and
	 * simple content only renames the parent through applyTypeName. Each attribute use then adds
	 * an attribute node after the elements.
	 */
	public List<Component> getParticleContents(XSDComplexTypeDefinition complexType,
			Component parentComponent) {
		List<Component> subTreeContents = new ArrayList<Component>();
		List<String> docList = new ArrayList<String>();
		for (XSDAnnotation documentation : complexType.getAnnotations()) {
			docList.addAll(documentationLines(documentation));
		}
		if (!rootComponent.equals(parentComponent)) {
			docList.addAll(Arrays.asList(parentComponent.getDocumentation()));
		}
		XSDComplexTypeContent content = complexType.getContent();
		if (content != null) {
			if (content instanceof XSDSimpleTypeDefinition) {
				applyTypeName((XSDSimpleTypeDefinition) content, parentComponent);
			} else if (content instanceof XSDParticle) {
				XSDTerm subParticle = ((XSDParticle) content).getTerm();
				// Only a model-group term is expanded; a particle with any other term adds
				// nothing.
				if (subParticle instanceof XSDModelGroup) {
					XSDModelGroup modelGroup = (XSDModelGroup) subParticle;
					subTreeContents.addAll(getModelGroupContents(modelGroup,
							parentComponent));
				}
			}
		}
		List<XSDAttributeUse> attributeUses = complexType.getAttributeUses();
		for (XSDAttributeUse attributeUse : attributeUses) {
			subTreeContents.add(createAttribute(attributeUse.getAttributeDeclaration(), parentComponent));
		}
		return subTreeContents;
	}

	/**
	 * Any type that is not simple is cast to XSDComplexTypeDefinition.
	 */
	public List<Component> dispatchContents(XSDTypeDefinition content,
			Component parentComponent) {
		List<Component> subTree;
		if (content instanceof XSDSimpleTypeDefinition) {
			subTree = applyTypeName((XSDSimpleTypeDefinition) content, parentComponent);
		} else {
			subTree = getParticleContents((XSDComplexTypeDefinition) content, parentComponent);
		}
		return subTree;
	}

	/**
	 * Only top-level elements in the schema's own target namespace are built, each under
	 * rootComponent and in declaration order. collectElementNames and indexSchemas run first and
	 * refill their fields.
	 */
	@Override
	public Schema2 build() {
		collectElementNames(schemaDoc);
		indexSchemas(schemaDoc);
		List<Component> subTree = new ArrayList<Component>();
		List<XSDElementDeclaration> topElements = schemaDoc.getElementDeclarations();
		for (XSDElementDeclaration element : topElements) {
			if (element.getTargetNamespace().equals(schemaDoc.getTargetNamespace())) {
				subTree.add(createLocalElement(element, rootComponent));
			}
		}
		// A top-level subtree is kept only when ModelUtils.hasEquivalentChild reports false for it
		// against the whole top-level list. The model's component list is then replaced by each
		// kept root followed by its descendants.
		if (deduplicate) {
			List<Component> dedupTree = new ArrayList<>();
			for (Component c : subTree)
				if (!ModelUtils.hasEquivalentChild(c, subTree)) {
					dedupTree.add(c);
					for (Component x : c.getDescendants())
						dedupTree.add(x);
				}
			outputModel.getComponents().clear();
			outputModel.getComponents().addAll(dedupTree);
		}
		return outputModel;
	}

	/**
	 * Records the name attribute of each component a redefine holds, in document order.
	 */
	private void collectElementNames(XSDSchema xmlSchema) {
		List<XSDSchemaContent> schemaLines = xmlSchema.getContents();
		for (XSDSchemaContent line : schemaLines) {
			if (line instanceof XSDRedefine) {
				XSDRedefine redefine = (XSDRedefine) line;
				List<XSDRedefineContent> contents = redefine.getContents();
				for (XSDRedefineContent content : contents) {
					Element domElement = content.getElement();
					elementNames.add(domElement.getAttribute("name"));
				}
			}
		}
	}

	/**
	 * Maps each import's namespace to its resolved schema and builds a new map on every call. A
	 * later import of the same namespace overwrites an earlier one.
	 */
	private void indexSchemas(XSDSchema xmlSchema) {
		List<XSDSchemaContent> schemaLines = xmlSchema.getContents();
		schemasByNamespace = new HashMap<String, XSDSchema>();
		for (XSDSchemaContent line : schemaLines) {
			if (line instanceof XSDImport) {
				XSDImport importDeclaration = (XSDImport) line;
				schemasByNamespace.put(importDeclaration.getNamespace(), importDeclaration.getResolvedSchema());
			}
		}
	}
}

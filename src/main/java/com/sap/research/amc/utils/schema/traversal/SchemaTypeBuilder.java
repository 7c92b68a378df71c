/*
 * Builds a model from an XSD schema's top-level element declarations, creating every node through
 * ModelUtils.updateNode with the shared model and a name-keyed component map. Control runs from
 * build to createLocalElement and dispatchContents, then to applySimpleType for simple types or
 * getParticleContents for complex ones. For extensions, getParticleContents first pulls inherited
 * contents through resolveTypeContents, then walks model groups and attribute uses. The parent
 * node is handed to each updateNode call, and several traversal methods discard the lists their
 * calls return. build must fill elementNames and schemasByNamespace before traversing, because
 * resolveTypeContents reads both; the redefine path repeats those two calls on its own builder.
 */
package com.sap.research.amc.utils.schema.traversal;

import com.sap.research.amc.model3.Attribute2;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.logging.Logger;
import com.sap.research.amc.logging.LoggerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.util.URI;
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
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.Element;

public class SchemaTypeBuilder extends AbstractContentBuilder {

	private static Logger log = LoggerFactory.create(SchemaModelConverter.class);
	/**
	 * Namespace of the built-in XSD types. resolveBaseType stops at types from it, and
	 * createAttribute does not re-type attributes whose type comes from it.
	 */
	protected String xsdNamespace = "http://www.w3.org/2001/XMLSchema";
	/**
	 * Names of the components inside redefine elements, filled by collectElementNames;
	 * resolveTypeContents checks extension bases against it.
	 */
	private List<String> elementNames;
	/**
	 * Import index built by indexSchemas; it is null until that runs, so resolveTypeContents needs
	 * it called first.
	 */
	private HashMap<String, XSDSchema> schemasByNamespace;
	/**
	 * Passed to every updateNode call, so all nodes of one builder share it; the builder made for
	 * a redefine starts with its own empty map.
	 */
	private HashMap<String, Component> componentsByName;
	private ModelUtils componentFactory;

	public SchemaTypeBuilder(XSDSchema schemaDoc, Schema2 model, boolean topLevel, boolean deduplicateSubtrees) {
		super(schemaDoc, model, topLevel, deduplicateSubtrees);
		elementNames = new ArrayList<String>();
		componentsByName = new HashMap<String, Component>();
		componentFactory = new ModelUtils();
	}

	/**
	 * Turns an annotation into trimmed text lines, appinfo first, each prefixed with its source as
	 * "source : text". Documentation from the XML Schema datatypes spec, or with no source, keeps
	 * only non-empty bare text. A null annotation gives an empty list.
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
	 * Used for complex types derived by restriction, which have no child contents.
	 */
	public List<Component> createNoContents(XSDTypeDefinition typeDefinition, Component parentComponent) {
		return new ArrayList<Component>();
	}

	// Attribute components found in the resolved type are detached and left out of the result.
	public List<Component> resolveTypeContents(XSDTypeDefinition typeDefinition, Component parentComponent) {
		// Inherited contents come from the extending type's base type, looked up by the base's
		// name.
		List<Component> subTree = new ArrayList<Component>();
		String typeName = typeDefinition.getBaseType().getName();
		// Types named in a redefine, or anyType, are resolved locally; anything else goes
		// through the import index.
		if (elementNames.contains(typeName) || typeName.equals("anyType")) {
			// A base named anyType that is not redefined matches neither inner branch and yields
			// an empty list.
			if (elementNames.contains(typeName)) {
				// For a redefined type the type is loaded from the redefined schema's path
				// and traversed by a fresh builder on that schema, indexed as build() does.
				if (typeDefinition.getContainer() instanceof XSDRedefine) {
					XSDRedefine redefine = (XSDRedefine) typeDefinition.getContainer();
					// The redefined schema's location is turned from a URI into a file path and
					// loaded afresh. The base is resolved by name there, because in this schema
					// the same name resolves to the redefinition itself.
					String path = redefine.getResolvedSchema().getSchemaLocation();
					XSDSchema sourceSchema = ModelUtils.loadSchema(
							new File(URI.createURI(path).toFileString()));
					XSDTypeDefinition typeContent = sourceSchema.resolveTypeDefinition(
							typeDefinition.getBaseType().getName());
					// The helper builder has topLevel false and shares this model and the
					// deduplicate flag, while writing into parentComponent from this builder's
					// tree.
					SchemaTypeBuilder elementTraverser = new SchemaTypeBuilder(sourceSchema, model, false, deduplicate);
					elementTraverser.collectElementNames(sourceSchema);
					elementTraverser.indexSchemas(sourceSchema);
					subTree = elementTraverser.dispatchContents(typeContent, parentComponent);
				} else {
					// The name is redefined but the type is not held inside a redefine, so it is
					// resolved by name in this schema.
					subTree = dispatchContents(schema.resolveTypeDefinition(
							typeDefinition.getBaseType().getName()), parentComponent);
				}
			}
		} else {
			XSDSchema importedSchema;
			// Example: with target namespace urn:a, a base whose URI starts with urn:a is resolved
			// here. Any other base is looked up by its namespace in the import index, and this
			// schema is used when no import matches or the import did not resolve.
			if (typeDefinition.getBaseType().getURI()
					.startsWith(schema.getTargetNamespace())) {
				importedSchema = schema;
			} else {
				importedSchema = schemasByNamespace.get(typeDefinition.getBaseType().getTargetNamespace());
			}
			if (importedSchema == null) {
				importedSchema = schema;
			}
			subTree = dispatchContents(importedSchema
					.resolveTypeDefinition(typeName), parentComponent);
		}
		// Iterating over a copy lets the loop below remove attributes from subTree without a
		// ConcurrentModificationException.
		List<Component> subTreeCopy = new ArrayList<Component>();
		for (Component c : subTree) {
			subTreeCopy.add(c);
		}

		for (Component c : subTreeCopy) {
			if (c instanceof Attribute2) {
				c.setParent(null);
				subTree.remove(c);
			}
		}
		return subTree;
	}

	/**
	 * Builds an attribute node under parentComponent, with a ref replaced by its target
	 * declaration. When the type or its namespace is missing, the namespace falls back to this
	 * schema's target namespace. When the type or its name is missing, the type name falls back to
	 * the attribute's name, so an untyped attribute "currency" gets type name "currency".
	 */
	public Component createAttribute(XSDAttributeDeclaration attribute, Component parentComponent) {
		if (attribute.isAttributeDeclarationReference()) {
			attribute = attribute.getResolvedAttributeDeclaration();
		}
		String name = attribute.getName();
		String namespace;
		if (attribute.getTypeDefinition() == null) {
			namespace = schema.getTargetNamespace();
		} else if (attribute.getTypeDefinition().getTargetNamespace() == null) {
			namespace = schema.getTargetNamespace();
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
		Component component = componentFactory.updateNode(null, name, namespace, typeName, true, parentComponent,
				docList.toArray(new String[docList.size()]), model, componentsByName);
		// Types from the XSD namespace are left as they are; other simple types are resolved to their
		// base type.
		if (attribute.getTypeDefinition() != null && !attribute.getTypeDefinition().getTargetNamespace().equals(xsdNamespace)) {
			applySimpleType(attribute.getTypeDefinition(), component);
		}
		return component;

	}

	/**
	 * A reference chain is followed to its end, and an untyped result is looked up by name in this
	 * schema. The type name falls back to the element name for anonymous types. The node comes
	 * from updateNode with parentComponent, which is null for top-level elements.
	 */
	public Component createLocalElement(XSDElementDeclaration localElement, Component parentComponent) {
		if (localElement.isElementDeclarationReference()) {
			while (localElement.isElementDeclarationReference()) {
				localElement = localElement.getResolvedElementDeclaration();
			}
			if (localElement.getTypeDefinition() == null) {
				localElement = schema.resolveElementDeclaration(localElement.getName());
			}
		}
		String name = localElement.getName();
		String declaredTypeName = localElement.getTypeDefinition() != null ? localElement.getTypeDefinition().getName() : null;
		String namespace = localElement.getTypeDefinition() != null ? localElement.getTypeDefinition().getTargetNamespace() : localElement.getTargetNamespace();
		String typeName = localElement.getTypeDefinition() != null && declaredTypeName != null ? declaredTypeName : name;
		List<String> docList = documentationLines(localElement.getAnnotation());
		Component component = componentFactory.updateNode(null, name, namespace, typeName, false, parentComponent,
				docList.toArray(new String[docList.size()]), model, componentsByName);
		// The list dispatchContents returns is not kept; only the changes made to component and to
		// nodes created under it remain.
		if (localElement.getAnonymousTypeDefinition() != null) {
			dispatchContents(localElement.getAnonymousTypeDefinition(), component);
		} else if (localElement.getTypeDefinition() != null) {
			dispatchContents(localElement.getTypeDefinition(), component);
		}
		return component;
	}

	/**
	 * Walks from parentComponent up through getParent, comparing the element's named type with
	 * each node's qualified local name. A top-level call has a null parent, so the result is false
	 * there, as it is for untyped or anonymous types.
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
	 * Visits the group's particles in order. Each element that does not repeat an ancestor's type
	 * becomes a node under parentComponent with the particle's minOccurs and maxOccurs. Group
	 * references and nested groups are walked recursively with the same parent, and any other term
	 * is only logged.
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
				}
			} else {
				if (term instanceof XSDModelGroupDefinition) {
					XSDModelGroupDefinition groupRef = (XSDModelGroupDefinition) term;
					getModelGroupContents(groupRef.getResolvedModelGroupDefinition().getModelGroup(),
							parentComponent);
				} else if (term instanceof XSDModelGroup) {
					XSDModelGroup nestedGroup = (XSDModelGroup) term;
					getModelGroupContents(nestedGroup,
							parentComponent);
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
		// The last union member's resolved base wins, and built-ins from xsdNamespace stop the
		// walk. List types follow their item type and others their base. Example: a list whose
		// item type restricts xs:int is not built-in, so the item type is resolved, which reaches
		// xs:int and returns it.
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
				if (typeDefinition.getTargetNamespace().equals(xsdNamespace)) {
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
	 * Re-issues parentComponent through updateNode with its own name and parent but with the
	 * resolved base type's namespace and name. Its documentation becomes the node's existing lines
	 * followed by the simple type's annotations. The returned list holds parentComponent itself,
	 * not new children.
	 */
	public List<Component> applySimpleType(XSDSimpleTypeDefinition typeDefinition,
			Component parentComponent) {
		List<Component> subTree = new ArrayList<Component>();
		List<String> docList = new ArrayList<String>();
		docList.addAll(Arrays.asList(parentComponent.getDocumentation()));
		for (XSDAnnotation documentation : typeDefinition.getAnnotations()) {
			docList.addAll(documentationLines(documentation));
		}

		XSDSimpleTypeDefinition baseType = resolveBaseType(typeDefinition);
		componentFactory.updateNode(parentComponent, parentComponent.getName(), baseType.getTargetNamespace(), baseType.getName(), false,
				parentComponent.getParent(), docList.toArray(new String[docList.size()]), model, componentsByName);
		subTree.add(parentComponent);
		return subTree;
	}

	public List<Component> getParticleContents(XSDComplexTypeDefinition complexType,
			Component parentComponent) {
		List<Component> subTreeContents = new ArrayList<Component>();
		List<String> docList = new ArrayList<String>();
		docList.addAll(Arrays.asList(parentComponent.getDocumentation()));
		for (XSDAnnotation documentation : complexType.getAnnotations()) {
			docList.addAll(documentationLines(documentation));
		}
		// Documentation from the complex type is appended to the parent's existing lines before the
		// contents are read.
		parentComponent.setDocumentation(docList.toArray(new String[docList.size()]));
		XSDComplexTypeContent content = complexType.getContent();
		// Under XML Schema, a complex type with no explicit derivation counts as a restriction of
		// anyType, so plain complex types take this branch. A restriction restates its whole
		// content model and inherits nothing, while an extension only adds to its base, so the
		// base's contents are resolved first.
		if (complexType.getDerivationMethod().equals(XSDDerivationMethod.RESTRICTION_LITERAL)) {
			subTreeContents.addAll(createNoContents(complexType, parentComponent));
		} else if (complexType.getDerivationMethod().equals(XSDDerivationMethod.EXTENSION_LITERAL)) {
			subTreeContents.addAll(resolveTypeContents(complexType,
					parentComponent));
		}
		if (content != null) {
			// Simple content re-types the parent node itself through applySimpleType.
			if (content instanceof XSDSimpleTypeDefinition) {
				subTreeContents.addAll(applySimpleType((XSDSimpleTypeDefinition) content,
						parentComponent));
			} else if (content instanceof XSDParticle) {
				XSDTerm subParticle = ((XSDParticle) content).getTerm();
				if (subParticle instanceof XSDModelGroup) {
					XSDModelGroup modelGroup = (XSDModelGroup) subParticle;
					subTreeContents = getModelGroupContents(modelGroup,
							parentComponent);
				}
			}
		}
		// Attribute uses are handled after the content, and each gives one attribute node.
		List<XSDAttributeUse> attributeUses = complexType.getAttributeUses();
		for (XSDAttributeUse attributeUse : attributeUses) {
			subTreeContents.add(createAttribute(attributeUse.getAttributeDeclaration(), parentComponent));
		}
		return subTreeContents;
	}

	/**
	 * Every type that is not simple is cast to XSDComplexTypeDefinition.
	 */
	public List<Component> dispatchContents(XSDTypeDefinition content,
			Component parentComponent) {
		List<Component> subTree;
		if (content instanceof XSDSimpleTypeDefinition) {
			subTree = applySimpleType((XSDSimpleTypeDefinition) content, parentComponent);
		} else {
			subTree = getParticleContents((XSDComplexTypeDefinition) content, parentComponent);
		}
		return subTree;
	}

	/**
	 * Only top-level elements in this schema's target namespace are built, in declaration order
	 * and with no parent node. Without deduplication, their nodes are appended to the model's
	 * existing components. With it, the component list is replaced by each top-level node for
	 * which ModelUtils.hasEquivalentChild reports false against the whole list, followed by its
	 * descendants.
	 */
	@Override
	public Schema2 build() {
		collectElementNames(schema);
		indexSchemas(schema);
		List<Component> subTree = new ArrayList<Component>();
		List<XSDElementDeclaration> topElements = schema.getElementDeclarations();
		for (XSDElementDeclaration element : topElements) {
			if (element.getTargetNamespace().equals(schema.getTargetNamespace())) {
				subTree.add(createLocalElement(element, null));
			}
		}
		if (deduplicate) {
			List<Component> dedupTree = new ArrayList<>();
			for (Component c : subTree)
				if (!ModelUtils.hasEquivalentChild(c, subTree)) {
					dedupTree.add(c);
					for (Component x : c.getDescendants())
						dedupTree.add(x);
				}
			model.getComponents().clear();
			model.getComponents().addAll(dedupTree);
		} else
			model.getComponents().addAll(subTree);
		return model;
	}

	/**
	 * Appends the name attribute of every component inside each redefine, in document order.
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
	 * Rebuilds the namespace-to-schema map from this schema's import declarations. A later import
	 * of the same namespace replaces an earlier one, and includes or redefines add nothing.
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

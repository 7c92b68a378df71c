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

import org.eclipse.d.H;
import org.eclipse.d.S;
import org.eclipse.d.T;
import org.eclipse.d.a_2;
import org.eclipse.d.ab;
import org.eclipse.d.ac;
import org.eclipse.d.ai;
import org.eclipse.d.aj;
import org.eclipse.d.al;
import org.eclipse.d.an;
import org.eclipse.d.ar;
import org.eclipse.d.at;
import org.eclipse.d.av;
import org.eclipse.d.b_2;
import org.eclipse.d.e;
import org.eclipse.d.k;
import org.eclipse.d.l;
import org.eclipse.d.s;
import org.eclipse.d.w;
import org.w3c.dom.Element;

/**
 * Like ElementModelBuilder, but nodes go through updateNode with a shared name index, so repeated
 * names reuse and update one component.
 */
public class SchemaTypeBuilder extends AbstractContentBuilder {

	private static Logger log = LoggerFactory.create(SchemaModelConverter.class);
	protected String xsdNamespace = "http://www.w3.org/2001/XMLSchema";
	private List<String> elementNames;
	private HashMap<String, al> schemasByNamespace;
	private HashMap<String, Component> componentsByName;
	private ModelUtils componentFactory;

	public SchemaTypeBuilder(al schemaDoc, Schema2 model, boolean topLevel, boolean deduplicateSubtrees) {
		super(schemaDoc, model, topLevel, deduplicateSubtrees);
		elementNames = new ArrayList<String>();
		componentsByName = new HashMap<String, Component>();
		componentFactory = new ModelUtils();
	}

	public List<String> documentationLines(a_2 documentation) {
		List<String> docLines = new ArrayList<String>();
		if (documentation != null) {
			for (String namespace : documentation.a()) {
				for (Element e : documentation.a(namespace)) {
					String text = e.getTextContent().trim();
					if (namespace != null) {
						docLines.add(namespace + " : " + text);
					} else {
						docLines.add(text);
					}
				}
			}
			for (String namespace : documentation.b()) {
				for (Element e : documentation.b(namespace)) {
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
	 * Used for particles of the s.b kind, which have no child contents.
	 */
	public List<Component> createNoContents(av typeDefinition, Component parentComponent) {
		return new ArrayList<Component>();
	}

	// Attribute components found in the resolved type are detached and left out of the result.
	public List<Component> resolveTypeContents(av typeDefinition, Component parentComponent) {
		List<Component> subTree = new ArrayList<Component>();
		String typeName = typeDefinition.b_6().a();
		// Types named as declared elements, or anyType, are resolved locally; anything else goes
		// through the import index.
		if (elementNames.contains(typeName) || typeName.equals("anyType")) {
			if (elementNames.contains(typeName)) {
				// For element declarations the type is loaded from that declaration's schema path
				// and traversed by a fresh builder.
				if (typeDefinition.a() instanceof ai) {
					ai elementDeclaration = (ai) typeDefinition.a();
					String path = elementDeclaration.b().a_24();
					al sourceSchema = ModelUtils.loadSchemaFromPath(
							path);
					av typeContent = sourceSchema.a(
							typeDefinition.b_6().a());
					SchemaTypeBuilder elementTraverser = new SchemaTypeBuilder(schema, model, false, deduplicate);
					subTree = elementTraverser.dispatchContents(typeContent, parentComponent);
				} else {
					subTree = dispatchContents(schema.a(
							typeDefinition.b_6().a()), parentComponent);
				}
			}
		} else {
			al importedSchema;
			if (typeDefinition.b_6().d()
					.startsWith(schema.b_3())) {
				importedSchema = schema;
			} else {
				importedSchema = schemasByNamespace.get(typeDefinition.b_6().b());
			}
			// Unknown namespaces fall back to this schema.
			if (importedSchema == null) {
				importedSchema = schema;
			}
			subTree = dispatchContents(importedSchema
					.a(typeName), parentComponent);
		}
		// Iterates a copy so removing attributes from subTree does not disturb the loop.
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

	public Component createElement(b_2 element, Component parentComponent) {
		if (element.a()) {
			element = element.a();
		}
		String name = element.a();
		String namespace;
		if (element.a() == null) {
			namespace = schema.b_3();
		} else if (element.a().b() == null) {
			namespace = schema.b_3();
		} else {
			namespace = element.a().b();
		}
		String typeName;
		if (element.a() == null) {
			typeName = name;
		} else if (element.a().a() == null) {
			typeName = name;
		} else {
			typeName = element.a().a();
		}
		List<String> docList = documentationLines(element.a());
		Component component = componentFactory.updateNode(null, name, namespace, typeName, true, parentComponent,
				docList.toArray(new String[docList.size()]), model, componentsByName);
		// Types from the XSD namespace are left as they are; other types are processed as complex
		// types.
		if (element.c() != null && !element.c().b().equals(xsdNamespace)) {
			processComplexType((ar) element.c(), component);
		}
		return component;

	}

	/**
	 * Children are attached through updateNode during dispatch, so the returned lists are
	 * discarded.
	 */
	public Component createLocalElement(w localElement, Component parentComponent) {
		if (localElement.a()) {
			while (localElement.a()) {
				localElement = localElement.a();
			}
			if (localElement.b() == null) {
				localElement = schema.a(localElement.a());
			}
		}
		String name = localElement.a();
		String typeName0 = localElement.c().a();
		String namespace = localElement.b() != null ? localElement.b().b() : localElement.b();
		String typeName = localElement.b() != null && typeName0 != null ? typeName0 : name;
		List<String> docList = documentationLines(localElement.a());
		Component component = componentFactory.updateNode(null, name, namespace, typeName, false, parentComponent,
				docList.toArray(new String[docList.size()]), model, componentsByName);
		if (localElement.a() != null) {
			dispatchContents(localElement.a(), component);
		} else if (localElement.c() != null) {
			dispatchContents(localElement.b(), component);
		}
		return component;
	}

	private boolean isSelfReferential(w element, Component parentComponent) {
		if (element.b() == null) {
			return false;
		}
		if (element.b().a() == null) {
			return false;
		}
		Component c = parentComponent;
		while (c != null) {
			if (element.b().a().equals(c.getType().getLocalPart())) {
				return true;
			}
			c = c.getParent();
		}
		return false;
	}

	public List<Component> getModelGroupContents(S modelGroup,
			Component parentComponent) {
		List<Component> subTreeContents = new ArrayList<Component>();
		List<ab> particles = modelGroup.a();
		for (ab particle : particles) {
			ac term = particle.a();
			if (term instanceof w) {
				w localElement = (w) term;
				// Self-referential children are skipped and only logged, which ends the cycle.
				if (isSelfReferential(localElement, parentComponent)) {
					if (log.isEnabled()) {
						log.log(localElement.b().a()
								+ " references ");
					}
				} else {
					// Children register themselves with the parent, so nothing is added to the
					// returned list here.
					Component childComponent = createLocalElement(localElement,
							parentComponent);
					childComponent.setMinOccurs(particle.b());
					childComponent.setMaxOccurs(particle
							.a());
				}
			} else {
				if (term instanceof T) {
					T groupRef = (T) term;
					getParticleContents(groupRef.a().a(),
							parentComponent);
				} else if (term instanceof S) {
					S nestedGroup = (S) term;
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
	private ar resolveBaseType(ar typeDefinition) {
		ar baseType = null;
		List<ar> simpleTypes = typeDefinition.c_9();
		for (ar type : simpleTypes) {
			baseType = resolveBaseType((ar) type
					.b_6());
		}

		if (baseType == null) {
			if (typeDefinition
					.b_6() != null
					|| typeDefinition.c_5() != null) {
				if (typeDefinition.b().equals(xsdNamespace)) {
					baseType = typeDefinition;
				} else if (typeDefinition.c_5() != null) {
					baseType = resolveBaseType(typeDefinition.c_5());
				} else {
					baseType = resolveBaseType((ar) typeDefinition
							.b_6());
				}
			} else {
				baseType = typeDefinition;
			}

		}
		return baseType;
	}

	/**
	 * Updates the parent in place with its base type and merged documentation, and returns a list
	 * holding just that parent.
	 */
	public List<Component> processComplexType(ar typeDefinition,
			Component parentComponent) {
		List<Component> subTree = new ArrayList<Component>();
		List<String> docList = new ArrayList<String>();
		docList.addAll(Arrays.asList(parentComponent.getDocumentation()));
		for (a_2 documentation : typeDefinition.f_3()) {
			docList.addAll(documentationLines(documentation));
		}

		ar baseType = resolveBaseType(typeDefinition);
		componentFactory.updateNode(parentComponent, parentComponent.getName(), baseType.b(), baseType.a(), false,
				parentComponent.getParent(), docList.toArray(new String[docList.size()]), model, componentsByName);
		subTree.add(parentComponent);
		return subTree;
	}

	public List<Component> getParticleContents(l particle,
			Component parentComponent) {
		List<Component> subTreeContents = new ArrayList<Component>();
		List<String> docList = new ArrayList<String>();
		docList.addAll(Arrays.asList(parentComponent.getDocumentation()));
		for (a_2 documentation : particle.f_3()) {
			docList.addAll(documentationLines(documentation));
		}
		// Documentation from the particle is appended to the parent's existing lines before the
		// contents are read.
		parentComponent.setDocumentation(docList.toArray(new String[docList.size()]));
		k content = particle.a();
		if (particle.a().equals(s.b)) {
			subTreeContents.addAll(createNoContents(particle, parentComponent));
		} else if (particle.a().equals(s.a)) {
			subTreeContents.addAll(resolveTypeContents(particle,
					parentComponent));
		}
		if (content != null) {
			if (content instanceof ar) {
				subTreeContents.addAll(processComplexType((ar) content,
						parentComponent));
			} else if (content instanceof ab) {
				at subParticle = ((ab) content).a();
				if (subParticle instanceof S) {
					S modelGroup = (S) subParticle;
					// This replaces anything added above, and the group call always returns an
					// empty list.
					subTreeContents = getModelGroupContents(modelGroup,
							parentComponent);
				}
			}
		}
		List<e> elements = particle.a();
		for (e element : elements) {
			subTreeContents.add(createElement(element.b(), parentComponent));
		}
		return subTreeContents;
	}

	public List<Component> dispatchContents(av content,
			Component parentComponent) {
		List<Component> subTree;
		if (content instanceof ar) {
			subTree = processComplexType((ar) content, parentComponent);
		} else {
			subTree = getParticleContents((l) content, parentComponent);
		}
		return subTree;
	}

	@Override
	public Schema2 build() {
		// Both indexes must be filled before traversal, since resolveTypeContents reads them.
		collectElementNames(schema);
		indexSchemas(schema);
		List<Component> subTree = new ArrayList<Component>();
		List<w> topElements = schema.e();
		for (w element : topElements) {
			if (element.b().equals(schema.b_3())) {
				// Top-level elements get a null parent.
				subTree.add(createLocalElement(element, null));
			}
		}
		// A component kept by deduplication brings its descendants with it; otherwise all built
		// top-level components are appended to the model.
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

	private void collectElementNames(al xmlSchema) {
		List<an> schemaLines = xmlSchema.d_3();
		for (an line : schemaLines) {
			if (line instanceof ai) {
				ai elementDeclaration = (ai) line;
				List<aj> elements = elementDeclaration.a_11();
				for (aj element : elements) {
					Element element_0 = element.a();
					elementNames.add(element_0.getAttribute("name"));
				}
			}
		}
	}

	private void indexSchemas(al xmlSchema) {
		List<an> schemaLines = xmlSchema.d_3();
		schemasByNamespace = new HashMap<String, al>();
		for (an line : schemaLines) {
			if (line instanceof H) {
				H importDeclaration = (H) line;
				schemasByNamespace.put(importDeclaration.a(), importDeclaration.c());
			}
		}
	}
}

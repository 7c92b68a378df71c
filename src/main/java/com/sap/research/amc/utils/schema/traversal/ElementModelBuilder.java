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
import org.eclipse.d.w;
import org.w3c.dom.Element;

/**
 * Builds components for the top-level elements of one schema document, optionally dropping
 * subtrees that duplicate others.
 */
public class ElementModelBuilder extends AbstractContentBuilder {

	private static Logger log = LoggerFactory.create(SchemaModelConverter.class);

	private al schemaDoc;
	private Schema2 outputModel;
	private List<String> elementNames = new ArrayList<String>();
	private HashMap<String, al> schemasByNamespace;
	private HashMap<QName, Component> elementsByQName;
	private ModelUtils componentFactory;
	private Component rootComponent;
	private NamespaceResolver namespaceResolver;

	public ElementModelBuilder(al schemaDoc, Schema2 outModel, boolean automaticComponent, boolean deduplicateSubtrees) {
		super(schemaDoc, outModel, automaticComponent, deduplicateSubtrees);
		// Both fields are assigned to themselves here, so they stay null unless set elsewhere in
		// the class.
		this.rootComponent = rootComponent;
		this.namespaceResolver = namespaceResolver;
		componentFactory = new ModelUtils();
		elementsByQName = new HashMap<QName, Component>();
	}

	/**
	 * Turns a documentation block into text lines; a null block yields an empty list.
	 */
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
					// Lines from this namespace, or with no namespace, are kept without prefix,
					// and then only when non-empty after trimming.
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
	 * the element name.
	 */
	public Component createElement(b_2 element, Component parentComponent) {
		if (element.a()) {
			element = element.a();
		}
		String name = element.a();
		String namespace;
		if (element.a() == null) {
			namespace = schemaDoc.b_3();
		} else if (element.a().b() == null) {
			namespace = schemaDoc.b_3();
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
		Attribute2 component = (Attribute2) componentFactory.createNode(name, namespace, typeName, true,
				parentComponent, docList.toArray(new String[docList.size()]), outputModel);
		// The node's type is the local name at the end of the derivation chain.
		ar resolvedType = resolveBaseType(element.a());
		component.setType(new QName(resolvedType.a()));
		return component;
	}

	/**
	 * References are followed to their final target; a target without a type is looked up again by
	 * name in this schema.
	 */
	public Component createLocalElement(w localElement, Component parentComponent) {
		if (localElement.a()) {
			while (localElement.a()) {
				localElement = localElement.a();
			}
			if (localElement.b() == null) {
				localElement = schemaDoc.a(localElement.a());
			}
		}
		String name = localElement.a();
		String typeName0 = localElement.c().a();
		String namespace = localElement.b() != null ? localElement.b().b() : localElement.b();
		String typeName = localElement.b() != null && typeName0 != null ? typeName0 : name;
		List<String> docList = documentationLines(localElement.a());
		Component component = componentFactory.createNode(name, namespace, typeName, false, parentComponent,
				docList.toArray(new String[docList.size()]), outputModel);
		List<Component> subTree;
		subTree = null;
		if (localElement.a() != null) {
			subTree = dispatchContents(localElement.a(), component);
		} else if (localElement.c() != null) {
			subTree = dispatchContents(localElement.b(), component);
		}
		// If neither content branch runs, subTree is still null here.
		component.getChildren().addAll(subTree);
		return component;
	}

	/**
	 * True when the element's type name equals the type of the parent or any ancestor, which would
	 * otherwise recurse forever.
	 */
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
				// Self-referential children are skipped and only logged, so the cycle ends at this
				// level.
				if (isSelfReferential(localElement, parentComponent)) {
					if (log.isEnabled()) {
						log.log(localElement.b().a()
								+ " references ");
					}
				} else {
					Component childComponent = createLocalElement(localElement,
							parentComponent);
					childComponent.setMinOccurs(particle.b());
					childComponent.setMaxOccurs(particle
							.a());
					subTreeContents.add(childComponent);
				}
			} else {
				// Group references and nested groups are flattened into this same list under the
				// same parent.
				if (term instanceof T) {
					T groupRef = (T) term;
					subTreeContents
							.addAll(getParticleContents(groupRef.a().a(),
									parentComponent));
				} else if (term instanceof S) {
					S nestedGroup = (S) term;
					subTreeContents.addAll(getModelGroupContents(nestedGroup,
							parentComponent));
				} else {
					// Other term kinds are ignored apart from a log line.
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
				if (typeDefinition.b().equals("http://www.w3.org/2001/XMLSchema")) {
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
	 * Sets the parent's type to the resolved base type; always returns an empty list, adding no
	 * children.
	 */
	public List<Component> applyTypeName(ar typeDefinition,
			Component parentComponent) {
		List<Component> subTree = new ArrayList<Component>(0);
		ar baseType = resolveBaseType(typeDefinition);
		parentComponent.setType(new QName(baseType.b(), baseType.a()));
		return subTree;
	}

	public List<Component> getParticleContents(l particle,
			Component parentComponent) {
		List<Component> subTreeContents = new ArrayList<Component>();
		List<String> docList = new ArrayList<String>();
		for (a_2 documentation : particle.f_3()) {
			docList.addAll(documentationLines(documentation));
		}
		// rootComponent must be set before this runs, otherwise equals is called on null.
		if (!rootComponent.equals(parentComponent)) {
			docList.addAll(Arrays.asList(parentComponent.getDocumentation()));
		}
		k content = particle.a();
		if (content != null) {
			if (content instanceof ar) {
				applyTypeName((ar) content, parentComponent);
			} else if (content instanceof ab) {
				at subParticle = ((ab) content).a();
				if (subParticle instanceof S) {
					S modelGroup = (S) subParticle;
					subTreeContents.addAll(getModelGroupContents(modelGroup,
							parentComponent));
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
			subTree = applyTypeName((ar) content, parentComponent);
		} else {
			subTree = getParticleContents((l) content, parentComponent);
		}
		return subTree;
	}

	@Override
	public Schema2 build() {
		// Both indexes must be filled before elements are created, since creation reads them.
		collectElementNames(schemaDoc);
		indexSchemas(schemaDoc);
		List<Component> subTree = new ArrayList<Component>();
		List<w> topElements = schemaDoc.e();
		for (w element : topElements) {
			// Only top-level elements whose namespace matches the schema's own are built.
			if (element.b().equals(schemaDoc.b_3())) {
				subTree.add(createLocalElement(element, rootComponent));
			}
		}
		// A component kept by deduplication brings all its descendants with it; without
		// deduplication the model is returned unchanged.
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
	 * Records the name attribute of each element declaration line, in document order.
	 */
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

	/**
	 * Maps each import's namespace to its schema; a repeated namespace keeps the last one.
	 */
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

package eu.garvatia.project;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.inmemory.DecoratedInMemoryStore;
import eu.garvatia.project.graph.inmemory.InMemoryStore;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.AttributeBuilder;
import eu.garvatia.project.objects.AttributePathDecorator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads an XML Schema into a graph: one attribute per element or attribute declaration, labelled
 * with its name and typed with its declared type, the nested declarations as sub-attributes, and
 * the top-level elements as roots under ROOT (provenance ROOT/a/b). A named type already on the
 * current path is not expanded again, so recursive schemas end.
 */
public class XSDParser {

	private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

	/** Global declarations by kind ("element", "complexType", "group", ...) and local name. */
	private final Map<String, Element> globals = new HashMap<String, Element>();
	private final String name;

	private XSDParser(Element schema, String name) {
		this.name = name;
		for (Element child : children(schema)) {
			// Keyed by kind and name, e.g. "complexType BookType". A later declaration of the same
			// kind and name replaces an earlier one.
			globals.put(child.getLocalName() + " " + child.getAttribute("name"), child);
		}
	}

	public static NisbGraph parseXSD(String xsdFilePath, String name) {
		Element schema;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Needed for getLocalName and getNamespaceURI; without it getLocalName gives null and
			// no child passes the namespace test.
			factory.setNamespaceAware(true);
			schema = factory.newDocumentBuilder().parse(new File(xsdFilePath)).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot read schema " + xsdFilePath, e);
		}
		XSDParser parser = new XSDParser(schema, name);
		DecoratedInMemoryStore graph = new DecoratedInMemoryStore();
		graph.getMetaData().setName(name);
		// Writable only while it is being built; the graph is returned read-only.
		graph.setModifiable(true);
		List<Attribute> roots = new ArrayList<Attribute>();
		for (Element child : children(schema)) {
			if (child.getLocalName().equals("element")) {
				// Each top-level element starts with an empty path and no types seen.
				roots.add(graph.addObject(parser.attribute(child, "", new HashSet<String>())));
			}
		}
		for (Attribute root : roots) {
			// Run after all roots are stored, so each decorator wraps the graph's own copy of its
			// root.
			graph.addObject(new AttributePathDecorator(root, (Attribute) graph.getObject(InMemoryStore.ROOT), graph));
		}
		graph.setModifiable(false);
		return graph;
	}

	/**
	 * Builds the attribute of an element or attribute declaration and, below it, those of the
	 * declarations its type holds.
	 */
	private Attribute attribute(Element decl, String path, Set<String> typesOnPath) {
		// Copied so that siblings do not see each other's types; only the ancestors of a
		// declaration count.
		Set<String> onPath = new HashSet<String>(typesOnPath);
		boolean expand = true;
		if (decl.hasAttribute("ref")) {
			// A reference is looked up among global declarations of the same kind, e.g. ref
			// "xs:book" on an element looks up "element book".
			String ref = decl.getLocalName() + " " + localName(decl.getAttribute("ref"));
			decl = globals.get(ref);
			if (decl == null) {
				throw new IllegalArgumentException("Unknown reference " + ref);
			}
			// False when this reference is already on the path, so a recursive reference is
			// labelled but not expanded.
			expand = onPath.add(ref);
		}
		String label = decl.getAttribute("name");
		// E.g. path "/library" and label "book" give "/library/book", and provenance
		// "books_0/library/book" for name "books_0".
		String prov = path + "/" + label;
		AttributeBuilder builder = new AttributeBuilder().label(label).type(decl.getAttribute("type")).provenance(name + prov);
		Element type = globals.get("complexType " + localName(decl.getAttribute("type")));
		if (type == null) {
			// No named complex type (a built-in type such as "xs:string", or an inline type): the
			// declaration itself is searched for nested declarations.
			type = decl;
		} else {
			// "&=" still runs add, so the type is recorded even when the reference has already
			// stopped expansion.
			expand &= onPath.add("complexType " + type.getAttribute("name"));
		}
		if (expand) {
			List<Element> declarations = new ArrayList<Element>();
			collect(type, declarations);
			for (Element child : declarations) {
				builder.subAttribute(attribute(child, prov, onPath));
			}
		}
		return builder.build();
	}

	/**
	 * Gathers the element and attribute declarations nested in a type, through model groups,
	 * content models and extended base types.
	 */
	private void collect(Element node, List<Element> declarations) {
		for (Element child : children(node)) {
			switch (child.getLocalName()) {
			case "element":
			case "attribute":
				declarations.add(child);
				break;
			case "extension":
				// The base type's declarations come first, then those the extension adds.
				Element base = globals.get("complexType " + localName(child.getAttribute("base")));
				if (base != null) {
					collect(base, declarations);
				}
				collect(child, declarations);
				break;
			case "group":
			case "attributeGroup":
				// An unresolved group reference is skipped, while an unresolved element reference
				// throws.
				Element group = child.hasAttribute("ref") ? globals.get(child.getLocalName() + " " + localName(child.getAttribute("ref"))) : child;
				if (group != null) {
					collect(group, declarations);
				}
				break;
			case "complexType":
			case "sequence":
			case "choice":
			case "all":
			case "complexContent":
			case "simpleContent":
			case "restriction":
				collect(child, declarations);
				break;
			// Other kinds, such as annotation or simpleType, hold no declarations of interest.
			default:
				break;
			}
		}
	}

	private static String localName(String qName) {
		// With no prefix, indexOf gives -1 and the whole name is kept, e.g. "string" stays
		// "string" and "xs:string" gives "string".
		return qName.substring(qName.indexOf(':') + 1);
	}

	private static List<Element> children(Element parent) {
		List<Element> result = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			// Text, comments and elements of other namespaces are skipped.
			if (n instanceof Element && XSD_NS.equals(n.getNamespaceURI())) {
				result.add((Element) n);
			}
		}
		return result;
	}
}

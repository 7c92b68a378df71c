/*
 * Parses line-based triples into a NisbGraph, where each line holds a subject and predicate in
 * angle brackets, an object in angle brackets or quotes, and a final period. parseStream groups
 * each line's predicate and value under its subject URI, and populateNisbGraph turns each subject
 * into a builder only after the whole input is read. It then reads metadata and top-level children
 * from the root subject and builds concrete attributes, then name and reference decorators. Next
 * it links sub-attributes, re-parents the root children, and lastly builds correspondences,
 * concepts and micro-mappings. currentGraph is used only to resolve reference decorators, and the
 * shorter overloads pass the target graph for it.
 */
package eu.garvatia.project.graph.serialization;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.PREDICATE;
import eu.garvatia.project.graph.TYPE;
import eu.garvatia.project.graph.inmemory.DecoratedInMemoryStore;
import eu.garvatia.project.graph.inmemory.InMemoryStore;
import eu.garvatia.project.graph.visitor.AttributeVisitor;
import eu.garvatia.project.graph.visitor.ConcreteVizAdapter;
import eu.garvatia.project.objects.AbstractNisbObjectBuilder;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.AttributeBuilder;
import eu.garvatia.project.objects.AttributeNameDecorator;
import eu.garvatia.project.objects.AttributePathDecorator;
import eu.garvatia.project.objects.AttributeReferenceDecorator;
import eu.garvatia.project.objects.Hash;
import eu.garvatia.project.objects.NisbObject;
import eu.garvatia.project.objects.NisbObjectBuilder;
import eu.garvatia.project.objects.NisbObjectBuilder.Property;
import eu.garvatia.project.objects.NisbObjectFactory;
import eu.garvatia.project.objects.NisbUri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RdfFileParser {
	/**
	 * Group 1 is the subject, group 2 the predicate, group 4 a bracketed object and group 5 a
	 * quoted literal; exactly one blank separates the fields, while blanks around the line and
	 * before the final period are optional.
	 */
	private static String LINE_PATTERN = "^\\p{Blank}*<(.*)>\\p{Blank}<(.*)>\\p{Blank}(<(.*)>|\"(.*)\")\\p{Blank}*\\.\\p{Blank}*$";
	private static String COMMENT_PATTERN = "^\\p{Blank}*#.*$";
	/**
	 * Each matcher is compiled once and reset for every line, and both are static and shared by
	 * all calls.
	 */
	private static Matcher lineMatcher = Pattern.compile(LINE_PATTERN).matcher("");
	private static Matcher commentMatcher = Pattern.compile(COMMENT_PATTERN).matcher("");

	/**
	 * Reads a file and creates a corresponding graph based on it content.
	 * 
	 * @param file
	 * @param graph
	 * @throws FileNotFoundException
	 * @throws IOException
	 */

	public static void parseFile(File file, NisbGraph graph, NisbGraph currentGraph)
			throws FileNotFoundException, IOException {
		if (!file.exists()) {
			throw new FileNotFoundException("Couldn't find file " + file.getAbsolutePath());
		}

		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			parseStream(graph, reader, currentGraph);
		}
	}

	/**
	 * Reads a file and creates a corresponding graph based on it content.
	 * 
	 * @param file
	 * @param graph
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static void parseFile(File file, NisbGraph graph) throws FileNotFoundException, IOException {
		parseFile(file, graph, graph);
	}

	/**
	 * Reads content/text and creates a corresponding graph based on it.
	 * 
	 * @param graph
	 * @param reader
	 * @throws IOException
	 */
	public static void parseStream(NisbGraph graph, BufferedReader reader) throws IOException {
		parseStream(graph, reader, graph);
	}

	/**
	 * Reads content/text and creates a corresponding graph based on it.
	 * 
	 * @param graph
	 * @param reader
	 * @throws IOException
	 */
	public static void parseStream(NisbGraph graph, BufferedReader reader, NisbGraph currentGraph) throws IOException {

		Map<String, List<Property>> predicateMap = new HashMap<String, List<Property>>();

		int lineIndex = 0;
		// Reads to the end of the stream, also where input arrives slowly, as from a pipe.
		while (true) {
			// The index is counted before each read, so the first line is 1, and blank and comment
			// lines count too, which matches the numbers an editor shows.
			lineIndex++;
			String line = null;
			try {
				line = reader.readLine();
				if (line == null)
					break;
				if (isActiveLine(line)) {
					String[] triple = processLine(line.trim());
					addProperty(triple[0], triple[1], triple[2], predicateMap);
				}
			} catch (IllegalArgumentException e) {
				// Both kinds of error are rethrown as IllegalArgumentException carrying the line
				// number and raw text, and the graph is left untouched because population only
				// starts after the loop.
				throw new IllegalArgumentException("in line " + lineIndex + " " + e.getMessage() + "--" + line);
			} catch (NullPointerException e) {
				throw new IllegalArgumentException("in line " + lineIndex + " " + e.getMessage() + "--" + line);
			}
		}

		populateNisbGraph(predicateMap, graph, currentGraph);
	}

	public static boolean isActiveLine(String line) {
		if (line == null || line.trim().isEmpty() || commentMatcher.reset(line).matches())
			return false;
		return true;
	}

	protected static void populateNisbGraph(Map<String, List<Property>> predicateMap, NisbGraph graph,
			NisbGraph currentGraph) {
		Map<Hash, NisbObjectBuilder<? extends NisbObject>> objectBuilders = new HashMap<Hash, NisbObjectBuilder<? extends NisbObject>>();
		// Attributes and root links are added while the graph is marked modifiable, and it is set
		// back to false before the other object types are built.
		graph.setModifiable(true);
		// This call must run before the builder loop, because it removes the root subject from the
		// map so that no builder is made for it; the input must contain that subject.
		List<String> rootChildren = extractRootChildren(predicateMap, graph);
		for (String uri : predicateMap.keySet()) {
			try {
				// Builders are keyed by the hash parsed from the URI, and a URI that fails to
				// parse or build is reported on stderr and skipped.
				objectBuilders.put(new Hash(NisbUri.parseUri(uri).getHash()),
						NisbObjectFactory.createNisbObject(uri, predicateMap.get(uri)));
			} catch (RuntimeException e) {

				System.err.println("Error in uri: " + uri + " err=" + e);
			}
		}

		createAttributes(objectBuilders, graph, currentGraph);
		// The root list is emptied, then each root child is wrapped in file order in a path
		// decorator under the ROOT attribute, and the cast requires graph to be a
		// DecoratedInMemoryStore.
		graph.getRootAttributes().clear();
		for (String rootChild : rootChildren) {
			Attribute child = (Attribute) graph.getObject(rootChild);
			if (child != null)
				graph.addObject(new AttributePathDecorator(child, (Attribute) graph.getObject(InMemoryStore.ROOT),
						((DecoratedInMemoryStore) graph)));
			else
				assert false : " cant find one of the roots " + rootChild;
		}
		graph.setModifiable(false);
		// Because of this order, each builder's populateUsingGraph sees all attributes plus every
		// object of the types built before it.
		createObjects(objectBuilders, graph, TYPE.CORRESPONDENCE);
		createObjects(objectBuilders, graph, TYPE.CONCEPT);
		createObjects(objectBuilders, graph, TYPE.MICRO_MAPPING);
	}

	protected static void createObjects(Map<Hash, NisbObjectBuilder<? extends NisbObject>> objectBuilders,
			NisbGraph graph, TYPE type) {
		for (Hash hash : objectBuilders.keySet()) {
			if (hash.getType() == type) {
				AbstractNisbObjectBuilder<?> builder = (AbstractNisbObjectBuilder<?>) objectBuilders.get(hash);
				builder.populateUsingGraph(graph);
				graph.addObject(builder.build());
			}
		}

	}

	protected static void createAttributes(Map<Hash, NisbObjectBuilder<? extends NisbObject>> objectBuilders,
			NisbGraph graph, NisbGraph currentGraph) {
		Map<Hash, Set<Hash>> parentHashToChildHashes = new HashMap<Hash, Set<Hash>>();
		List<AttributeBuilder> nameDecorators = new ArrayList<AttributeBuilder>();
		List<AttributeBuilder> refDecorators = new ArrayList<AttributeBuilder>();
		// Concrete attributes go in first because both decorator kinds look up their wrapped
		// attribute by hash, and sub-attribute links come last, once every attribute exists.
		createConcreteAttributes(objectBuilders, graph, parentHashToChildHashes, nameDecorators, refDecorators);

		createNameDecorators(graph, nameDecorators);
		createReferenceDecorators(graph, currentGraph, refDecorators);
		buildParentChildRelationship(graph, parentHashToChildHashes);
	}

	protected static void buildParentChildRelationship(NisbGraph graph, Map<Hash, Set<Hash>> childMap) {
		graph.acceptVisitor(new ConcreteVizAdapter(new AttributeVisitor() {

			@Override
			public void visit(Attribute parentAttr) {
				// Decorators have no sub-attributes of their own to link.
				if (parentAttr.attributeType().isDecorator())
					return;

				assert parentAttr != null : "cant have null attributes";
				assert parentAttr.getHash() != null : "cant have attributes with null hashes";

				// The loop iterates the set recorded in createConcreteAttributes directly, so
				// every concrete attribute in the graph needs an entry in childMap.
				for (Hash subAttrHash : childMap.get(parentAttr.getHash())) {
					assert subAttrHash != null : "cant have null hashes";
					Attribute subAttr = (Attribute) graph.getObject(subAttrHash);
					assert subAttr != null : " cant find son " + subAttrHash + " of object " + parentAttr;
					parentAttr.getSubAttributes().add(subAttr);
				}
			}

		}));
	}

	protected static void createReferenceDecorators(NisbGraph graph, NisbGraph currentGraph,
			List<AttributeBuilder> refDecorators) {
		for (AttributeBuilder refBuilder : refDecorators) {

			// The type string is the reference prefix, one separator character and then the
			// concrete attribute's hash, so with a 3-character prefix substring(4) keeps the hash;
			// the lookup goes to currentGraph.
			NisbObject concreteAttr = currentGraph.getObject(new Hash(
					refBuilder.getType().substring(Attribute.AttributeType.REFERENCE_DECORATOR.getDecPrefix().length() + 1),
					TYPE.ATTRIBUTE));
			assert concreteAttr != null : "The concrete attr of exact concept with hash " + refBuilder.hash()
					+ " doesn't exist in the current graph";
			graph.addObject(new AttributeReferenceDecorator((Attribute) concreteAttr));
		}
	}

	protected static void createNameDecorators(NisbGraph graph, List<AttributeBuilder> nameDecorators) {
		for (AttributeBuilder nameDecBuilder : nameDecorators) {

			NisbObject nObject = graph.getObject(new Hash(
					nameDecBuilder.getType().substring(Attribute.AttributeType.NAME_DECORATOR.getDecPrefix().length() + 1),
					TYPE.ATTRIBUTE));
			assert nObject != null : "The concrete attr of " + nameDecBuilder.hash() + " doesn't exist";

			// Provenance is the parent path, one separator and the label, and the tail is cut off:
			// provenance a/b/name with label name keeps 8 - 4 - 1 = 3 characters, giving a/b.
			graph.addObject(new AttributeNameDecorator(nameDecBuilder.getLabel(),
					nameDecBuilder.getProvenance().substring(0,
							nameDecBuilder.getProvenance().length() - nameDecBuilder.getLabel().length() - 1),
					(Attribute) nObject));
		}
	}

	protected static void createConcreteAttributes(Map<Hash, NisbObjectBuilder<? extends NisbObject>> objectBuilders,
			NisbGraph graph, Map<Hash, Set<Hash>> parentHashToChildHashes, List<AttributeBuilder> nameDecorators,
			List<AttributeBuilder> refDecorators) {
		for (Hash hash : objectBuilders.keySet()) {// first create the concrete
													// attributes
			if (hash.getType() == TYPE.ATTRIBUTE) {
				AttributeBuilder attr = (AttributeBuilder) objectBuilders.get(hash);
				// The name-decorator prefix is tested before the reference prefix, and any other
				// type, or an empty one, makes a concrete attribute.
				if (attr.getType() != null && !attr.getType().isEmpty() && attr.getType()
						.startsWith(Attribute.AttributeType.NAME_DECORATOR.getDecPrefix())) {
					nameDecorators.add(attr);
				} else {
					if (attr.getType() != null && !attr.getType().isEmpty() && attr.getType()
							.startsWith(Attribute.AttributeType.REFERENCE_DECORATOR.getDecPrefix())) {
						refDecorators.add(attr);
					} else {
						// Child hashes are saved before the sub-attributes are cleared, and
						// buildParentChildRelationship adds the children back once every attribute
						// is built.
						parentHashToChildHashes.put(hash, attr.getMappedObjects());
						attr.clearSubAttributes();
						Attribute attribute = attr.build();
						assert attribute != null;
						graph.addObject(attribute);
					}
				}

			}

		}
	}

	private static List<String> extractRootChildren(Map<String, List<Property>> predicateMap, NisbGraph graph) {
		List<String> rootChildren = new ArrayList<String>();
		List<Property> rootProps = predicateMap.remove("nisb://" + InMemoryStore.ROOT.get() + "/");
		for (Property prop : rootProps)
			switch (prop.getPred()) {
			case FORMAT_VERSION:
				// A non-numeric version throws NumberFormatException, which parseStream neither
				// catches nor wraps.
				graph.getMetaData().setVersion(Integer.parseInt(prop.getVal()));
				break;
			case SUB_ATTR:
				rootChildren.add(prop.getVal());
				break;
			case LABEL:
				graph.getMetaData().setName(prop.getVal());
				break;
			case TIME_STAMP:
				graph.getMetaData().setTimeStamp(prop.getVal());
				break;
			default:
				break;
			}
		return rootChildren;
	}

	public static String[] processLine(String line) {
		lineMatcher.reset(line);
		// For <a> <b> "c" . group 4 is null, so the result is {a, b, c}, while an empty <> object
		// yields an empty string from group 4.
		if (lineMatcher.matches())
			return new String[] { lineMatcher.group(1), lineMatcher.group(2),
					lineMatcher.group(4) == null ? lineMatcher.group(5) : lineMatcher.group(4) };
		throw new IllegalArgumentException(
				"this line " + line + " cannot be split by this exr: " + lineMatcher.pattern().pattern());
	}

	private static void addProperty(String subject, String predicate, String value,
			Map<String, List<Property>> predicateMap) {
		List<Property> props = null;
		if (!predicateMap.containsKey(subject)) {
			props = new ArrayList<Property>();
			predicateMap.put(subject, props);
		} else {
			props = predicateMap.get(subject);
		}
		// An unknown predicate aborts the whole parse instead of being skipped.
		PREDICATE pred = PREDICATE.getPredicate(predicate);
		if (pred == PREDICATE.UNKNOWN)
			throw new IllegalArgumentException("Unknown predicate " + predicate);

		props.add(new Property(pred, value));
	}
}

/*
 * Static helpers for attribute graphs: reading a graph from a path, File or Reader into a
 * DecoratedInMemoryStore through RdfFileParser, walking attribute trees with an AttributeTraveller
 * and anonymous visitors, and building concepts from attributes through NisbObjectFactory.
 * Visitors hand results back through captured final locals (a StringBuilder, a result set or a
 * one-element array), because anonymous classes cannot assign to outer variables. The printing
 * helpers write a Printer's print output followed by its separator for each visited object, mostly
 * to System.err. The deprecated methods only forward to graph.getUtils().
 */
package eu.garvatia.project.graph;

import eu.garvatia.project.graph.inmemory.AttributeTraveller;
import eu.garvatia.project.graph.inmemory.DecoratedInMemoryStore;
import eu.garvatia.project.graph.inmemory.InMemoryStore;
import eu.garvatia.project.graph.serialization.RdfFileParser;
import eu.garvatia.project.graph.visitor.AttributeVisitor;
import eu.garvatia.project.graph.visitor.CorrespondanceVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.AttributeDecorator;
import eu.garvatia.project.objects.AttributePathDecorator;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.NisbObject;
import eu.garvatia.project.objects.NisbObjectFactory;
import eu.garvatia.project.objects.printer.Printer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapters to existing code to get the functionalities without having to share
 * the same interface.
 */
public final class Utils {

	/**
	 * Returns the sub-attributes reachable from the provided attributes.
	 * Ignores cycles.
	 */
	public static Set<Attribute> removeCycles(final Set<Attribute> attributes) {
		// Each root starts with an empty visited set, so a path seen under one root does not hide
		// attributes under another. The roots themselves are added only when some root reaches
		// them as a sub-attribute, and the shared HashSet keeps a single copy of attributes
		// reachable from several roots.
		final Set<Attribute> result = new HashSet<>();
		for (final Attribute attribute : attributes) {
			result.addAll(collectAcyclicSubAttributes(attribute,
					new HashSet<Attribute>()));
		}

		return result;
	}

	// Collects sub-attributes recursively, skipping those already on the current path.
	private static Set<Attribute> collectAcyclicSubAttributes(
			final Attribute attribute, final Set<Attribute> visited) {
		final Set<Attribute> result = new HashSet<Attribute>();

		// The attribute is marked before its children are checked, so an attribute listed among
		// its own sub-attributes counts as a cycle.
		visited.add(attribute);
		final Set<Attribute> cycleAttributes = new HashSet<>(
				attribute.getSubAttributes());
		// Keeps only the children already on the current path. Example: for A -> B -> A, at B
		// visited is {A, B} and B's children are {A}, so A is dropped and the recursion stops
		// there.
		cycleAttributes.retainAll(visited);
		final Set<Attribute> subAttributes = new HashSet<>(attribute.getSubAttributes());
		subAttributes.removeAll(cycleAttributes);

		final Set<Attribute> acyclicAttributes = new HashSet<Attribute>(cycleAttributes.size());
		acyclicAttributes.addAll(subAttributes);
		// The children that remain are all part of the result, whether or not they have children
		// of their own.
		result.addAll(acyclicAttributes);

		for (final Attribute subAttr : subAttributes) {
			// Each child gets its own copy of the path, so siblings do not block one another. An
			// attribute reachable through two branches is walked once per branch, so the work
			// grows with the number of distinct paths, not with the number of attributes.
			result.addAll(collectAcyclicSubAttributes(subAttr,
					new HashSet<Attribute>(visited)));
		}

		return result;
	}

	/**
	 * Prints each root's tree in turn; the visit order inside a tree is whatever
	 * AttributeTraveller.traverse produces.
	 */
	public static void printAttrTree(final Set<Attribute> roots,
			final Printer<Attribute> printer) {
		for (final Attribute root : roots) {
			printAttrTree(root, printer);
		}
	}

	/**
	 * Same loop as the Printer overload, but each tree is limited to maxDepth and printed indented
	 * to System.out.
	 */
	public static void printAttrTree(final Set<Attribute> roots,
			final int maxDepth) {
		for (final Attribute root : roots) {
			printAttrTree(root, maxDepth);
		}
	}

	public static void printAttrTree(final Attribute root,
			final Printer<Attribute> printer) {
		final AttributeVisitor visitor = new AttributeVisitor() {
			@Override
			public void visit(Attribute attribute) {
				System.err.print(printer.print(attribute));
				System.err.print(printer.separator());
			}
		};
		(new AttributeTraveller(visitor)).traverse(root);
	}

	/**
	 * Indents by two spaces for every consecutive decorator ancestor found by following getFather.
	 * Example: if the father and grandfather are decorators but the next father is not, the loop
	 * runs twice and prints four spaces before the attribute.
	 */
	public static void printAttrTree(final Attribute root, final int maxDepth) {
		final AttributeVisitor visitor = new AttributeVisitor() {
			@Override
			public void visit(Attribute attribute) {
				// Every attribute the traveller visits is cast to AttributePathDecorator, so the
				// traversal must only hand over path-decorated attributes.
				AttributePathDecorator decAttribute = (AttributePathDecorator) attribute;
				StringBuilder tabs = new StringBuilder();
				while (decAttribute.getFather() != null && decAttribute.getFather().attributeType().isDecorator()) {
					decAttribute = (AttributePathDecorator) decAttribute.getFather();
					tabs.append("  ");
				}
				tabs.append(attribute);
				System.out.println(tabs.toString());
			}
		};
		new AttributeTraveller(visitor).traverse(root, maxDepth);
	}
	
	
	/**
	 * Builds a newline-separated tree string in which each level is shown as "|--".
	 */
	public static String attTreeToString(final Attribute root) {
		return attTreeToString(root, new Printer() {
			
			@Override
			public String separator() {
				return "\n";
			}
			
			@Override
			public String print(NisbObject object){
				return toTreeString((Attribute)object);
			}
			
			public String toTreeString(Attribute attribute){
				Attribute current = attribute;
				String tabs="";
				// Unlike the indent loop in printAttrTree, this test looks at the current
				// attribute itself. Example: a path decorator whose father is not a path decorator
				// gets exactly one "|--".
				while(current.attributeType()==Attribute.AttributeType.PATH_DECORATOR){
					current = ((AttributePathDecorator) current).getFather();
					tabs+="|--";
				}
				return tabs+attribute;
			}
		});
	}
	
	public static String attTreeToString(final Attribute root,
			final Printer<Attribute> printer) {
		final StringBuilder builder = new StringBuilder();
		// The string always starts with a newline and ends with one separator after the last
		// object; with no visits it is just "\n".
		builder.append("\n");
		final AttributeVisitor visitor = new AttributeVisitor() {
			@Override
			public void visit(Attribute attribute) {
				builder.append(printer.print(attribute));
				builder.append(printer.separator());
			}
		};
		(new AttributeTraveller(visitor)).traverse(root);
		return builder.toString();
	}

	public static NisbGraph readGraph(final String filePathString)
			throws FileNotFoundException, IOException {
		// Goes through the File overload, so the graph's metadata name becomes the file name.
		File file = new File(filePathString);
		return readGraph(file);
	}

	public static NisbGraph readGraph(final Reader targetReader)
			throws FileNotFoundException, IOException {

		// Unlike the File overload, no metadata name is set here, because a Reader has no file
		// name.
		final DecoratedInMemoryStore targetGraph = new DecoratedInMemoryStore();

		final BufferedReader sourceStream = new BufferedReader(targetReader);
		RdfFileParser.parseStream(targetGraph, sourceStream);

		return targetGraph;
	}

	public static NisbGraph readGraph(final File file) throws IOException {
		final InMemoryStore graph = new DecoratedInMemoryStore();
		RdfFileParser.parseFile(file, graph);
		// The name is set only after parsing succeeds; an IOException from the parser leaves no
		// graph to return.
		graph.getMetaData().setName(file.getName());
		return graph;
	}

	/**
	 * Creates a concept for each of the provided attributes and returns the
	 * number of concepts created.
	 */
	public static int createTrivialConceptsForAttributes(
			final Collection<Attribute> attributes, final NisbGraph graph) {
		int counter = 0;
		for (final Attribute attribute : attributes) {
			createTrivialConceptForAttribute(graph, attribute);
			// The counter goes up once per element iterated, whatever addObject does with
			// duplicates.
			counter++;
		}
		return counter;
	}

	public static void createTrivialConceptForAttribute(final NisbGraph graph,
			final Attribute attribute) {
		graph.addObject(createConceptFromAttribute(attribute));
	}

	public static NisbObject createConceptFromAttribute(
			final Attribute attribute) {
		final Set<Attribute> atts = new HashSet<Attribute>(
				attribute.getSubAttributes());
		// The concept holds the attribute plus its direct sub-attributes only, with no deeper
		// levels. Example: A with sub-attributes {B, C} gives members {A, B, C}.
		atts.add(attribute);
		return NisbObjectFactory.createConcept(
				attribute.getLabel(), atts, true);
	}

	public static <T extends NisbObject> String printCollectionUris(
			Collection<T> objects) {
		// Every URI is followed by a comma, including the last; an empty collection gives "".
		final StringBuilder builder = new StringBuilder();
		for (final NisbObject object : objects) {
			builder.append(object.getUri()).append(",");
		}
		return builder.toString();
	}

	public static <T extends Attribute> String printAttributeLabels(
			Collection<T> objects) {
		// Sorts a copy, so the caller's collection keeps its order. Example: labels "b" and "a"
		// give "a,b,".
		final List<T> list = new ArrayList<T>(objects);
		Collections.sort(list, new Comparator<T>() {
			@Override
			public int compare(T t0, T t1) {
				return t0.getLabel().compareTo(t1.getLabel());
			}
		});
		final StringBuilder builder = new StringBuilder();
		for (final Attribute object : list) {
			builder.append(object.getLabel()).append(",");
		}
		return builder.toString();
	}

	/**
	 * This and the following deprecated methods delegate to the graph's own utilities and add no
	 * logic of their own.
	 */
	@Deprecated
	public static void printGraph(final NisbGraph graph) {
		graph.getUtils().print();
	}

	@Deprecated
	public static void printGraph(final NisbGraph graph,
			final OutputStream outStream) {
		graph.getUtils().print(new PrintWriter(outStream));
	}

	@Deprecated
	public static void printGraph(final NisbGraph graph, final Writer writer) {
		graph.getUtils().print(writer);
	}

	@Deprecated
	public static void printToFile(final NisbGraph graph,
			final String filePath) throws IOException {
		// The file is closed once the graph is printed.
		graph.getUtils().printToFile(filePath);
	}

	@Deprecated
	public static Set<NisbObject> regexSearch(final NisbGraph graph,
			final String regex) {
		return graph.getUtils().regexSearch(regex);
	}

	@Deprecated
	public static GraphCompare.CompareResult compareGraphs2(
			final NisbGraph graph1, final NisbGraph graph2) {
		return graph1.getUtils().compareTo(graph2);
	}

	@Deprecated
	public static List<String> compareGraphs(final NisbGraph graph1,
			final NisbGraph graph2) {
		return graph1.getUtils().compareToReturnStrings(graph2);
	}

	@Deprecated
	public static NisbGraph union(NisbGraph... graphs) {
		// The result is a new DecoratedInMemoryStore into which all the given graphs are merged.
		final NisbGraph result = new DecoratedInMemoryStore();
		result.getUtils().uniteWith(graphs);
		return result;
	}

	@Deprecated
	public static long countGraphAttrs(final NisbGraph graph) {
		return graph.getUtils().countAttributes();
	}

	@Deprecated
	public static Map<Attribute, Set<Attribute>> getChildToParents(
			final NisbGraph graph) {
		return graph.getUtils().getChildToParents();
	}

	@Deprecated
	public static Set<Attribute> getRootAttributes(final NisbGraph graph) {
		return graph.getUtils().getRootAttributes();
	}

	@Deprecated
	public static NisbGraph unionLeft(NisbGraph graph1, NisbGraph graph2) {
		// Merges into graph1 itself and returns that same instance, not a new graph.
		graph1.getUtils().uniteWith(graph2);
		return graph1;
	}

	@Deprecated
	public static int countConcreteAttrs(final NisbGraph graph) {
		return graph.getUtils().countConcreteAttributes();
	}

	public static Set<Attribute> getAllAttributesAtDepth(final NisbGraph graph,
			final int maxDepth) {
		// Collects every attribute the traveller visits from each root up to maxDepth; the HashSet
		// keeps one copy of attributes shared by several roots.
		final HashSet<Attribute> result = new HashSet<Attribute>();
		for (final Attribute root : graph.getRootAttributes()) {
			final AttributeTraveller traveller = new AttributeTraveller(
					new AttributeVisitor() {
						@Override
						public void visit(final Attribute attribute) {
							result.add(attribute);
						}
					});
			traveller.traverse(root, maxDepth);
		}
		return result;
	}

	public static long countAttrs(final NisbGraph graph) {
		// A one-element array lets the anonymous visitor increment a count that the method can
		// return afterwards.
		final long[] counter = new long[1];
		graph.acceptVisitor(new AttributeVisitor() {
			@Override
			public void visit(final Attribute attribute) {
				counter[0]++;
			}
		});
		return counter[0];
	}

	/**
	 * Prints each attribute as (its type|decorated type|decorated's decorated type), with "--"
	 * where the chain of decorators ends, then its provenance and, after a tab, the provenance of
	 * its concrete decorated attribute.
	 */
	public static void printAllAtt(final NisbGraph graph, final String label) {
		System.err.println("************Attrs" + label + "***************");
		Utils.printAttrTree(graph.getRootAttributes(),
				new Printer() {

					@Override
					public String separator() {
						return "\n";
					}

					@Override
					public String print(NisbObject object) {
						return describe((Attribute) object);
					}

					public String describe(Attribute attr) {
						Attribute father = null;
						Attribute grandFather = null;

						if (attr.attributeType().isDecorator()) {
							father = ((AttributeDecorator) attr)
									.getDecorated();
						}
						if (father != null && father.attributeType().isDecorator()) {
							grandFather = ((AttributeDecorator) father)
									.getDecorated();
						}
						String fatherType = father != null ? father
								.attributeType().toString() : "--";
						String grandFatherType = grandFather != null ? grandFather
								.attributeType().toString() : "--";
						// The final cast to AttributeDecorator requires every visited attribute to
						// be a decorator.
						return "(" + attr.attributeType() + "|"
								+ fatherType + "|" + grandFatherType + ")" + attr.getProvenance() +"\t"
								+ ((AttributeDecorator) attr).getConcreteDecorated().getProvenance();

					}
		});
		System.err.println("************Attrs" + label + "DONE ***************");
	}

	public static void printAllAtt(final NisbGraph graph) {
		// Starts from the sub-attributes of the store's ROOT object rather than from
		// getRootAttributes, printing each attribute's toString.
		Utils.printAttrTree(
				((Attribute) graph.getObject(InMemoryStore.ROOT)).getSubAttributes(),
				new Printer() {

					@Override
					public String separator() {
						return "\n";
					}

					@Override
					public String print(NisbObject object) {
						return describe((Attribute) object);
					}

					public String describe(Attribute attribute) {
						return attribute.toString();

					}
		});
	}

	public static void printAllCorrs(final NisbGraph targetGraph,
			final String graphLabel) {
		// Brackets the listing with labelled header and footer lines on System.err.
		System.err.println("***** " + graphLabel);
		printAllCorrs(targetGraph);
		System.err.println("***** " + graphLabel + " DONE");
	}

	public static void printAllCorrs(final NisbGraph targetGraph) {
		printAllCorrs(targetGraph, new Printer() {

			@Override
			public String separator() {
				return "\n";
			}

			@Override
			public String print(NisbObject object) {
				
				return describe((Correspondence) object);
			}

			public String describe(Correspondence component) {
				// Each correspondence is shown as its left side's provenance, "-->>", then its
				// right side's provenance.
				return component.getLeft().getProvenance() + "-->>"
						+ component.getRight().getProvenance();
			}

		});
	}

	public static void printAllCorrs(final NisbGraph targetGraph,
			final Printer<Correspondence> printer) {
		// The graph drives the traversal and calls this visitor once for each correspondence it
		// holds.
		targetGraph.acceptVisitor(new CorrespondanceVisitor() {

			@Override
			public void visit(Correspondence component) {
				System.err.print(printer.print(component));
				System.err.print(printer.separator());
			}
		});

	}

	public static boolean pathInPath(final NisbGraph evaluatedGraph,
			boolean printPath) {
		return false;
	}

}

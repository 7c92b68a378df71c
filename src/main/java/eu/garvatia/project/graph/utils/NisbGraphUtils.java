/*
 * Wraps one NisbGraph and answers questions about it by running a visitor over the graph and
 * reading the visitor's result. The questions cover counts of attributes, concepts, micro mappings
 * and correspondences, root and parent lookups, regex search, comparison with another graph, and
 * RDF printing. uniteWith is the exception: it writes into the wrapped graph, copying another
 * graph's objects into it. Each query starts a fresh traversal, so results reflect the graph at
 * call time.
 */
package eu.garvatia.project.graph.utils;

import eu.garvatia.project.graph.GraphCompare;
import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.inmemory.AttributeTraveller;
import eu.garvatia.project.graph.metrics.TotalAttributesVisitor;
import eu.garvatia.project.graph.metrics.TotalConceptsVisitor;
import eu.garvatia.project.graph.metrics.TotalMMVisitor;
import eu.garvatia.project.graph.serialization.GraphRDFPrinter;
import eu.garvatia.project.graph.visitor.AttributeVisitor;
import eu.garvatia.project.graph.visitor.ConcreteVisitor;
import eu.garvatia.project.graph.visitor.ConcreteVizAdapter;
import eu.garvatia.project.graph.visitor.EqualityVisitor;
import eu.garvatia.project.graph.visitor.RegexSearchVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.NisbObject;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NisbGraphUtils {
	
	/**
	 * Shared with subclasses; every method reads this graph, and uniteWith also modifies it.
	 */
	protected NisbGraph _graph;
	
	public NisbGraphUtils (NisbGraph graph){
		_graph = graph;
	}
	
	public long countAttributes(){
		TotalAttributesVisitor visitor = new TotalAttributesVisitor();
		_graph.acceptVisitor(visitor);
		return visitor.getTotalAttributes();
	}
	
	/**
	 * The other callbacks do nothing, so the result counts only the attribute visits made by the
	 * concrete traversal.
	 */
	public int countConcreteAttributes(){
		// A one-element array lets the anonymous visitor bump a counter that the enclosing method
		// can read.
		final int[] count = new int[1];
		_graph.acceptVisitor(new ConcreteVisitor(){

			public void visit(NisbGraph graph) {
			}
			
			public void visit(MicroMapping microMapping) {
			}
			
			public void visit(Concept concept) {
			}
			
			public void visit(Correspondence correspondence) {
			}
			
			public void visit(Attribute attribute) {
				count[0]++;				
			}});
		return count[0];
	}
	
	public int countNameDecorators() {
		final int[] count = new int[1];
		_graph.acceptVisitor(new ConcreteVisitor() {
			
			public void visit(NisbGraph graph) {
			}
			
			public void visit(MicroMapping microMapping) {
			}
			
			public void visit(Concept concept) {				
			}
			
			public void visit(Correspondence correspondence) {
			}
			
			public void visit(Attribute attribute) {
				// Counts only attributes whose type is PATH_DECORATOR.
				if (attribute.attributeType() == Attribute.AttributeType.PATH_DECORATOR) {
					count[0]++;
				}
			}
		});
		return count[0];
	}
	
	/**
	 * Uses the graph's own root set when it is non-empty; otherwise it derives roots as all
	 * attributes that never appear as a sub-attribute.
	 */
	public Set<Attribute> getRootAttributes() {
		Set<Attribute> rootAttributes = _graph.getRootAttributes();
		if (rootAttributes.size() > 0) {
			return rootAttributes;
		} else {
			Set<Attribute> all = _graph.getAllAttributes();
			// Removes every attribute that has at least one parent; for example, {A,B,C} with A→B
			// and B→C leaves {A}.
			all.removeAll(getChildToParents().keySet());
			return all;
		}
	}
	
	/**
	 * Builds the inverse of getSubAttributes: each child maps to all attributes that list it, so a
	 * child shared by two parents gets a two-element set, and attributes without parents get no
	 * entry.
	 */
	public Map<Attribute, Set<Attribute>> getChildToParents() {
		final Map<Attribute, Set<Attribute>> childToParents = 
			new HashMap<Attribute, Set<Attribute>>(_graph.getAllAttributes().size());
		AttributeVisitor av = new AttributeVisitor() {
			public void visit(Attribute attribute) {
				for (Attribute subAttribute : attribute.getSubAttributes()) {
					Set<Attribute> parents = childToParents.get(subAttribute);
					if (parents == null) {
						parents = new HashSet<Attribute>();
						childToParents.put(subAttribute, parents);
					}
					parents.add(attribute);
				}
			}
		};
		_graph.acceptVisitor(av);
		return childToParents;
	}
	
	/**
	 * Merges the graphs one at a time, in argument order.
	 */
	public void uniteWith(NisbGraph... toBeUnited) {
		for (NisbGraph graph : toBeUnited) {
			uniteWith(graph);
		}
	}
	
	/**
	 * Turns on modification before adding anything. It then copies the other graph's attributes,
	 * visited through the concrete adapter, followed by its roots, correspondences, concepts and
	 * micro mappings.
	 */
	public void uniteWith(NisbGraph toBeUnited) {
		_graph.setModifiable(true);
		
		toBeUnited.acceptVisitor(new ConcreteVizAdapter(new AttributeVisitor() {
			public void visit(Attribute attribute) {
				_graph.addObject(attribute);
			}
		}));
		_graph.addAll(toBeUnited.getRootAttributes());
		_graph.addAll(toBeUnited.getAllCorrespondences());
		_graph.addAll(toBeUnited.getAllConcepts());
		_graph.addAll(toBeUnited.getAllMicroMappings());
	}
	
	
	
	public GraphCompare.CompareResult compareTo(NisbGraph otherGraph) {
		GraphCompare gc = new GraphCompare();
		return gc.compare(_graph, otherGraph);
	}
	
	/**
	 * Checks equality in both directions, because each EqualityVisitor measures one graph against
	 * the other. It then returns the first visitor's error list with the second visitor's errors
	 * appended.
	 */
	public List<String> compareToReturnStrings(NisbGraph otherGraph) {
		EqualityVisitor ev1 = new EqualityVisitor(_graph);
		otherGraph.acceptVisitor(ev1);
		EqualityVisitor ev2 = new EqualityVisitor(otherGraph);
		_graph.acceptVisitor(ev2);
		ev1.getEqualityErrors().addAll(ev2.getEqualityErrors());
		return ev1.getEqualityErrors();
	}

	public Set<NisbObject> regexSearch(String regex) {
		RegexSearchVisitor rsv = new RegexSearchVisitor(regex);
		_graph.acceptVisitor(rsv);
		return rsv.getMatched();
	}
	
	public void print() {
		print(System.out);
	}
	
	/**
	 * The file is closed once the graph is printed.
	 */
	public void printToFile(String filename) throws IOException {
		try (FileWriter fileWriter = new FileWriter(filename)) {
			print(fileWriter);
		}
	}

	public void print(OutputStream out) {
		PrintWriter printWriter = new PrintWriter(out);
		print(printWriter);
	}
	
	public void print(Writer out) {
		GraphRDFPrinter grp = new GraphRDFPrinter();
		grp.print(_graph, out);
	}
	
	public int countCorrespondences(){
		return VisitorUtils.getCorrespondenceNum(_graph);
	}
	
	/**
	 * Counts every visit the traveller makes starting from root, independent of the wrapped graph.
	 */
	public long countAttributesInSubTree(Attribute root){
		long count[] = new long[1];
		AttributeTraveller at = new AttributeTraveller(new AttributeVisitor(){

			public void visit(Attribute attribute) {
				count[0]++;
				
			}});
		at.traverse(root);
		return count[0];
	}
	
	public long countConcepts(){
		TotalConceptsVisitor visitor = new TotalConceptsVisitor();
		_graph.acceptVisitor(visitor);
		return visitor.getTotalConcepts();
	}
	
	public long countMM(){
		TotalMMVisitor visitor = new TotalMMVisitor();
		_graph.acceptVisitor(visitor);
		return visitor.getTotalMMs();
	}
}

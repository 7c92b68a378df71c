package eu.garvatia.project.graph;

import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;

/**
 * Visitor over the objects of a graph; the graph itself is visited first, then each object.
 */
public interface NisbObjectVisitor {

	/**
	 * Every implementation handles all four object kinds and the graph, even if it ignores some of
	 * them.
	 */
	public void visit(Attribute attribute);

	public void visit(Correspondence correspondence);

	public void visit(Concept concept);

	public void visit(MicroMapping microMapping);

	public void visit(NisbGraph graph);
}

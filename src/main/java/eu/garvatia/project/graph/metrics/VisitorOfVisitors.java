/*
 * Fans each visit out to a fixed set of visitors in constructor order, so several visitors can
 * share one traversal. Graph objects are re-dispatched through their own accept, so each inner
 * visitor's overload matches the object's runtime type, and the graph itself goes straight to each
 * visitor's visit.
 */
package eu.garvatia.project.graph.metrics;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.NisbObject;

public class VisitorOfVisitors implements NisbObjectVisitor {

	private NisbObjectVisitor[] visitors;

	public VisitorOfVisitors(NisbObjectVisitor... visitors) {
		// The varargs array is stored by reference, and if it is null every visit does nothing.
		this.visitors = visitors;
	}

	@Override
	public void visit(Attribute attribute) {
		acceptAll(attribute);
	}

	@Override
	public void visit(Correspondence correspondence) {
		acceptAll(correspondence);

	}

	@Override
	public void visit(Concept concept) {
		acceptAll(concept);
	}

	@Override
	public void visit(MicroMapping mapping) {
		acceptAll(mapping);
	}

	@Override
	public void visit(NisbGraph graph) {
		if (visitors != null)
			for (NisbObjectVisitor v : visitors)
				v.visit(graph);
	}

	private <T extends NisbObject> void acceptAll(T object) {
		if (visitors != null)
			for (NisbObjectVisitor v : visitors)
				object.accept(v);
	}
}

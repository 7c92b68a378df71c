/*
 * Counts micro-mappings that join two concepts and hold at least one correspondence; the other
 * visits do nothing, and the count grows across visits until it is read by getTotalMMs.
 */
package eu.garvatia.project.graph.metrics;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;

public class TotalMMVisitor implements NisbObjectVisitor {
	private int count = 0;

	@Override
	public void visit(Attribute attribute) {
	}

	@Override
	public void visit(Correspondence correspondence) {
	}

	@Override
	public void visit(Concept concept) {
	}

	@Override
	public void visit(MicroMapping mapping) {
		// A null or empty correspondence collection skips the mapping, while a missing left or
		// right concept throws a RuntimeException that ends the traversal.
		if (mapping.getLeftConcept() != null && mapping.getRightConcept() != null)
			if (mapping.getCorrespondences() != null && mapping.getCorrespondences().size() > 0)
				count++;
			else
				return;
		else
			throw new RuntimeException("Error! reached a MM with null Left/Right concept!");
	}

	@Override
	public void visit(NisbGraph graph) {
	}

	public int getTotalMMs() {
		return count;
	}
}

/*
 * Counts every attribute the visitor is given, in a long.
 */
package eu.garvatia.project.graph.metrics;

import eu.garvatia.project.graph.visitor.AttributeVisitor;
import eu.garvatia.project.objects.Attribute;

public class TotalAttributesVisitor extends AttributeVisitor {
	private long total = 0L;
	
	@Override
	public void visit(Attribute attribute) {
		total++;
	}

	public long getTotalAttributes() {
		return total;
	}
}

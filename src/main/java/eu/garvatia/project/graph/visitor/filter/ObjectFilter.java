/*
 * Single-method predicate over graph objects that answers whether one should be visited.
 */
package eu.garvatia.project.graph.visitor.filter;

import eu.garvatia.project.objects.NisbObject;

public interface ObjectFilter {

    boolean toVisit(NisbObject nOb);

}

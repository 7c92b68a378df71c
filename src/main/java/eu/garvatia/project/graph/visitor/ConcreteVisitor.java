/*
 * Marker interface: it adds no methods to NisbObjectVisitor.
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.graph.NisbObjectVisitor;

public interface ConcreteVisitor extends NisbObjectVisitor
{
}

/*
 * Base for ConcreteVisitor implementations that handle only attributes. Every other visit,
 * including the graph visit, is a final no-op, so subclasses can override nothing but
 * visit(Attribute).
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;

public abstract class ConcreteAttributeVisitor implements ConcreteVisitor
{

  @Override
  public abstract void visit( Attribute a );

  @Override
  public final void visit( Correspondence c )
  {
  }

  @Override
  public final void visit( Concept c )
  {
  }

  @Override
  public final void visit( MicroMapping mm )
  {
  }
  
  @Override
  public final void visit( NisbGraph graph )
  {
  }
}

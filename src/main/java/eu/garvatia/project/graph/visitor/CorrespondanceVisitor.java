/*
 * Base for visitors that react only to correspondences. The attribute, concept and micro-mapping
 * visits are final no-ops, the correspondence visit is abstract, and the graph visit is an
 * overridable no-op.
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;

public abstract class CorrespondanceVisitor implements NisbObjectVisitor
{
  @Override
  public final void visit( Attribute a )
  {

  }

  @Override
  public abstract void visit( Correspondence c );

  @Override
  public final void visit( Concept c )
  {

  }

  @Override
  public final void visit( MicroMapping mm )
  {

  }
  
  @Override
  public void visit( NisbGraph graph )
  {
    // Nothing to visit in a graph
  }
}

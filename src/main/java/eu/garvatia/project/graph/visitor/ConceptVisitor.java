/*
 * Base for visitors that react only to concepts. The attribute, correspondence and micro-mapping
 * visits are final no-ops, so subclasses cannot handle them, while the graph visit is an
 * overridable no-op.
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;

public abstract class ConceptVisitor implements NisbObjectVisitor
{

  @Override
  public final void visit( Attribute a )
  {
  }

  @Override
  public final void visit( Correspondence c )
  {
  }

  @Override
  public abstract void visit( Concept c );

  @Override
  public final void visit( MicroMapping mm )
  {
  }
  
  @Override
  public void visit( NisbGraph graph )
  {
  }

}

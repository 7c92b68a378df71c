/*
 * Forwards each of the five visit calls unchanged to one wrapped visitor and adds no behaviour of
 * its own.
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;

/**
 * Wraps a plain NisbObjectVisitor so it can be used where a ConcreteVisitor is needed
 * 
 */
public class ConcreteVizAdapter implements ConcreteVisitor
{
  /**
   * The constructor does not check for null, so a null delegate makes the first visit throw
   * NullPointerException. Any state lives in the delegate, so results are read from it.
   */
  private NisbObjectVisitor delegate;

  public ConcreteVizAdapter( NisbObjectVisitor visitor )
  {
    this.delegate = visitor;
  }

  @Override
  public void visit( Attribute a )
  {
    delegate.visit( a );
  }

  @Override
  public void visit( Correspondence c )
  {
    delegate.visit( c );
  }

  @Override
  public void visit( Concept c )
  {
    delegate.visit( c );
  }

  @Override
  public void visit( MicroMapping mm )
  {
    delegate.visit( mm );
  }

  @Override
  public void visit( NisbGraph graph )
  {
    delegate.visit( graph );    
  }

}

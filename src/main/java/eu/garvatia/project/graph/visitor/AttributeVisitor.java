/*
 * Base for visitors that act only on attributes. Attribute visits are abstract and the other
 * object visits do nothing. Three flags (break, traverse, exact) are stored so that whoever drives
 * the traversal can read them through the getters.
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;

public abstract class AttributeVisitor implements NisbObjectVisitor
{
  /**
   * These fields are volatile so that a flag written on one thread is seen by another. Break
   * starts off and has no reset, traverse starts on, and exact starts off.
   */
  protected volatile boolean _break = false;
  protected volatile boolean _traverse = true;
  protected volatile boolean _exact = false;

  public void setBreak()
  {
    this._break = true;
  }

  public boolean isBreak()
  {
    return _break;
  }

  public void setExact( boolean isExact )
  {
    _exact = isExact;
  }

  public boolean isExact()
  {
    return _exact;
  }

  public boolean doTraverse()
  {
    return _traverse;
  }

  public void setTraverse( boolean b )
  {
    _traverse = b;
  }

  @Override
  public abstract void visit( Attribute a );

  @Override
  public void visit( Correspondence c )
  {
  }

  @Override
  public void visit( Concept c )
  {
  }

  @Override
  public void visit( MicroMapping mm )
  {
  }
  
  @Override
  public void visit( NisbGraph graph )
  {
    // Nothing to visit in a graph
  }
}

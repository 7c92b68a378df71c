/*
 * Grows a set of attributes that reach a start attribute through their sub-attributes. Any visited
 * attribute that is already in that set is recorded into the caller's circles set, so the result
 * depends on visit order.
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.objects.Attribute;

import java.util.HashSet;
import java.util.Set;

public class CircleFinder extends AttributeVisitor
{
  // Miss not visited Node that is reachable
  private Set<Attribute> reachable = new HashSet<Attribute>();
  private Set<Attribute> circles;

  public CircleFinder( Attribute attr, Set<Attribute> circles )
  {
    this.reachable.add( attr );
    this.circles = circles;
  }

  @Override
  public void visit( Attribute a )
  {
    if( reachable.contains( a ) )
    {
      /*
       * A = root CirlceFinder(A) 'ADDED A'
       */

      circles.add( a );
    }

    // Example: started with A, visiting B whose sub-attributes hold A adds B to reachable; a later
    // visit to B then records B in circles.
    for( Attribute ref : a.getSubAttributes() )
    {
      if( reachable.contains( ref ) )
      {
        reachable.add( a );
      }
    }
  }

}

/*
 * Collects every visited concept without filtering; repeats merge under the set's equality.
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.objects.Concept;

public class ConceptSearchVisitorImp extends ConceptSearchVisitor 
{
  @Override
  public void visit( Concept c )
  {
    _concepts.add( c );
  }
}

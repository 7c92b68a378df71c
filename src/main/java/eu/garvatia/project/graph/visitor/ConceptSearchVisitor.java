/*
 * Base for concept-only searches: subclasses add matches to _concepts, and getConcepts returns
 * that same set rather than a copy.
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.objects.Concept;

import java.util.HashSet;
import java.util.Set;

public abstract class ConceptSearchVisitor extends ConceptVisitor
{
  protected Set<Concept> _concepts = new HashSet<Concept>();

  public Set<Concept> getConcepts()
  {
    return _concepts;
  }  
}

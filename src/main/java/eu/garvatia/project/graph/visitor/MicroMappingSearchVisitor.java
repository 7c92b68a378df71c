/*
 * Base for micro-mapping searches: subclasses add matches to _items, and get returns that same set
 * rather than a copy.
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.objects.MicroMapping;

import java.util.HashSet;
import java.util.Set;

public abstract class MicroMappingSearchVisitor extends MicroMappingVisitor
{
  protected Set<MicroMapping> _items = new HashSet<MicroMapping>();

  public Set<MicroMapping> get()
  {
    return _items;
  }
}

/*
 * Base for correspondence-only searches: subclasses add matches to _corrs, and getCorrs returns
 * that same set rather than a copy.
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.objects.Correspondence;

import java.util.HashSet;
import java.util.Set;

public abstract class CorrespondanceSearchVisitor extends CorrespondanceVisitor
{
  protected Set<Correspondence> _corrs = new HashSet<Correspondence>();

  public Set<Correspondence> getCorrs()
  {
    return _corrs;
  }
}

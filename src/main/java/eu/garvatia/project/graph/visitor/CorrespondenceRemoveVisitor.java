/*
 * Unlinks one correspondence from each visited micro mapping. Micro mappings left with no
 * correspondences are gathered for the caller to take from getToRemove.
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.NisbObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class CorrespondenceRemoveVisitor extends MicroMappingVisitor
{
  private Correspondence correspondence;

  private Set<NisbObject> toRemove = new HashSet<NisbObject>();

  public CorrespondenceRemoveVisitor( Correspondence corr )
  {
    this.correspondence = corr;
  }

  public Collection<NisbObject> getToRemove()
  {
    return toRemove;
  }

  @Override
  public void visit( MicroMapping m )
  {
    if( m.getCorrespondences().contains( correspondence ) )
    {
      m.getCorrespondences().remove( correspondence );
    }

    // This is checked even when nothing was unlinked, so a micro mapping that was already empty is
    // gathered too.
    if( m.getCorrespondences().size() == 0 )
    {
      toRemove.add( m );
    }
  }
}

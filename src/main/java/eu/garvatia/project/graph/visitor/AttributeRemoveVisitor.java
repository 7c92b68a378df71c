/*
 * Detaches one attribute from the objects it visits. It unlinks the attribute from the
 * sub-attribute sets of visited attributes and from the core-attribute sets of visited concepts.
 * Every correspondence that uses the attribute on either side is gathered into a set, which the
 * caller reads through getToRemove. Micro mappings and the graph are ignored.
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.NisbObject;

import java.util.HashSet;
import java.util.Set;

public class AttributeRemoveVisitor implements NisbObjectVisitor
{

  private Attribute attribute;
  private Set<NisbObject> toRemove = new HashSet<NisbObject>();

  public AttributeRemoveVisitor( Attribute attribute )
  {
    this.attribute = attribute;
  }

  @Override
  public void visit( Attribute a )
  {
    // Reference decorators keep the attribute among their sub-attributes; only other attribute
    // types lose it.
    if( a.getSubAttributes().contains( attribute ) && a.attributeType() != Attribute.AttributeType.REFERENCE_DECORATOR )
    {
      a.getSubAttributes().remove( attribute );
    }
  }

  @Override
  public void visit( Correspondence c )
  {
    if( c.getLeftAttributes().contains( attribute ) || c.getRightAttributes().contains( attribute ) )
    {
      toRemove.add( c );
    }
  }

  @Override
  public void visit( Concept c )
  {
    if( c.getCoreAttributes().contains( attribute ) )
    {
      c.getCoreAttributes().remove( attribute );
    }
  }
  
  @Override
  public void visit( MicroMapping mm )
  {
  }

  @Override
  public void visit( NisbGraph graph )
  {
  }

  public Set<NisbObject> getToRemove()
  {
    return toRemove;
  }
}

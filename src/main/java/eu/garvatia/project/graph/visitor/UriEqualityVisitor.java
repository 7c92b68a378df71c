/*
 * Compares the visited objects with those of the graph passed to the constructor, matching them by
 * URI. Objects with no match go into the caller's missing set. Field differences are appended to
 * per-URI message lists in the caller's map, and a null map turns error recording off. The graph
 * visit compares object counts and metadata. No state is reset between visits, so no visit has to
 * come first.
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.graph.GraphCompare;
import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.graph.SHA1;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.NisbObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UriEqualityVisitor implements NisbObjectVisitor
{

  /**
   * The reference graph; its values are the expected side of every check.
   */
  private NisbGraph graph;
  private Map<String, List<String>> errorsByUri;
  private GraphCompare.NisbObjectSet missing;

  public UriEqualityVisitor( NisbGraph graph, GraphCompare.NisbObjectSet missing, Map<String, List<String>> errors )
  {
    this.graph = graph;
    this.missing = missing;
    this.errorsByUri = errors;
  }

  @Override
  public void visit( Attribute a )
  {
    String uri = a.getUri();
    // A match of another class makes this cast throw ClassCastException, which is not caught here.
    Attribute b = (Attribute) graph.getObject( uri );
    if( b == null )
    {
      missing.add( a );
      return;
    }

    checkString( uri, b.getLabel(), a.getLabel(), "Attribute label" );
    checkString( uri, b.getProvenance(), a.getProvenance(), "Attribute provenance" );
    checkString( uri, b.getType(), a.getType(), "Attribute type" );
    // Reports only reference sub-attributes that are absent here; extra ones pass.
    checkSet( uri, b.getSubAttributes(), a.getSubAttributes(), "Sub attributes" );
  }

  @Override
  public void visit( Correspondence c )
  {
    String uri = c.getUri();
    Correspondence d = (Correspondence) graph.getObject( uri );
    if( d == null )
    {
      missing.add( c );
      return;
    }
    
    checkDouble( uri, d.getQuality(), c.getQuality(), "Correspondance quality" );
    
    checkSet( uri, d.getLeftAttributes(), c.getLeftAttributes(), "Left attributes of corresopndance" );
    checkSet( uri, d.getRightAttributes(), c.getRightAttributes(), "Right attributes of corresopndance" );
  
  }

  @Override
  public void visit( Concept c )
  {
    String uri = c.getUri();
    Concept d = (Concept) graph.getObject( uri );
    if( d == null )
    {
      missing.add( c );
      return;
    }
    
    checkString( uri, d.getLabel(), c.getLabel(), "Concept label" );
    checkSet( uri, d.getAttributes(), c.getAttributes(), "Concept attributes" );

  }

  @Override
  public void visit( MicroMapping mm )
  {
    String uri = mm.getUri();
    MicroMapping d = (MicroMapping) graph.getObject( uri );
    if( d == null )
    {
      missing.add( mm );
      return;
    }

    checkString( uri, d.getLabel(), mm.getLabel(), "Micro-mapping label" );
    checkDouble( uri, d.getQuality(), mm.getQuality(), "Micro-mapping quality" );
    checkDouble( uri, d.getValuation(), mm.getValuation(), "Micro-mapping valuation" );

    checkConcept( uri, d.getLeftConcept(), mm.getLeftConcept(), "Micro-mapping left concept" );
    checkConcept( uri, d.getRightConcept(), mm.getRightConcept(), "Micro-mapping right concept" );

    checkSet( uri, d.getCorrespondences(), mm.getCorrespondences(), "Micro-mapping correspondances" );
    
  }

  @Override
  public void visit( NisbGraph graph )
  {
    //uri is document URI of empty graph
    String uri = "nisb://"+SHA1.EMPTY_HASH +"/document";
    // Only the counts are compared here; the per-object visits compare the objects themselves.
    checkInt( uri, this.graph.getAllObjects().size(), graph.getAllObjects().size(), "All objects" );

    NisbGraph.MetaData origD = this.graph.getMetaData();
    NisbGraph.MetaData compareToD = graph.getMetaData();

    checkString( uri, origD.getName(), compareToD.getName(), "Graph name" );
    checkString( uri, origD.getTimeStamp(), compareToD.getTimeStamp(), "Graph timestamp" );
    checkString( uri, origD.getVersion(), compareToD.getVersion(), "Graph DML version" );
  }

  private void checkString( String uri, String expected, String actual, String att )
  {
    // Both strings must be non-null: compareTo throws on a null argument, and a null expected
    // cannot be dereferenced.
    if( expected.compareTo( actual ) != 0 )
    {
      addError( uri, att + " original=" + expected + " compareTo=" + actual );
    }
  }

  private void addError( String uri, String message )
  {
    // Without a map, differences are dropped, while the visit methods still record missing
    // objects.
    if( errorsByUri == null )
    {
      return;
    }

    // The first error for a URI creates its list and later ones append to it, so a label
    // difference and a quality difference on one URI give a list of two.
    if( errorsByUri.get( uri ) == null )
    {
      errorsByUri.put( uri, new ArrayList<String>() );
    }

    errorsByUri.get( uri ).add( message );
  }
  
  private void checkInt( String uri, int expected, int actual, String att )
  {
    if( expected != actual )
    {
      addError( uri, att + " original=" + expected + " compareTo=" + actual );
    }
  }
  
  private <T extends NisbObject> void checkSet( String uri, Set<T> expected, Set<T> actual, String att )
  {     
    for( NisbObject s : expected )
    {
      if( !actual.contains( s ) )
      {
        // The message does not name the absent element, and one message is added for each absent
        // element.
        addError( uri, att + " compared don't have nisbObject" );
      }
    }
  }
  
  private void checkDouble( String uri, double expected, double actual, String att )
  {
    // Exact comparison; NaN on either side is always reported.
    if( expected != actual )
    {
      addError( uri, att + " original=" + expected + " compareTo=" + actual );
    }
  }
  
  private void checkConcept( String uri, Concept expected, Concept actual, String att )
  {
    // Both null passes and exactly one null is an error; otherwise the two concepts are compared
    // by URI.
    if( expected == null && actual == null )
    {
      return;
    }

    if( expected != null && actual != null )
    {
      checkString( uri, expected.getUri(), actual.getUri(), att );
    }
    else
    {
      addError( uri, att + " original=" + expected + " compareTo=" + actual );
    }
  }
}

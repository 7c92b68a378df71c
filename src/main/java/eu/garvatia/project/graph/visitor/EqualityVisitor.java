/*
 * Compares the visited objects against the graph held from the constructor and gathers text
 * errors. visit(NisbGraph) must come first, because it creates the error list and checks graph
 * metadata and root attributes; every other visit adds to that list. Each object is looked up in
 * the held graph, by hash or by provenance for path decorators, and its fields are checked against
 * the match. A missing match, or a match of another class, becomes an error. getEqualityErrors
 * returns the gathered list.
 */
package eu.garvatia.project.graph.visitor;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.inmemory.InMemoryStore;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.Hash;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.NisbObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EqualityVisitor implements ConcreteVisitor
{

  /**
   * The reference graph; its values are passed as the expected side and appear as "original" in
   * messages.
   */
  private NisbGraph graph;
  /**
   * Null until visit(NisbGraph) runs. Before that, addError throws NullPointerException and
   * getEqualityErrors returns null.
   */
  private List<String> errors;


  public EqualityVisitor( NisbGraph graph )
  {
    this.graph = graph;
  }

  @Override
  public void visit( Attribute a )
  {
    a.getHash();
    try
    {
      Attribute b = null;
      // Path decorators are matched by provenance, and all other attributes by hash.
      if( a.attributeType() != Attribute.AttributeType.PATH_DECORATOR )
      {
        // If the hash names an object of another class, the cast throws and the catch reports a
        // type mismatch instead.
        b = (Attribute) graph.getObject( a.getHash() );
      }
      else
      {
        b = graph.getByProvenance( a.getProvenance() );
      }

      if( b == null )
      {
        addError( a, "this attribute doesn't exist in the new graph" );
        return;
      }

      checkString( a, b.getLabel(), a.getLabel(), "Attribute label" );
      checkString( a, b.getProvenance(), a.getProvenance(), "Attribute provenance" );
      checkString( a, b.getType(), a.getType(), "Attribute type" );
      // Checks only that all of the reference's sub-attributes are present here; extra ones are
      // not reported.
      checkSet( a, b.getSubAttributes(), a.getSubAttributes(), "Sub attributes" );
    }
    catch( ClassCastException cce )
    {
      describeMismatch( a, "Attribute", cce.getMessage() );
    }

  }

  @Override
  public void visit( Correspondence c )
  {
    Hash hash = c.getHash();
    try
    {
      Correspondence d = (Correspondence) graph.getObject( hash );
      if( d == null )
      {
        addError( c, "this correspondance doesn't exist in the new graph" );
        return;
      }

      
      checkDouble( c, d.getQuality(), c.getQuality(), "Correspondance quality" );
      
      checkSet( c, d.getLeftAttributes(), c.getLeftAttributes(), "Left attributes of corresopndance" );
      checkSet( c, d.getRightAttributes(), c.getRightAttributes(), "Right attributes of corresopndance" );

    }
    catch( ClassCastException cce )
    {
      describeMismatch( c, "Correspondance", cce.getMessage() );
    }
  }

  @Override
  public void visit( Concept c )
  {
    Hash hash = c.getHash();
    try
    {
      Concept d = (Concept) graph.getObject( hash );
      if( d == null )
      {
        addError( c, "this concept doesn't exist in the new graph" );
        return;
      }

      checkString( c, d.getLabel(), c.getLabel(), "Concept label" );

      checkSet( c, d.getAttributes(), c.getAttributes(), "Concept attributes" );
    }
    catch( ClassCastException cce )
    {
      describeMismatch( c, "Concept", cce.getMessage() );
    }
  }

  @Override
  public void visit( MicroMapping mm )
  {
    
    Hash hash = mm.getHash();
    try
    {
      MicroMapping d = (MicroMapping) graph.getObject( hash );
      if( d == null )
      {
        addError( mm, "this micro mapping doesn't exist in the new graph" );
        return;
      }

      checkString( mm, d.getLabel(), mm.getLabel(), "Micro-mapping label" );
      checkDouble( mm, d.getQuality(), mm.getQuality(), "Micro-mapping quality" );
      checkDouble( mm, d.getValuation(), mm.getValuation(), "Micro-mapping valuation" );

      checkConcept( mm, d.getLeftConcept(), mm.getLeftConcept(), "Micro-mapping left concept" );
      checkConcept( mm, d.getRightConcept(), mm.getRightConcept(), "Micro-mapping right concept" );

      checkSet( mm, d.getCorrespondences(), mm.getCorrespondences(), "Micro-mapping correspondances" );
      
    }
    catch( ClassCastException cce )
    {
      describeMismatch( mm, "MicroMapping", cce.getMessage() );
    }
  }
  
  
  @Override
  public void visit( NisbGraph graph )
  {
    // Each graph visit starts a fresh list, which drops the errors from earlier visits.
    errors = new ArrayList<String>();
  
    // The compared graph's root attribute serves as the object that graph-level errors are
    // attached to.
    Attribute rootA = (Attribute) graph.getObject( InMemoryStore.ROOT );
    
    // The parameter shadows the field: this.graph is the reference, and graph is the one being
    // compared.
    NisbGraph.MetaData origD = this.graph.getMetaData();
    NisbGraph.MetaData compareToD = graph.getMetaData();

    checkString( rootA, origD.getName(), compareToD.getName(), "Graph name" );
    checkString( rootA, origD.getTimeStamp(), compareToD.getTimeStamp(), "Graph timestamp" );
    checkString( rootA, origD.getVersion(), compareToD.getVersion(), "Graph DML version" );

    checkSet( rootA, this.graph.getRootAttributes(), graph.getRootAttributes(), " root attributes" );
  }

  private void checkString( NisbObject obj, String expected, String actual, String att )
  {
    // compareTo throws NullPointerException when either expected or actual is null, so both
    // strings must be non-null.
    if( expected.compareTo( actual ) != 0 )
    {
      addError( obj, att + " original=" + expected + " compareTo=" + actual );
    }
  }

  private void checkInt( NisbObject obj, int expected, int actual, String att )
  {
    if( expected != actual )
    {
      addError( obj, att + " original=" + expected + " compareTo=" + actual );
    }
  }

  /**
   * Adds one error for each expected element absent from actual and returns false if any was
   * absent; the size in the message is actual's size. Example: with expected {x,y} and actual
   * {y,z}, there is one error for x, z is ignored, and the result is false.
   */
  private <T extends NisbObject> boolean checkSet( NisbObject obj, Set<T> expected, Set<T> actual, String att )
  {       
    boolean ok = true;
    for( NisbObject s : expected )
    {
      if( !actual.contains( s ) )
      {
        addError( obj, att + " compared don't have " + s + " origSetSize(" + actual.size() + ")" );
        ok = false;
      }
    }
    return ok;
  }

  private void checkDouble( NisbObject obj, double expected, double actual, String att )
  {
    // Exact comparison with !=, so values that differ only by rounding are reported, and NaN on
    // either side always is.
    if( expected != actual )
    {
      addError( obj, att + " original=" + expected + " compareTo=" + actual );
    }
  }

  private void checkConcept( NisbObject obj, Concept expected, Concept actual, String att )
  {
    // Both null counts as equal and exactly one null is an error; otherwise the concepts are
    // compared by URI only.
    if( expected == null && actual == null )
    {
      return;
    }

    if( expected != null && actual != null )
    {
      checkString( obj, expected.getUri(), actual.getUri(), att );
    }
    else
    {
      addError( obj, att + " original=" + expected + " compareTo=" + actual );
    }
  }

  private void addError( NisbObject ex, String message )
  {
    // Each entry is the object's toString, a colon, then the message.
    errors.add( ex + ":" + message );
  }

  /**
   * Will add an error to the visitor
   * 
   * @param nisbObject
   *          The object that should be of type <tt>expType</tt>
   * @param expType
   *          The expected type of the object
   * @param message
   *          A specific message, the actual exception message can be retrieved
   *          using <tt>ClassCastException.getMessage()</tt>
   */
  private void describeMismatch( NisbObject nisbObject, String expType, String message )
  {
    addError( nisbObject, ": Should be " + expType + " but is " + message );
  }

  public List<String> getEqualityErrors()
  {
    return errors;
  }
}

/*
 * Matches two NisbGraphs with the OntoBuilder library and turns its matches back into
 * Correspondences. Each graph becomes an Ontology whose terms mirror the attribute tree: term IDs
 * are attribute hash codes, and each term carries its source Attribute under "NisBURI". After the
 * library returns its MatchInformation, every Match is mapped back through that stored Attribute,
 * with the match effectiveness as the weight. A static method goes the other way, building
 * attributes and a single concept from an Ontology's terms.
 */
package ch.epfl.lsir.nisb.tools.matcher;

import com.modica.ontology.Domain;
import com.modica.ontology.Ontology;
import com.modica.ontology.OntologyClass;
import com.modica.ontology.OntologyModel;
import com.modica.ontology.Relationship;
import com.modica.ontology.Term;
import com.modica.ontology.match.Match;
import com.modica.ontology.match.MatchInformation;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.graph.inmemory.InMemoryStore;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.AttributeBuilder;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.NisbObjectFactory;

import java.util.HashSet;
import java.util.Set;

import schemamatchings.ontobuilder.OntoBuilderWrapper;
import schemamatchings.ontobuilder.OntoBuilderWrapperException;

/**
 * This is a wrapper class that calls ontobuilder matching system
 * See the documentation of methods of OntoBuilderWrapper for a complete documentation
 */
public class NisBOntobuilderMatcher implements NisBMatcher {
	
	private OntoBuilderWrapper obw = new OntoBuilderWrapper();
	/**
	 * Contains the name of ontobuilder algo used. See the documentation of OntoBuilderWrapper for possible algos
	 */
	private String algoName = "Combined Match";

	@Override
	public Set<Correspondence> matchConcepts(NisbGraph concept1, NisbGraph concept2) {
		Ontology o1 = convertNisbGraphToOntology(concept1);
		Ontology o2 = convertNisbGraphToOntology(concept2);
		
		MatchInformation mi = null;
		try {
			mi = obw.matchOntologies(o1, o2, algoName);
		} catch (OntoBuilderWrapperException e) {
			// Wraps the checked library exception so that matchConcepts can throw it unchecked.
			throw new IllegalStateException(e);
		}
		
		
		HashSet<Correspondence> res = new HashSet<Correspondence>();
		
		for (Object o : mi.getMatches()) {
			Match m = (Match)o;
			// The candidate term becomes the left side and the target term the right side, and
			// both Attributes are the objects stored at the "NisBURI" key in addTermRec.
			Correspondence cor = NisbObjectFactory.createCorrespondence((Attribute)m.getCandidateTerm().getAttributeValue("NisBURI"), (Attribute)m.getTargetTerm().getAttributeValue("NisBURI"), m.getEffectiveness());
			res.add(cor);
		}
		return res;
	}
	
	private Ontology convertNisbGraphToOntology(NisbGraph ng)
	{
		final OntologyModel model = new OntologyModel(ng.getMetaData().getName(), "");
		model.setLight(true);
		
		// Collects one class per distinct attribute type, so that findClass in addTermRec finds a
		// superclass for every term.
		HashSet<String> classes = new HashSet<String>();
		for (Attribute a : ng.getAllAttributes()) {
			classes.add(a.getType());
		}
		for (String schemaType : classes) {
			model.addClass(new OntologyClass(schemaType));
		}
		
		final Set<Attribute> roots = ng.getRootAttributes();
		NisbObjectVisitor vis = new NisbObjectVisitor()
		{
			@Override
			public void visit(Attribute a) {
				// Only root attributes are added as terms, each once; addTermRec nests the sub-attributes
				if (!roots.contains(a) || model.getTermByID(Integer.toString(a.hashCode())) != null)
					return;
				model.addTerm(addTermRec(a));
			}

			@Override
			public void visit(Correspondence corr) {
				for(Attribute a : corr.getLeftAttributes()) {
					// Looks up the term by its hash-code ID, and adds a term tree when none is
					// found; the lookup then runs again to get the added term.
					Term t = model.getTermByID(Integer.toString(a.hashCode()));
					if (t == null) {
						model.addTerm(addTermRec(a));
						t = model.getTermByID(Integer.toString(a.hashCode()));
					}
					for(Attribute rightA : corr.getRightAttributes()) {
						Term rightT = model.getTermByID(Integer.toString(rightA.hashCode()));
						if (rightT == null) {
							model.addTerm(addTermRec(rightA));
							rightT = model.getTermByID(Integer.toString(rightA.hashCode()));
						}
						
						// Links the two terms in both directions, each holding its own
						// "NisBCorrelatedWith" relationship.
						Relationship rLeft = new Relationship(t, "NisBCorrelatedWith", rightT);
						t.addRelationship(rLeft);
						Relationship rRight = new Relationship(rightT, "NisBCorrelatedWith", t);
						rightT.addRelationship(rRight);
					}
				}
			}

			@Override
			public void visit(Concept con) {
			}

			@Override
			public void visit(MicroMapping mm) {
			}
			
			private Term addTermRec(Attribute a)
			{
				// Two attributes with equal hashCode values would share one term ID.
				Term term = new Term(Integer.toString(a.hashCode()), a.getLabel(), a.getType());
				term.addAttribute(new com.modica.ontology.Attribute("name", a.getLabel()));
				term.addAttribute(new com.modica.ontology.Attribute("Provenance", a.getProvenance()));
				term.addAttribute(new com.modica.ontology.Attribute("URI", a.getUri()));
				// Stores the Attribute object itself rather than a string, and matchConcepts reads
				// it back.
				term.addAttribute(new com.modica.ontology.Attribute("NisBURI", a));
				
				term.setDomain(new Domain(a.getType(), a.getType()));
				term.setSuperClass(model.findClass(a.getType()));
				// Sub-attributes become nested terms, each with the same attributes and superclass
				// as its parent.
				for (Attribute subA : a.getSubAttributes()) {
					term.addTerm(addTermRec(subA));
				}
				return term;
			}

			@Override
			public void visit(NisbGraph graph) {
			}
			
		};
		
		// The root terms come first, so a correspondence's ends are the terms nested in them
		for (Attribute root : roots)
			vis.visit(root);
		// The second pass sees the roots again, and the check in visit(Attribute) stops them from
		// being added twice.
		ng.acceptVisitor(vis);
		
		return new Ontology(model);
	}
	
	public static NisbGraph convertOntologytoNisBGraph(Ontology o, NisbGraph target) {
		NisbGraph res;
		// With a target graph given, the new attributes and the concept are added to it rather
		// than to a new store.
		if (target == null)
			res = new InMemoryStore();
		else
			res = target;
		
		HashSet<Attribute> conceptAtts = new HashSet<Attribute>();
		for (int i=0;i<o.getTermsCount();i++) {
			Term t = o.getTerm(i);
			addTermToNisbGraphRec(t, res, "nisb://syntheticOntobuilder//"+o.getName(), conceptAtts);
		}
		// Holds every attribute created, nested ones included, because each recursive call adds
		// its own to conceptAtts.
		Concept c = NisbObjectFactory.createConcept(o.getName(), conceptAtts, false);
		res.addObject(c);
		return res;
	}
	
	private static Attribute addTermToNisbGraphRec(Term t, NisbGraph res, String provenance, HashSet<Attribute> conceptAtts)
	{
		AttributeBuilder ab = new AttributeBuilder();
		String attProvenance = provenance+"//"+t.getName();
		ab.provenance(attProvenance);
		// If the graph already holds an object with the hash built from this provenance, "1" is
		// appended once, for example "...//t1".
		if (res.getObject(ab.hash())!=null) {
			ab.provenance(attProvenance+"1");
		}
		// Term name "price" with name attribute "cost" gives the label "price_cost"; a missing
		// part contributes "".
		ab.label((t.getName() == null ? "" : t.getName())+(t.getAttributeValue("name") == null ? "" : "_"+t.getAttributeValue("name")));
		ab.type(t.getDomain().getName());
		// Subterms are built and added to the graph before their parent attribute, which then
		// lists them as sub-attributes.
		for (int i=0;i<t.getTermsCount();i++) {
			Term subT = t.getTerm(i);
			ab.subAttribute(addTermToNisbGraphRec(subT, res, attProvenance, conceptAtts));
		}
		
		Attribute a = ab.build();
		res.addObject(a);
		conceptAtts.add(a);
		return a;
	}

	@Override
	public Set<Correspondence> matchConcepts(NisbGraph concept1,
			Concept concept2) {
		return null;
	}

	@Override
	public Set<Correspondence> matchConcepts(Concept concept1, Concept concept2) {
		throw new UnsupportedOperationException("Not implemented");
	}

}

/*
 * Produces a weighted element mapping between two XSD schema files using the OntoBuilder term
 * matcher. Each schema is parsed into a NisbGraph topped by a concept named after its file. That
 * graph is converted into an ontology whose terms mirror the attributes and their parent/child
 * links, and the ontology is then normalized. The wrapper matches the two ontologies, and each
 * match becomes a pair of dotted term paths passed to addMapping with its effectiveness as weight.
 * The source schema plays OntoBuilder's target ontology and the target schema its candidate
 * ontology, so each match side must be read back from the corresponding ontology.
 */
package ch.epfl.lsir.nisb.algorithms.matcher;

import ch.epfl.lsir.nisb.algorithms.matcher.base.MapbyToolProcessor;
import ch.epfl.lsir.nisb.configuration.Parameters;
import ch.epfl.lsir.nisb.data.graph.mapping.MappingTarget;
import ch.epfl.lsir.nisb.manager.UtilManager;
import ch.epfl.lsir.nisb.tools.StringUtil;

import com.modica.ontology.Domain;
import com.modica.ontology.Ontology;
import com.modica.ontology.OntologyClass;
import com.modica.ontology.OntologyModel;
import com.modica.ontology.Term;
import com.modica.ontology.algorithm.Algorithm;
import com.modica.ontology.algorithm.CombinedAlgorithm;
import com.modica.ontology.algorithm.TermAlgorithm;
import com.modica.ontology.algorithm.TermValueAlgorithm;
import com.modica.ontology.algorithm.ValueAlgorithm;
import com.modica.ontology.match.Match;
import com.modica.ontology.match.MatchInformation;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.NisbObjectFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import schemamatchings.ontobuilder.OntoBuilderWrapper;
import schemamatchings.ontobuilder.OntoBuilderWrapperException;

public class OntoBuilderDataProcessor2 extends MapbyToolProcessor {

	private static final String BEST_MATCH_FILENAME = "matchOut";

	private String[] candidateSchemata;
	private String[] targetSchemata;
	private double[][] weightsMatrix;

	private Algorithm matchAlgorithm = OntoAlgorithm.Default.newAlgorithm();

	/**
	 * Maps a name to an OntoBuilder algorithm class; Default uses the same class as Term.
	 */
	private static enum OntoAlgorithm {

		Default(TermAlgorithm.class), Term(TermAlgorithm.class), Value(ValueAlgorithm.class), TermValueAlgorithm(
				TermValueAlgorithm.class), Combine(CombinedAlgorithm.class);

		private Class usedAlgorithm;

		private OntoAlgorithm(Class algorithm) {
			usedAlgorithm = algorithm;
		}

		/**
		 * Builds the algorithm by reflection through its no-argument constructor; if that fails,
		 * it prints the error and returns null.
		 */
		public Algorithm newAlgorithm() {
			try {
				return (Algorithm) usedAlgorithm.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

			return null;
		}
	}

	public OntoBuilderDataProcessor2(String name, Parameters param) {
		super(name, param);
	}

	@Override
	public Map<String, MappingTarget> mapping(String edgeLabel, String source, String target) {

		Map<String, MappingTarget> mapping = new HashMap<String, MappingTarget>();

		System.out.println("source:" + source);
		System.out.println("target:" + target);

		OntoBuilderWrapper obw = new OntoBuilderWrapper();

		try {

			NisbGraph sourceSchema = this.parseXSDtoNisbGraph(source);
			NisbGraph targetSchema = this.parseXSDtoNisbGraph(target);

			Ontology targetOntology = this.convertNisbGraphToOntology(sourceSchema);
			Ontology candidateOntology = this.convertNisbGraphToOntology(targetSchema);

			// Each ontology must hold at least one term with a parent; this is checked only with
			// assertions enabled.
			assert (checkChildParentRelationship(targetOntology));
			assert (checkChildParentRelationship(candidateOntology));

			preprocessing(candidateOntology, targetOntology);

			MatchInformation match = obw.matchOntologies(candidateOntology, targetOntology, "Term Match");

			for (Object o : match.getMatches()) {

				Match m = (Match) o;
				System.out.println(m);

				// Each matched term is looked up by ID in the ontology it came from, so the
				// resulting names follow that ontology's parent links.
				Term srcTerm = targetOntology.getTermByID(m.getTargetTerm().getId());
				Term trgTerm = candidateOntology.getTermByID(m.getCandidateTerm().getId());

				String sourceAttrib = parseHierarchicalName(srcTerm);
				String targetAttrib = parseHierarchicalName(trgTerm);
				double weight = m.getEffectiveness();

				this.addMapping(edgeLabel, mapping, sourceAttrib, targetAttrib, weight);
			}

			return mapping;

		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();
		} catch (OntoBuilderWrapperException e) {
			e.printStackTrace();
		}

		return mapping;
	}

	private NisbGraph parseXSDtoNisbGraph(String schemaPath) {

		assert (StringUtil.isFileExist(schemaPath));
		assert (StringUtil.isXSD(schemaPath));

		String fileName = StringUtil.extractFileNameOnly(schemaPath); // schema file name

		NisbGraph graph = UtilManager.nisbUtil().parseXSD(schemaPath);
		// add a root concept over all root attributes, so that every tree of a forest
		// is reachable from a single node; the root is named after the schema file
		Set<Attribute> attrs = UtilManager.nisbUtil().getRootAttributes(graph);
		Concept schemaConcept = NisbObjectFactory.createConcept(fileName, attrs, false);
		graph.addObject(schemaConcept);

		return graph;
	}

	/**
	 * Normalizes both ontologies in place before they are matched.
	 */
	private void preprocessing(Ontology source, Ontology target) {
		source.normalize();
		target.normalize();
	}

	/**
	 * Walks up the parent chain, prepending each named ancestor with a dot; e.g. city under
	 * address under person yields person.address.city, and unnamed ancestors are skipped.
	 */
	private String parseHierarchicalName(Term t) {

		assert (t != null);
		assert (t.getName() != null);

		StringBuilder hierName = new StringBuilder(t.getName());
		Term parent = t.getParent();
		while (parent != null) {
			if (parent.getName() != null)
				hierName.insert(0, parent.getName() + ".");

			parent = parent.getParent();
		}

		return hierName.toString();
	}

	/**
	 * For example "price (USD)" yields "price", and text without a parenthesis is only trimmed.
	 */
	private String parseOntoTerm(String attrib) {
		return attrib.split("\\(")[0].trim(); // drop everything from the first "(" on
	}

	private Ontology convertNisbGraphToOntology(NisbGraph ng) {

		OntologyModel model = new OntologyModel(ng.getMetaData().getName(), "");
		model.setLight(true);
		assert (model.isLight());

		// Distinct attribute types become ontology classes first, so that createTerm can find a
		// superclass for each term.
		HashSet<String> classes = new HashSet<String>();

		for (Attribute a : ng.getAllAttributes()) {
			classes.add(a.getType());
		}

		for (String schemaType : classes) {
			model.addClass(new OntologyClass(schemaType));
		}

		// The visitor links parent and child terms whichever of the two is visited first. A child
		// finds its parent through the cached childToParent map, and a parent finds its
		// already-visited children through oneAttrToOneTerm.
		NisbObjectVisitor vis = new NisbObjectVisitor() {

			Map<Attribute, Attribute> childToParent = new HashMap<Attribute, Attribute>();
			Map<Attribute, Term> oneAttrToOneTerm = new HashMap<Attribute, Term>();

			@Override
			public void visit(NisbGraph graph) {
			}

			@Override
			public void visit(Concept con) {
			}

			@Override
			public void visit(Attribute attr) {
				Term t = createTerm(attr);
				model.addTerm(t);
				oneAttrToOneTerm.put(attr, t);

				// True when the parent was visited earlier and cached this attribute as its child.
				if (childToParent.containsKey(attr)) {
					Attribute parentAttr = childToParent.get(attr);
					assert (parentAttr != null);

					Term parentTerm = oneAttrToOneTerm.get(parentAttr);
					assert (parentTerm != null);
					parentTerm.addTerm(t);
					assert (t.getParent() == null || t.getParent() == parentTerm);
					t.setParent(parentTerm);
				}

				for (Attribute subA : attr.getSubAttributes()) {
					// Children visited before this parent are linked here, since their own visit
					// found no cached parent.
					if (oneAttrToOneTerm.containsKey(subA)) {
						// subA has been visited, save this parent/child relationship

						Term subT = oneAttrToOneTerm.get(subA);
						t.addTerm(subT);
						assert (subT.getParent() == null || subT.getParent() == t);
						subT.setParent(t);
					}
				}

				// cache child/parent relationship from parent to child, so child doesn't have to addTo(parent)
				cacheChildParentRelationship(attr);
			}

			@Override
			public void visit(Correspondence corr) {
			}

			@Override
			public void visit(MicroMapping mm) {
			}

			private void cacheChildParentRelationship(Attribute attr) {
				for (Attribute child : attr.getSubAttributes()) {
					// Each attribute may have only one parent; a second one trips the assertion
					// and, with assertions off, is ignored.
					if (!childToParent.containsKey(child)) {
						childToParent.put(child, attr);
					} else {
						assert (false);
					}
				}
			}

			private Term createTerm(Attribute a) {
				// The term ID is the attribute's hash code as text, so the IDs used in match
				// lookups are only as distinct as those hashes.
				Term term = new Term(Integer.toString(a.hashCode()), a.getLabel(), a.getType());
				term.addAttribute(new com.modica.ontology.Attribute("name", a.getLabel()));
				term.addAttribute(new com.modica.ontology.Attribute("Provenance", a.getProvenance()));
				term.addAttribute(new com.modica.ontology.Attribute("URI", a.getUri()));

				term.setDomain(new Domain(a.getType(), a.getType()));
				term.setSuperClass(model.findClass(a.getType()));

				return term;
			}

		};

		ng.acceptVisitor(vis);

		// A model with no parent link at all fails this check when assertions are enabled.
		assert (checkChildParentRelationship(model));

		return new Ontology(model);

	}

	/**
	 * Returns true as soon as any term has a parent; an ontology with no terms gives false.
	 */
	private boolean checkChildParentRelationship(Ontology onto) {
		boolean hasParent = false;

		for (int i = 0; i < onto.getTermsCount(); i++) {
			Term t = onto.getTerm(i);
			if (t.getParent() != null) {
				hasParent = true;
				break;
			}
		}

		return hasParent;
	}

	/**
	 * Same test as above, read from the model's term collection.
	 */
	private boolean checkChildParentRelationship(OntologyModel model) {
		boolean hasParent = false;

		for (Object o : model.getTerms()) {
			Term t = (Term) o;

			if (t.getParent() != null) {
				hasParent = true;
				break;
			}
		}

		return hasParent;
	}

	private void populateChildParentRelationship(OntologyModel model) {
		for (Object o : model.getTerms()) {
			Term t = (Term) o;

			populateChildParentRelationship(t);
		}
	}

	/**
	 * Recursively sets each sub-term's parent to the term containing it, expecting that no parent
	 * was set before.
	 */
	private void populateChildParentRelationship(Term t) {
		for (int i = 0; i < t.getTermsCount(); i++) {
			Term subT = t.getTerm(i);

			assert (subT.getParent() == null);
			subT.setParent(t);
			assert (subT.getParent() == t);

			populateChildParentRelationship(subT);
		}

	}

	/**
	 * Builds the child-to-parent map in one visitor pass, sized up front to the attribute count; a
	 * child with two parents keeps the first.
	 */
	private Map<Attribute, Attribute> getChildToParents(NisbGraph graph) {

		Map<Attribute, Attribute> result = new HashMap<Attribute, Attribute>(graph.getAllAttributes().size());

		NisbObjectVisitor viz = new NisbObjectVisitor() {

			@Override
			public void visit(NisbGraph g) {
			}

			@Override
			public void visit(MicroMapping mm) {
			}

			@Override
			public void visit(Concept con) {
			}

			@Override
			public void visit(Correspondence corr) {
			}

			@Override
			public void visit(Attribute attr) {
				for (Attribute child : attr.getSubAttributes()) {
					if (!result.containsKey(child)) {
						result.put(child, attr);
					} else {
						assert (false);
					}
				}
			}

		};

		graph.acceptVisitor(viz);

		return result;
	}

}

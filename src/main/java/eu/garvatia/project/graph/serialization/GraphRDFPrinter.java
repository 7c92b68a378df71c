/*
 * print stores the writer with setWriter, then writes the ROOT header lines and each object
 * through the method for its TYPE. Every helper writes to the inherited _w, so print has to be the
 * entry point. Each fact becomes one line through line, as "<subject> <predicate> object .". Any
 * IOException is rethrown as an UncheckedIOException.
 */
package eu.garvatia.project.graph.serialization;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.PREDICATE;
import eu.garvatia.project.graph.TYPE;
import eu.garvatia.project.graph.inmemory.InMemoryStore;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.AttributeDecorator;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.NisbObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Writes a graph in the line format RdfFileParser reads: the ROOT subject with the graph's name,
 * version, time stamp and roots, then every stored object with its predicates, objects sorted by
 * URI. Path decorators are not written; the parser rebuilds them from the roots.
 */
public class GraphRDFPrinter extends NisbGraphPrinter {

	@Override
	public void print(NisbGraph graph, Writer w) {
		setWriter(w);
		try {
			String root = "nisb://" + InMemoryStore.ROOT.get() + "/";
			literal(root, PREDICATE.FORMAT_VERSION, graph.getMetaData().getVersion());
			literal(root, PREDICATE.LABEL, graph.getMetaData().getName());
			literal(root, PREDICATE.TIME_STAMP, graph.getMetaData().getTimeStamp());
			// A root that is a path decorator is written as the URI of the attribute it decorates,
			// because decorators themselves are never written.
			for (Attribute a : graph.getRootAttributes()) {
				uri(root, PREDICATE.SUB_ATTR, undecorated(a).getUri());
			}
			// The objects are copied into a list and sorted by URI, so the output order does not
			// depend on the set's iteration order.
			List<NisbObject> objects = new ArrayList<NisbObject>(graph.getAllObjects());
			objects.sort(Comparator.comparing(NisbObject::getUri));
			for (NisbObject o : objects) {
				// An object of any other TYPE writes no lines.
				if (o.getNisBType() == TYPE.ATTRIBUTE) {
					printAttribute((Attribute) o);
				} else if (o.getNisBType() == TYPE.CORRESPONDENCE) {
					printCorrespondence((Correspondence) o);
				} else if (o.getNisBType() == TYPE.CONCEPT) {
					printConcept((Concept) o);
				} else if (o.getNisBType() == TYPE.MICRO_MAPPING) {
					printMicroMapping((MicroMapping) o);
				}
			}
			// The writer is flushed but not closed, so the caller still owns it.
			_w.flush();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void printAttribute(Attribute a) throws IOException {
		// ROOT is skipped because print already wrote its lines as the header.
		if (a.getHash().equals(InMemoryStore.ROOT) || a.attributeType() == Attribute.AttributeType.PATH_DECORATOR) {
			return;
		}
		String subject = a.getUri();
		String type = a.getType();
		if (a.attributeType().isDecorator()) {
			// The decorator's kind, one separator and the bare hex of the attribute it decorates.
			String decorated = ((AttributeDecorator) a).getDecorated().getHash().get();
			// For example, a decorated hash "P.HHHH" gives the decorator prefix, then ":", then
			// "HHHH". With no dot, indexOf gives -1, so substring(0) keeps the whole hash.
			type = a.attributeType().getDecPrefix() + ":" + decorated.substring(decorated.indexOf('.') + 1);
		}
		literal(subject, PREDICATE.LABEL, a.getLabel());
		literal(subject, PREDICATE.PROVENANCE, a.getProvenance());
		literal(subject, PREDICATE.ATTR_TYPE, type);
		// Only concrete attributes list their sub-attributes.
		if (a.attributeType() == Attribute.AttributeType.CONCRETE_ATTRIBUTE) {
			for (Attribute sub : a.getSubAttributes()) {
				uri(subject, PREDICATE.SUB_ATTR, undecorated(sub).getUri());
			}
		}
	}

	private void printCorrespondence(Correspondence c) throws IOException {
		String subject = c.getUri();
		// Both sides are named by their provenance strings as literals, not by URI.
		literal(subject, PREDICATE.HAS_ATTRIBUTE_LEFT, c.getLeft().getProvenance());
		literal(subject, PREDICATE.HAS_ATTRIBUTE_RIGHT, c.getRight().getProvenance());
		// Double.toString writes a quality of 1 as "1.0" and 0.5 as "0.5".
		literal(subject, PREDICATE.HAS_CORRESPONDANCE_QUALITY, Double.toString(c.getQuality()));
	}

	private void printConcept(Concept c) throws IOException {
		String subject = c.getUri();
		literal(subject, PREDICATE.HAS_CONCEPT_LABEL, c.getLabel());
		// Origin type and origin lines are left out when null; literal on its own would write ""
		// for a null value.
		if (c.getConceptType() != null) {
			literal(subject, PREDICATE.HAS_ORIGIN_TYPE, c.getConceptType().toString());
		}
		if (c.getOrigin() != null) {
			literal(subject, PREDICATE.HAS_ORIGIN, c.getOrigin());
		}
		for (Attribute a : c.getCoreAttributes()) {
			// Core attributes, like correspondence sides, are named by provenance.
			literal(subject, PREDICATE.CONTAINS_ATTRIBUTE, a.getProvenance());
		}
	}

	private void printMicroMapping(MicroMapping m) throws IOException {
		String subject = m.getUri();
		literal(subject, PREDICATE.HAS_MMAPING_LABEL, m.getLabel());
		literal(subject, PREDICATE.HAS_MMAPPING_QUALITY, Double.toString(m.getQuality()));
		literal(subject, PREDICATE.HAS_MMAPING_VALUATION, Double.toString(m.getValuation()));
		// The concepts and correspondences of a micro-mapping are written as URIs, unlike the
		// provenance literals above.
		uri(subject, PREDICATE.HAS_CONCEPT_LEFT, m.getLeftConcept().getUri());
		uri(subject, PREDICATE.HAS_CONCEPT_RIGHT, m.getRightConcept().getUri());
		for (Correspondence c : m.getCorrespondences()) {
			uri(subject, PREDICATE.CONTAINS_CORRESPONDENCE, c.getUri());
		}
	}

	/**
	 * A path decorator stands for the attribute it decorates.
	 */
	private static Attribute undecorated(Attribute a) {
		return a.attributeType() == Attribute.AttributeType.PATH_DECORATOR ? ((AttributeDecorator) a).getDecorated() : a;
	}

	private void literal(String subject, PREDICATE p, String value) throws IOException {
		// A null value becomes "", and the value goes between the quotes as it is.
		line(subject, p, "\"" + (value == null ? "" : value) + "\"");
	}

	private void uri(String subject, PREDICATE p, String value) throws IOException {
		line(subject, p, "<" + value + ">");
	}

	private void line(String subject, PREDICATE p, String object) throws IOException {
		_w.append("<").append(subject).append("> <").append(p.getValue()).append("> ").append(object).append(" .");
		_w.newLine();
	}
}

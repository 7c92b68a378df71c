package ch.epfl.lsir.nisb.tools.matcher;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;

import java.util.Set;

/**
 * A matcher of schema graphs: finds the correspondences between the attributes of two graphs or
 * concepts.
 */
public interface NisBMatcher {

	public Set<Correspondence> matchConcepts(NisbGraph concept1, NisbGraph concept2);

	/**
	 * When one side is a concept and the other a graph, the graph is always the first argument.
	 */
	public Set<Correspondence> matchConcepts(NisbGraph concept1, Concept concept2);

	public Set<Correspondence> matchConcepts(Concept concept1, Concept concept2);
}

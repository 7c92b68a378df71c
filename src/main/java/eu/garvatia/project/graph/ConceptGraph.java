package eu.garvatia.project.graph;

import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.MicroMapping;

import java.util.Set;

/**
 * Read-only view of a graph at the level of concepts and the micro-mappings from one to another.
 */
public interface ConceptGraph {

	/**
	 * Micro-mappings from left to right.
	 */
	public Set<MicroMapping> getMicroMappings(Concept left, Concept right);

	/**
	 * Concepts a micro-mapping leads to from the given one.
	 */
	public Set<Concept> getAllNeighbourConcepts(Concept concept);

	/**
	 * Whether a micro-mapping leads from left to right.
	 */
	public boolean isConnected(Concept left, Concept right);
}

package eu.garvatia.project.graph;

import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;

import java.util.Set;

/**
 * Read-only view of a graph at the level of attributes and the correspondences between them.
 */
public interface AttributeGraph {

	/**
	 * Correspondences that hold the attribute on either side.
	 */
	public Set<Correspondence> getAllCorrespondancesOfAttribute(Attribute att);

	/**
	 * Correspondences between the attribute and any attribute of the concept, in either direction.
	 */
	public Set<Correspondence> getAllCorreespondancesToConcept(Attribute att, Concept c);

	/**
	 * Attributes linked to the given one by a correspondence.
	 */
	public Set<Attribute> getNeighbourArttributes(Attribute att);

	/**
	 * Correspondences between left and right, in either direction.
	 */
	public Set<Correspondence> getAllCorrespondances(Attribute left, Attribute right);

	/**
	 * Whether a correspondence links an attribute of left with one of right, in either direction.
	 */
	public boolean isConnected(Concept left, Concept right);

	/**
	 * Concepts that contain the attribute.
	 */
	public Set<Concept> getConceptsForAttribute(Attribute attr);
}

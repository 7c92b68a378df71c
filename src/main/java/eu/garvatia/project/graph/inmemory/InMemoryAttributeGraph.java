/*
 * Answers correspondence and neighbour queries about attributes and concepts over a wrapped
 * NisbGraph. Each correspondence query builds an anonymous CorrespondanceSearchVisitor whose visit
 * method adds matching correspondences to its inherited _corrs, runs it over the whole graph with
 * acceptVisitor and returns getCorrs. Most queries compare only the first left and first right
 * attribute of a correspondence, by reference; getAllCorrespondances instead compares getLeft and
 * getRight with equals. Concept queries test membership in the concept's attribute set.
 */
package eu.garvatia.project.graph.inmemory;

import eu.garvatia.project.graph.AttributeGraph;
import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.visitor.CorrespondanceSearchVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("null")
public class InMemoryAttributeGraph implements AttributeGraph{

	/**
	 * The holder of the attribute information
	 */
	private NisbGraph _graph;

	/**
	 * Creates nw in memory attribute graph.
	 */
	InMemoryAttributeGraph(final NisbGraph graph){
		// The graph is held, not copied, so each query sees its contents at the time of the call.
		this._graph = graph;
	}

	/* (non-Javadoc)
	 * @see eu.garvatia.project.graph.AttributeGraph#getAllCorrespondancesOfAttribute(eu.garvatia.project.objects.Attribute)
	 */
	@Override
	public Set<Correspondence> getAllCorrespondancesOfAttribute(final Attribute att){
		CorrespondanceSearchVisitor v = new CorrespondanceSearchVisitor() {
			@Override
			public void visit(final Correspondence toVisit) {
				// Reference comparison: an equal but distinct attribute object does not match.
				if(toVisit.getLeftAttributes().iterator().next() == att){
					_corrs.add(toVisit);
				}
				else if(toVisit.getRightAttributes().iterator().next() == att){
					_corrs.add(toVisit);
				}
			}
		};
		this._graph.acceptVisitor(v);
		return v.getCorrs();
	}

	@Override
	public Set<Correspondence> getAllCorreespondancesToConcept(final Attribute att, final Concept c) {
		final Set<Attribute> conceptAttributes = c.getAttributes();
		CorrespondanceSearchVisitor v = new CorrespondanceSearchVisitor() {
			@Override
			public void visit(final Correspondence toVisit) {
				// Matches either orientation: att at one end and the other end among the concept's
				// attributes.
				if((toVisit.getLeftAttributes().iterator().next() == att &&
						conceptAttributes.contains(toVisit.getRightAttributes().iterator().next())) ||
						(toVisit.getRightAttributes().iterator().next() == att &&
						conceptAttributes.contains(toVisit.getLeftAttributes().iterator().next()))){
					_corrs.add(toVisit);
				}
			}
		};
		this._graph.acceptVisitor(v);
		return v.getCorrs();
	}

	@Override
	public Set<Attribute> getNeighbourArttributes(final Attribute att) {
		CorrespondanceSearchVisitor v = new CorrespondanceSearchVisitor() {
			@Override
			public void visit(final Correspondence toVisit) {
				if(toVisit.getLeftAttributes().iterator().next() == att ||
						toVisit.getRightAttributes().iterator().next() == att){
					_corrs.add(toVisit);
				}
			}
		};
		this._graph.acceptVisitor(v);
		// collect both ends of every matching correspondence

		Set<Attribute> result = new HashSet<Attribute>();
		// Both ends are collected and att removed afterwards, so a correspondence between att and
		// B leaves only B, and one from att to itself adds nothing.
		for (Correspondence c : v.getCorrs()) {
			result.add(c.getLeftAttributes().iterator().next());
			result.add(c.getRightAttributes().iterator().next());
		}
		result.remove(att);
		return result;
	}

	@Override
	public Set<Correspondence> getAllCorrespondances(final Attribute left, final Attribute right) {
		CorrespondanceSearchVisitor v = new CorrespondanceSearchVisitor() {
			@Override
			public void visit(final Correspondence toVisit) {
				// Unlike the other queries this compares with equals, in either order.
				if((toVisit.getLeft().equals(left) && toVisit.getRight().equals(right)) ||
						(toVisit.getLeft().equals(right) && toVisit.getRight().equals(left))) {

					_corrs.add(toVisit);
				}
			}
		};
		this._graph.acceptVisitor(v);
		return v.getCorrs();
	}

	@Override
	public boolean isConnected(final Concept left, final Concept right) {
		final Set<Attribute> leftAttributes = left.getAttributes();
		final Set<Attribute> rightAttributes = right.getAttributes();

		CorrespondanceSearchVisitor v = new CorrespondanceSearchVisitor() {
			@Override
			public void visit(final Correspondence correspondence) {
				// Two separate checks cover both orientations of a correspondence between the two
				// concepts.
				if (leftAttributes.contains(correspondence.getLeftAttributes().iterator().next()) &&
						rightAttributes.contains(correspondence.getRightAttributes().iterator().next()))
					_corrs.add(correspondence);
				
				if (rightAttributes.contains(correspondence.getLeftAttributes().iterator().next()) &&
						leftAttributes.contains(correspondence.getRightAttributes().iterator().next()))
					_corrs.add(correspondence);
			}
		};

		this._graph.acceptVisitor(v);
		// True when at least one correspondence joins the two concepts; the whole graph is still
		// visited first.
		return !v.getCorrs().isEmpty();
	}

	@Override
	public Set<Concept> getConceptsForAttribute(final Attribute attr) {
		Set<Concept> result = new HashSet<>();
		// Scans all concepts directly rather than through a visitor, keeping those whose attribute
		// set contains attr.
		for (Concept concept : _graph.getAllConcepts()) {
			if (concept.getAttributes().contains(attr))
				result.add(concept);
		}

		return result;
	}
}

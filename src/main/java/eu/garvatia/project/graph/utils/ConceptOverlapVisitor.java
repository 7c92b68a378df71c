/*
 * Counts overlaps between exact concepts. visit(NisbGraph) maps each exact concept's undecorated
 * root attribute to that concept. visit(Concept) then checks each exact concept's attributes
 * against that map and against a running per-attribute tally. The maps and counters persist across
 * calls, so one instance accumulates totals that are read through the two getters.
 */
package eu.garvatia.project.graph.utils;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.graph.visitor.AttributeVisitor;
import eu.garvatia.project.graph.visitor.ConceptVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.AttributeDecorator;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.SubTreeConcept;

import java.util.HashMap;
import java.util.Map;

public class ConceptOverlapVisitor implements NisbObjectVisitor {

	/**
	 * Index 0 holds loose overlaps, index 1 strong overlaps.
	 */
	private final int[] overlapCounts = new int[2];
	
	private final Map<Attribute, int[]> attributeCounts = new HashMap<Attribute, int[]>();

	private final Map<Attribute, Concept> exactConceptsByAttribute = new HashMap<Attribute, Concept>();
	
	public void visit(NisbGraph graph) {
		graph.acceptVisitor(new ConceptVisitor() {
			
			public void visit(Concept concept) {
				if (concept.getConceptType() == Concept.ConceptType.EXACT) {
					SubTreeConcept stc = (SubTreeConcept)concept;
					exactConceptsByAttribute.put(((AttributeDecorator)stc.getRootAttribute()).getDecorated(), concept);
				}
			}
		});		
	}
		
	public void visit(Concept concept) {
		if (concept.getConceptType() == Concept.ConceptType.EXACT) {			
			checkConceptOverlaps(concept);
		}
	}

	private void checkConceptOverlaps(Concept concept) {
		concept.traverseConceptAttributes(new AttributeVisitor() {
			
			public void visit(Attribute attribute) {
				// The cast assumes every traversed attribute is an AttributeDecorator.
				Attribute decorated = ((AttributeDecorator)attribute).getDecorated();
				// A strong overlap means the attribute is the root of a different exact concept;
				// it is only found if visit(NisbGraph) filled the map first.
				if (exactConceptsByAttribute.containsKey(decorated) && exactConceptsByAttribute.get(decorated) != concept) {
					overlapCounts[1]++;
					setTraverse(false);
				}
				
				if (attributeCounts.containsKey(decorated)) {
					// Adds the earlier tally and then bumps it: three concepts reaching one
					// attribute add 1 then 2, giving 3, one per pair.
					overlapCounts[0] += attributeCounts.get(decorated)[0]++;
					setTraverse(false);
				} else {
					attributeCounts.put(decorated, new int[] {1});
				}
			}
		});
	}
	
	public void visit(Correspondence correspondence) {
	}
	
	public void visit(MicroMapping microMapping) {
	}
	
	public void visit(Attribute attribute) {
	}

	public int getLooseOverlaps() {
		return overlapCounts[0];
	}
	
	public int getStrongOverlaps() {
		return overlapCounts[1];
	}
}

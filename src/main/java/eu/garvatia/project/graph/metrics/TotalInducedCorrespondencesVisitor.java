package eu.garvatia.project.graph.metrics;

import eu.garvatia.project.graph.visitor.MicroMappingVisitor;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts the correspondences of MicroMappings in which neither concept is Exact,
 * leaving out those that also occur in a MicroMapping with an Exact concept.
 */

public class TotalInducedCorrespondencesVisitor extends MicroMappingVisitor {
	/**At least one concept of the mapping is Exact*/
	protected Set<Correspondence> _exactWithInduced = new HashSet<Correspondence>();
	/**Neither concept of the mapping is Exact*/
	protected Set<Correspondence> _inducedWithInduced = new HashSet<Correspondence>();

	/**
	 * Each micro-mapping goes to exactly one set, so the else-if branch always runs when the first
	 * does not and the null check never returns.
	 */
	@Override
	public void visit(MicroMapping microMapping) {
		
		Set<Correspondence> _targetSet = null;
		
		//Check if either left or right concept is an Exact concept
		if((microMapping.getLeftConcept().getConceptType().equals(Concept.ConceptType.EXACT)) ||
			(microMapping.getRightConcept().getConceptType().equals(Concept.ConceptType.EXACT)) ) {
			_targetSet = _exactWithInduced;
		}
		else if((microMapping.getLeftConcept().getConceptType().equals(Concept.ConceptType.EXACT) == false) && 
				(microMapping.getRightConcept().getConceptType().equals(Concept.ConceptType.EXACT) == false) ) {
			//Neither are Exact concepts
			_targetSet = _inducedWithInduced;
		}
			
		if(_targetSet == null)
			return;
			
		for(Correspondence correspondence : microMapping.getCorrespondences()) {
			_targetSet.add(correspondence);
		}
	}
	
	/**
	 * Calling this mutates _inducedWithInduced. Visits made after a call can re-add
	 * correspondences that were removed.
	 */
	public int getTotalCorrespondences()
	{
		
		// Remove correspondences that also belong to a MicroMapping connected to an Exact concept;
		// the total is whats left in this set
		_inducedWithInduced.removeAll(_exactWithInduced);
		
		return _inducedWithInduced.size();
	}
}

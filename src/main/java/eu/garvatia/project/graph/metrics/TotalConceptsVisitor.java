/*
 * Counts visited concepts in total and by type, EXACT, INDUCED or SCHEMA. A concept of any other
 * type raises only the total, so the three per-type counts can add up to less.
 */
package eu.garvatia.project.graph.metrics;

import eu.garvatia.project.graph.visitor.ConceptVisitor;
import eu.garvatia.project.objects.Concept;

public class TotalConceptsVisitor extends ConceptVisitor {
	private int total = 0;
	private int inducedCount = 0;
	private int exactCount = 0;
	private int schemaCount = 0;

	@Override
	public void visit(Concept concept) {
		total++;
		if(concept.getConceptType().equals(Concept.ConceptType.EXACT)){
			exactCount++;
		}
		else
		if(concept.getConceptType().equals(Concept.ConceptType.INDUCED))
			inducedCount++;
		else
		if(concept.getConceptType().equals(Concept.ConceptType.SCHEMA))
			schemaCount++;
	}

	public int getTotalConcepts() {
		return total;
	}
	
	public int getTotalInducedCon(){
		return inducedCount;
	}
	
	public int getTotalExactCon(){
		return exactCount;
	}
	
	public int getTotalSchemaCon(){
		return schemaCount;
	}
}

/*
 * Builds a histogram of attribute counts per visited concept and keeps the total number of
 * attributes across all concepts.
 */
package eu.garvatia.project.graph.metrics;

import eu.garvatia.project.graph.visitor.ConceptVisitor;
import eu.garvatia.project.objects.Concept;

public class AttributesPerConceptVisitor extends ConceptVisitor {
	private Histogram histogram = new Histogram();
	private int totalAttsInConcepts = 0;

	@Override
	public void visit(Concept concept) {
		// Held as a double because Histogram keys are Double; the compound += below narrows back
		// to int. Example: concepts with 2, 2 and 5 attributes give {2.0:2, 5.0:1} and a total of
		// 9.
		double attsNum = concept.getAttributes().size();
		histogram.updateHistogram(attsNum);
		totalAttsInConcepts += attsNum;
	}

	public Histogram getHistogram() {
		return histogram;
	}

	public int getTotalAttsInConcepts() {
		return totalAttsInConcepts;
	}
}

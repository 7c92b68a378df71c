/*
 * Sums the quality of each visited micro mapping and records each value in a histogram; all other
 * object kinds are ignored.
 */
package eu.garvatia.project.graph.metrics;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;

public class QualityOfMMVisitor implements NisbObjectVisitor {

	private double totalQuality = 0;
	private Histogram histogram = new Histogram();
	
	@Override
	public void visit(Attribute attribute) {
		//Not needed
	}

	@Override
	public void visit(Correspondence correspondence) {
		//Not needed
	}

	@Override
	public void visit(Concept concept) {
		//Not needed
	}

	@Override
	public void visit(MicroMapping microMapping) {
		totalQuality += microMapping.getQuality();
		histogram.updateHistogram(microMapping.getQuality());
	}

	@Override
	public void visit(NisbGraph graph) {
		//Not needed
	}

	/**
	 * Returns the plain sum; no count is kept, so the average cannot be derived here.
	 */
	public double getTotalQualityOfMM() {
		return totalQuality;
	}
	
	public Histogram getHistogram() {
		return histogram;
	}

}

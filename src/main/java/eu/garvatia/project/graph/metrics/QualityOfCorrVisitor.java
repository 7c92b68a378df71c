/*
 * Accumulates the quality of each visited correspondence into a sum, a count and a histogram, and
 * derives the average from the sum and count.
 */
package eu.garvatia.project.graph.metrics;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;

public class QualityOfCorrVisitor implements NisbObjectVisitor {
	private int count = 0;
	private double qualitySum=0;
	private Histogram histogram = new Histogram();
	
	@Override
	public void visit(Attribute attribute) {
		//Not needed
	}

	@Override
	public void visit(Correspondence correspondence) {
		// The count is kept here rather than taken from the histogram, which stores distinct
		// qualities only.
		count++;
		qualitySum += correspondence.getQuality();
		histogram.updateHistogram(correspondence.getQuality());
	}

	@Override
	public void visit(Concept concept) {
		//Not needed
	}

	@Override
	public void visit(MicroMapping microMapping) {
		//Not needed
	}

	@Override
	public void visit(NisbGraph graph) {
		//Not needed
	}
	
	public double getAvgQualityOfCorr(){
		// Returns 0 when no correspondence was visited. Example: qualities 0.5 and 1.0 give 0.75.
		if(count>0)
			return qualitySum/count;
		return 0;
	}

	public Histogram getHistogram() {
		return histogram;
	}
}

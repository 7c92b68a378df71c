/*
 * Records, for each micro mapping that has correspondences, how many it holds, keyed by the
 * mapping's hash. The average and the histogram are derived from that map; all other object kinds
 * are ignored.
 */
package eu.garvatia.project.graph.metrics;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.Hash;
import eu.garvatia.project.objects.MicroMapping;

import java.util.HashMap;
import java.util.Map;

public class CorrespondencesPerMMVisitor implements NisbObjectVisitor {
	/**
	 * Two mappings with equal hashes share one entry, the later count overwriting the earlier,
	 * while both still add to totalCorrespondences.
	 */
	private Map<Hash, Double> corrCountByMapping = new HashMap<Hash,Double>();
	private int totalCorrespondences = 0;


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
		if((microMapping.getLeftConcept() == null) || (microMapping.getRightConcept() == null))
			throw new RuntimeException("Error! reached a MM with null Left/Right concept!");
		// Mappings with null or empty correspondences are skipped, so they neither lower the
		// average nor appear in the histogram as 0.
		if(microMapping.getCorrespondences()!=null&&microMapping.getCorrespondences().size()>0){
			corrCountByMapping.put(microMapping.getHash(), (double) microMapping.getCorrespondences().size());
			totalCorrespondences += microMapping.getCorrespondences().size();
		}
	}

	@Override
	public void visit(NisbGraph graph) {
		//Not needed
	}

	public double getAvgCorrPerMM() {
		// Divides by the number of recorded mappings. Example: mappings with 2 and 4
		// correspondences give 3.0.
		double _numMMs =  corrCountByMapping.size();
		if(_numMMs > 0)
			return (totalCorrespondences / _numMMs);
		return 0;
	}
	
	public Histogram getCorrespondencePerMMHistogram() {
		// A new histogram is built from the map on every call.
		Histogram hist = new Histogram();
		hist.updateHistogramByMap(corrCountByMapping);
		return hist;
	}

}

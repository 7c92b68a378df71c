/*
 * Counts, per concept hash, how many micro mappings use the concept on either side and exposes the
 * counts as a histogram. When registerAllConcepts is set, each visited concept is first registered
 * with 0, so concepts without mappings show up as 0. Concepts are only added if absent, so counts
 * survive whatever order concepts and mappings are visited in.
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

public class MMsPerConceptVisitor implements NisbObjectVisitor {
	private Map<Hash, Double> mmCountByConcept = new HashMap<Hash,Double>();
	private boolean registerAllConcepts = true;
	private boolean includeEmptyMappings;
	
	/**
	 * Defaults: register every concept and ignore mappings without correspondences.
	 */
	public MMsPerConceptVisitor() {
		//Set default behavior
		this.registerAllConcepts=true;
		this.includeEmptyMappings=false;
	}
	
	public MMsPerConceptVisitor(boolean includeEmptyMappings, boolean registerAllConcepts) {
		this.registerAllConcepts = registerAllConcepts;
		this.includeEmptyMappings = includeEmptyMappings;
	}
	
	public MMsPerConceptVisitor(boolean includeEmptyMappings) {
		this.includeEmptyMappings = includeEmptyMappings;
		//set default: register all concepts even without a MM
		this.registerAllConcepts = true;
	}
	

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
		// The containsKey check keeps a count already raised by an earlier mapping from being
		// reset to 0.
		if(!mmCountByConcept.containsKey(concept.getHash())&&this.registerAllConcepts)
			mmCountByConcept.put(concept.getHash(), 0.0);
	}

	@Override
	public void visit(MicroMapping microMapping) {
		if((microMapping.getLeftConcept() == null) || (microMapping.getRightConcept() == null))
			throw new RuntimeException("Error! reached a MM with null Left/Right concept!");
		// Unless includeEmptyMappings is set, mappings with null or empty correspondences are not
		// counted for either concept.
		if(!includeEmptyMappings&&(microMapping.getCorrespondences()==null||microMapping.getCorrespondences().size()<=0))
			return;
		// Left and right are counted separately, so a mapping whose two concepts share a hash adds
		// 2 to that entry.
		if(!mmCountByConcept.containsKey(microMapping.getLeftConcept().getHash()))
			mmCountByConcept.put(microMapping.getLeftConcept().getHash(), 1.0);
		else
			mmCountByConcept.put(microMapping.getLeftConcept().getHash(), mmCountByConcept.get(microMapping.getLeftConcept().getHash())+1);
		if(!mmCountByConcept.containsKey(microMapping.getRightConcept().getHash()))
			mmCountByConcept.put(microMapping.getRightConcept().getHash(), 1.0);
		else
			mmCountByConcept.put(microMapping.getRightConcept().getHash(), mmCountByConcept.get(microMapping.getRightConcept().getHash())+1);
	}

	@Override
	public void visit(NisbGraph graph) {
		//Not needed
	}

	public int getNumConceptsInMMs() {
		// Counts every key, including concepts registered with 0 when registerAllConcepts is set.
		return mmCountByConcept.size();
	}
	
	public Histogram getMMsPerConceptHistogram(){
		Histogram hist = new Histogram();
		hist.updateHistogramByMap(mmCountByConcept);
		return hist;
	}
	
}

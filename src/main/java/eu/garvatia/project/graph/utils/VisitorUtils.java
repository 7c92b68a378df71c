/*
 * Static shortcuts for graph metrics: each method creates a metrics visitor, runs it over the
 * whole graph and returns one of its totals. Averages combine two such runs and return 0 when the
 * divisor is zero. Nothing is cached, so every call, including each one inside an average, walks
 * the graph again.
 */
package eu.garvatia.project.graph.utils;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.metrics.AttributesPerConceptVisitor;
import eu.garvatia.project.graph.metrics.CorrespondencesPerMMVisitor;
import eu.garvatia.project.graph.metrics.MMsPerConceptVisitor;
import eu.garvatia.project.graph.metrics.QualityOfMMVisitor;
import eu.garvatia.project.graph.metrics.TotalAttributesVisitor;
import eu.garvatia.project.graph.metrics.TotalConceptsVisitor;
import eu.garvatia.project.graph.metrics.TotalCorrespondenceVisitor;
import eu.garvatia.project.graph.metrics.TotalInducedCorrespondencesVisitor;
import eu.garvatia.project.graph.metrics.TotalMMVisitor;

public class VisitorUtils {

	public static long getAttributeNum(NisbGraph graph){
		TotalAttributesVisitor visitor = new TotalAttributesVisitor();
		graph.acceptVisitor(visitor);
		return visitor.getTotalAttributes();
	}
	
	public static int getCorrespondenceNum(NisbGraph graph){
		TotalCorrespondenceVisitor visitor = new TotalCorrespondenceVisitor();
		graph.acceptVisitor(visitor);
		return visitor.getTotalCorrespondences();
	}
	
	public static int getInducedCorrespondenceNum(NisbGraph graph){
		TotalInducedCorrespondencesVisitor visitor = new TotalInducedCorrespondencesVisitor();
		graph.acceptVisitor(visitor);
		return visitor.getTotalCorrespondences();
	}
	
	public static int getMMNum(NisbGraph graph){
		TotalMMVisitor visitor = new TotalMMVisitor();
		graph.acceptVisitor(visitor);
		return visitor.getTotalMMs();
	}
	
	public static int getConceptNum(NisbGraph graph){
		TotalConceptsVisitor visitor = new TotalConceptsVisitor();
		graph.acceptVisitor(visitor);
		return visitor.getTotalConcepts();
	}
	
	/**
	 * Runs a full concept count just to read the exact-concept total; getInducedConceptNum does
	 * the same for induced concepts.
	 */
	public static int getExactConceptNum(NisbGraph graph){
		TotalConceptsVisitor visitor = new TotalConceptsVisitor();
		graph.acceptVisitor(visitor);
		return visitor.getTotalExactCon();
	}
	
	public static int getInducedConceptNum(NisbGraph graph){
		TotalConceptsVisitor visitor = new TotalConceptsVisitor();
		graph.acceptVisitor(visitor);
		return visitor.getTotalInducedCon();
	}
	
	/**
	 * Divides the attributes counted inside concepts by the concept total; for example, 12 and 4
	 * give 3.0, and no concepts gives 0.
	 */
	public static double getAvgAttributesPerConcept(NisbGraph graph){
		AttributesPerConceptVisitor visitor = new AttributesPerConceptVisitor();
		graph.acceptVisitor(visitor);
		int totalAtts = visitor.getTotalAttsInConcepts();
		int totalCon = getConceptNum(graph);
		
		if(totalCon>0)
			return (double) totalAtts/totalCon;
		return 0;
	}
	
	public static double getAvgCorrespondencesPerMM(NisbGraph graph){
		CorrespondencesPerMMVisitor visitor = new CorrespondencesPerMMVisitor();
		graph.acceptVisitor(visitor);
		return visitor.getAvgCorrPerMM();
	}
	
	/**
	 * Divides the micro-mapping count by the number of concepts the visitor found in micro
	 * mappings; for example, 6 and 3 give 2.0. Both of the visitor's constructor flags are false.
	 */
	public static double getAvgMMsPerConcept(NisbGraph graph){
		MMsPerConceptVisitor visitor = new MMsPerConceptVisitor(false, false);
		graph.acceptVisitor(visitor);
		int numCon = visitor.getNumConceptsInMMs();
		int numMM = getMMNum(graph);
		
		if(numCon>0)
			 return (double) numMM/numCon;
		return 0;
	}
	
	/**
	 * Returns the visitor's summed quality, not an average.
	 */
	public static double getTotalQualityOfMM(NisbGraph graph){
		QualityOfMMVisitor visitor = new QualityOfMMVisitor();
		graph.acceptVisitor(visitor);
		return visitor.getTotalQualityOfMM();
	}
	
	/**
	 * Unlike the rest, this is an instance method. It divides the summed quality by the
	 * micro-mapping count; for example, 4.5 over 3 gives 1.5.
	 */
	public double getAvgQualityOfMM(NisbGraph graph){
		int numMM = getMMNum(graph);
		double totalQoM = getTotalQualityOfMM(graph);
		
		if(numMM>0)
		return totalQoM/numMM;
		return 0;
	}
	
}

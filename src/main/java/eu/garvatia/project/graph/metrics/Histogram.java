/*
 * Counts how many times each Double value is reported; the metric visitors use it for their
 * distributions.
 */
package eu.garvatia.project.graph.metrics;

import eu.garvatia.project.objects.Hash;

import java.util.HashMap;
import java.util.Map;

public class Histogram {
	//K- value, V- number of appearances in map
	private Map<Double,Integer> counts = new HashMap<Double, Integer>();
	
	public void updateHistogram(Double currCount){
		// An absent key starts at 1. Keys compare by Double.equals, so 0.0 and -0.0 are kept
		// apart.
		if(counts.get(currCount)!=null&&counts.get(currCount)>0)
			counts.put(currCount, counts.get(currCount)+1);
		else
			counts.put(currCount,1);
	}
	
	public void updateHistogramByMap(Map<Hash,Double> valuesMap){
		// Only the values are counted; the Hash keys are ignored.
		for(Double count : valuesMap.values())
			updateHistogram(count);			
	}

	public Map<Double, Integer> getHistogram(){
		// Returns the live map.
		return counts;
	}
	
	public void printHistogram(){
		// Prints pairs like "2.0:3|" in HashMap iteration order, which is unspecified.
		for(Double count : counts.keySet())
			System.out.print(count+":"+counts.get(count)+"|");
		System.out.println("");
	}	
}

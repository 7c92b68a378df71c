/*
 * Stand-in for the detector of the NisB violation detection engine (can't be had): finds the
 * negative circles of a graph (CircleDetector) and records them on the graph. The stand-in has one
 * mode each: ATOMIC circles, no parallel paths.
 */
package ch.epfl.lsir.nisb.algorithms.detector;

import ch.epfl.lsir.nisb.algorithms.data.problematicMapping.AttCorresps;
import ch.epfl.lsir.nisb.algorithms.datastructure.MicroMappingCircle;
import ch.epfl.lsir.nisb.algorithms.detector.circle.CircleDetector;
import ch.epfl.lsir.nisb.algorithms.detector.parapath.ParaPathDetector;
import ch.epfl.lsir.nisb.data.graph.GeneralGraph;

import java.util.List;

public class Detector {

	public Detector(CircleDetector.CIRCLE_MODE circleMode, ParaPathDetector.PATHMODE pathMode) {
	}

	public AttCorresps detectMappings(GeneralGraph graph) {
		List<MicroMappingCircle> negCircles = new CircleDetector().detectNegCircles(graph);
		graph.setProblematicCircles(negCircles);
		return new AttCorresps(negCircles);
	}
}

/*
 * Stand-in for the problematic mappings the Detector of the NisB violation detection engine (can't
 * be had) finds: the circles, of which the negative ones are violations.
 */
package ch.epfl.lsir.nisb.algorithms.data.problematicMapping;

import ch.epfl.lsir.nisb.algorithms.datastructure.MicroMappingCircle;

import java.util.List;

public class AttCorresps {

	private Circles circles;

	public AttCorresps(List<MicroMappingCircle> negCircles) {
		circles = new Circles(negCircles);
	}

	public Circles getCircles() {
		return circles;
	}

	public static class Circles {

		private List<MicroMappingCircle> negCircles;

		private Circles(List<MicroMappingCircle> negCircles) {
			this.negCircles = negCircles;
		}

		/** The circles that come back to another element of their start schema */
		public List<MicroMappingCircle> getNegCircles() {
			return negCircles;
		}
	}
}

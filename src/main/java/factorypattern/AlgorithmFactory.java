/*
 * Maps an algorithm name to a new EvaluateWorker that is built on the given FeedBackModel.
 */
package factorypattern;

import ixriZo.ELICE;
import ixriZo.EM;
import ixriZo.EvaluateWorker;
import ixriZo.GLAD;
import ixriZo.HoneyPot;
import ixriZo.IterativeLearning;
import ixriZo.Main;
import ixriZo.MajorityDecision;
import ixriZo.SLME;

import feedback.FeedBackModel;

public class AlgorithmFactory extends Main {
		
		// create a algorithm at specify type
		@Override
		public EvaluateWorker createAlgorithm(String type, FeedBackModel model) {
			// Matching is exact and case-sensitive, and switching on a null type throws
			// NullPointerException.
			switch(type) {
				case "EM":
					return new EM(model);
				case "ELICE":
					return new ELICE(model);
				case "SLME":
					return new SLME(model);
				case "GLAD":
					return new GLAD(model);
				case "HoneyPot":
					return new HoneyPot(model);
				case "IterativeLearning":
					return new IterativeLearning(model);
				// Any unmatched name, such as "em" or "", falls back to MajorityDecision.
				default :
					return new MajorityDecision(model);
			}
		}
		

}

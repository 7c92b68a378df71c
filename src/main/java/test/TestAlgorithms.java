/*
 * Builds a new feedback model, wraps it in HoneyPot typed as an EvaluateWorker, and runs execute
 * once.
 */
package test;

import ixriZo.EvaluateWorker;
import ixriZo.HoneyPot;

import feedback.FeedBackModel;

public class TestAlgorithms {
	public static void main(String[] args) {
		FeedBackModel model = new FeedBackModel();
		EvaluateWorker honeyPot = new HoneyPot(model);
		honeyPot.execute();
	}

}

/*
 * Builds a feedback model, wraps it in EM as an EvaluateWorker, and runs execute.
 */
package test;

import ixriZo.EM;
import ixriZo.EvaluateWorker;

import feedback.FeedBackModel;

public class TestEm {
	public static void main(String[] args) {
		FeedBackModel model = new FeedBackModel();
		EvaluateWorker em = new EM(model);
		em.execute();
	}
}

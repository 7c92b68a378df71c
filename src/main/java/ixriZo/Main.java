package ixriZo;

import feedback.FeedBackModel;

/**
 * Creator of the algorithms: a subclass maps an algorithm name to the algorithm run on a model.
 */
public abstract class Main {
	/**
	 * Maps type, an algorithm name, to a new algorithm working on this model.
	 */
	public abstract EvaluateWorker createAlgorithm(String type, FeedBackModel model);
}

package ixriZo;

import config.Mainconfig;

import data.PossibleCategories;

import feedback.FeedBack;
import feedback.FeedBackModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import question.PossibleAnswer;
import question.Question;

import user.Characteristic;
import user.TruthFulWorker;
import user.Worker;

/**
 * Binary truth inference over workers' Yes/No answers: alternates per-item soft labels
 * (probability of the positive class) with per-worker sensitivity/specificity and a class
 * prevalence, for SLME_iter rounds.
 */
public class SLME extends EvaluateWorker {

	private Map<String, Double> softlabels;
	private double positiveClasses;
	private Map<Integer, Double> sensitivities;
	private Map<Integer, Double> specificities;
	
	private double iter = 10;
	
	private double threshold = 0.5;

	/**
	 * Counts start at 1 and grow by soft-label-weighted answers; updateParam resets them every
	 * round, so no round's totals add onto earlier rounds.
	 */
	private Map<Integer, double[]> workersParameters; // [ASJ, ABJ, ACJ, ADJ]
	private double[] prevalencePositiveClass; // [alpha, beta]


	public SLME(FeedBackModel model) {
		super(model);
		initialized();

	}

	private void initialized() {
		softlabels = new HashMap<String, Double>();
		
		positiveClasses = 0;
		
		sensitivities = new HashMap<Integer, Double>();
		specificities = new HashMap<Integer, Double>();
		
		// Both settings are read from config at construction; a missing key throws from
		// parseDouble, so SLME cannot be built without them.
		iter = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("SLME_iter"));
		
	    threshold = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("SLME_threshold"));
	}


	@Override
	public void execute() {
		Mainconfig.getInstance().getTimer().start();
		
		
		initSoftLabels();
		initParameters();
		
		
		// iter is a double, so a fractional setting such as 2.5 runs three rounds; zero or less
		// runs none and the result comes from majority voting alone.
		for(int i = 0;i<iter ; i++) {
			
			// estimate the labels of all items from the current soft-labels
			estResult();

			
			// new Sensitivity and Specificity for all current Soft-labels
			estWorkers(); 
			
			
			// new positive class for all current Soft-labels
			estPositiveClass();
			
			// new Soft-labels for current sensitively, specificity, and positive class
			updateSoftLabel();
			
			
			// update the parameters of :
			// 		- workers : [sensitivity, specifitity]
			// 		- prevalence of classes : [positive class, negative class] 
			updateParam();
		}
		
		
		// estimate the current label for all item by taking the most probable labels
		estResult();
		
		Mainconfig.getInstance().getTimer().stop();
		
		setCompetiontime(Mainconfig.getInstance().getTimer().getElapsedTime());
		
		
		estWorkersQuality();
		


		
	}

	private void initParameters() {
		
		// Starts both prevalence counts at 1 so the first update has a nonzero prior before any
		// soft labels are added.
		prevalencePositiveClass = new double [2];
		
		for(int i = 0; i < prevalencePositiveClass.length;i++) {
			prevalencePositiveClass[i] = 1;
		}
		
		workersParameters = new HashMap<Integer,double[]>();
		
		for(Worker worker : model.getListWorkers()) {
			int ID = worker.getWID();
			
			double[] params = new double[4];
			
			for(int i = 0;i < params.length; i++) {
				params[i] = 1;
			}
			
			workersParameters.put(ID, params);
		}
	}

	private void updateParam() {
		
		initParameters();
		
		/// Step 1 : update parameters of the prevalences or positive class and negative class
		
		
		// iterating over all labels estimated
		for(Question question : model.getListQuestions()) {
			String key = question.getCorrespondence().getValue(); // get the item
			
			// Every question's key must already be in softlabels; initSoftLabels puts one per
			// question, otherwise unboxing null throws.
			double softLabel = softlabels.get(key); // add the soft-label of this item to the positive parameter
			
			prevalencePositiveClass[0] += softLabel;
			prevalencePositiveClass[1] += 1 - softLabel;
			
		}
		
		
		
		/// Step 2 : update the parameters of workers
		
		for(Worker worker : model.getListWorkers()) {
			
			// worker's ID
			int ID = worker.getWID(); 
			
			double[] param = workersParameters.get(ID);
			
			// iterating over all answers from this worker
			for(String key : worker.getListAnswers().keySet())
			{
				FeedBack feedback = worker.getListAnswers().get(key);
				
				double answer = getAnswerValue(feedback);
				
				String value = feedback.getQuestion().getCorrespondence().getValue();
				
				double softLabel = softlabels.get(value); // current soft-label of this item
				
				// add the correspondent Soft-Label to update parameters of this worker
				
				
				param[0] += softLabel * answer; //JSJ
				// A "neither" answer counts 0.5, so it splits its weight evenly between the
				// matching and the mismatching count.
				param[1] += softLabel * (1 - answer); // JBJ
				param[2] += (1 - softLabel) * (1 - answer); // JCJ
				param[3] += (1 - softLabel) * answer; // JDJ
			}
			
			workersParameters.put(ID, param);

			
		}
		
		
	}

	private void estWorkers() {
		
		for(Worker worker : model.getListWorkers())
		{
			// Holds the worker's accumulated counts [ASJ, ABJ, ACJ, ADJ]: the beta parameters of
			// sensitivity, then those of specificity.
			double[] figures = getNumbers(worker); // get the parameters of beta distribution
			
			double sensitivityAlpha = figures[0];
			double sensitivityBeta = figures[1];
			double specificityAlpha = figures[2];
			double specificityBeta = figures[3];
			
			// estimate sensitivity and specificity from the beta distribution parameters
			addSensitivity(worker, sensitivityAlpha, sensitivityBeta);
			
			addSpecificity(worker, specificityAlpha, specificityBeta);
		}
		
	}

	/**
	 * Method-of-moments beta fit: for mean 0.5 and variance 0.05, alpha = (-0.125+0.25-0.025)/0.05
	 * = 2 and beta = 2. A zero variance divides by zero.
	 */
	private double[] computeParameters(double mean, double variance) {
		
		double[] figures = new double [2];
		double alpha = ((-1 * Math.pow(mean, 3)) + Math.pow(mean, 2) - mean * variance) / variance;
		double beta = alpha * (1 - mean) / mean;
		
		figures[0] = alpha; // alpha
		figures[1] = beta; // beta
		
		return figures;
	}

	private void addSensitivity(Worker worker, double alpha, double beta) {
		

		// sensitivity = alpha - 1 / alpha + beta - 2
		
		double numerator = alpha - 1 ;
		// If alpha+beta is 2 and the worker has no soft-label mass, this is 0/0 and gives NaN,
		// which then spreads into computeai.
		double denominator = alpha + beta - 2;
		
		// iterating over all answers from this worker
		
		// compute sensitivities for all workers 
		for(String value : worker.getListAnswers().keySet())
		{
			FeedBack feedback = worker.getListAnswers().get(value);
			
			double softLabel = softlabels.get(feedback.getQuestion().getCorrespondence().getValue()); // get the soft-label of the item corresponded
			double answer = getAnswerValue(feedback);
			
			numerator +=  (softLabel * answer); 
			denominator += softLabel ;
			
		}
		
		sensitivities.put(worker.getWID(), numerator / denominator);
		
	}
	
	
	private void addSpecificity(Worker worker, double alpha, double beta) {
		
		// specificity = alpha - 1 / alpha + beta - 2
		
		double numerator = alpha - 1 ;
		// Receives the specificity pair of counts, not the first two that sensitivity gets.
		double denominator = alpha + beta - 2;
		
		for(String value : worker.getListAnswers().keySet())
		{
			FeedBack feedback = worker.getListAnswers().get(value);
			
			double softLabel = softlabels.get(feedback.getQuestion().getCorrespondence().getValue());
			double answer = getAnswerValue(feedback);
			
			numerator += (1 - softLabel) * (1 - answer) ;
			denominator += (1 -softLabel);
		}
		
		specificities.put(worker.getWID(), numerator / denominator);
		
		
	}

	private void estPositiveClass() {
		
		// positive Class =  s - 1 / s + t -2
		
		
		// generate the alpha and beta to get positive class by using the first formula
		double size = model.getListQuestions().size();
		double mean = 0;
		double variance = 0;
		
		double numerator = 0;
		// Adds a beta prior from the prevalence counts to the number of questions: (sum of soft
		// labels + s-1) / (n + s+t-2).
		double denominator = model.getListQuestions().size();
		
		
		for(Question question : model.getListQuestions())
		{
			String value = question.getCorrespondence().getValue();
			double softLabel = softlabels.get(value);
			
			numerator += softLabel;
			mean += softLabel;
			
		}
		
		mean /= size;
		
		for(Question question : model.getListQuestions())
		{
			String value = question.getCorrespondence().getValue();
			double softLabel = softlabels.get(value);
			
			
			variance += Math.pow((mean - softLabel), 2);
			
		}
		
		variance /= size;
		
		
		
		// mean mean of the soft-labels from all items
		// variance variance of the soft-labels from all items
		
		double[] p = computeParameters(mean, variance);
		
		p[0] = prevalencePositiveClass[0];
		p[1] = prevalencePositiveClass[1];
		
		numerator += (p[0] - 1);
		denominator += (p[0] + p[1] - 2);
		
		positiveClasses = numerator / denominator;
		
		
	}

	private void updateSoftLabel() {
		for(Question question : model.getListQuestions())
		{
			String value = question.getCorrespondence().getValue();
			
			double ai = computeai(question);
			double bi = computebi(question);
			
			double numerator = ai * positiveClasses;
			// Bayes update: P(positive | answers) = a·p / (a·p + b·(1-p)). If both likelihoods are
			// 0 the result is NaN.
			double denominator = numerator + (bi * (1 - positiveClasses));
			
			
			double softLabel = numerator / denominator;
			softlabels.put(value, softLabel);
			
		}
		
	}

	private double computeai(Question question) {
		double result = 1d;
		
		// iterating over all answers from worker answers the current item
		for(Integer value : question.getListFeedbacks().keySet())
		{
			FeedBack feedback = question.getListFeedbacks().get(value);
			double answer = getAnswerValue(feedback);
			
			// Feedback is keyed by worker ID, and every such ID needs an entry from estWorkers,
			// otherwise unboxing null throws.
			double sensitivity = sensitivities.get(value);
			
			// Sensitivity ^(answer) * (1 - sensitivity) ^(1-answer)
			result = result * Math.pow(sensitivity, answer) * Math.pow(1-sensitivity, 1 - answer);
		}
		
		return result;
	}

	private double computebi(Question question) {
		double result = 1d;
			
		for(Integer value : question.getListFeedbacks().keySet())
		{
			FeedBack feedback = question.getListFeedbacks().get(value);
			double answer = getAnswerValue(feedback);
			double specificity = specificities.get(value);
			
			// Specificity ^(1 - answer) * (1 - specificity) ^(answer)
			result = result * Math.pow(specificity, 1 - answer) * Math.pow(1-specificity, answer);
		}
		
		return result;
	}

	private void estResult() {
		
		// iterating over all items
		for(Question question : model.getListQuestions()) 
		{
			String value = question.getCorrespondence().getValue(); // get the item
			
			double softLabel = softlabels.get(value); // accordingly get the soft-label of the this item
			
			
			// check the soft-label of this item identified.
			
			question.getCorrespondence().setEstResult(PossibleCategories.True);
			
			if(softLabel < threshold)
				question.getCorrespondence().setEstResult(PossibleCategories.False);
		}
		
	}

	private void estWorkersQuality() {
		
		
		for(Worker worker : model.getListWorkers()) {
			
			
			double numCorrectAnswers = 0; // number of correct answers assigned by this worker
			double totalAnswers = worker.getListAnswers().size(); // total answers by this worker
			
			
			// iterating over all answers from this worker
			
			for(String value : worker.getListAnswers().keySet()) {
				
				FeedBack feedback  = worker.getListAnswers().get(value); // get the answer
				
				PossibleAnswer assignedLabel = feedback.getAnswer();
				
				PossibleAnswer correctLabel = feedback.getQuestion().getCorrespondence().getEstResult().getAnswer();
				
				// Compares with ==, which relies on PossibleAnswer values being shared instances
				// such as enum constants.
				if(assignedLabel == correctLabel) {
					numCorrectAnswers++;			
				}
				
			}
			
			
			// get the estimated degree
			Characteristic c = new TruthFulWorker();
			// A worker with no answers gets 0/0, so NaN.
			c.setReliableDegree(numCorrectAnswers / totalAnswers);
			
			// set the new estimated characteristic of this worker
			worker.setEstChar(c);
			
			
		}
		
		
	}

	private void initSoftLabels() {
		for(Question question : model.getListQuestions())
		{
			double size = question.getListFeedbacks().size();

			
			double sum = 0;
			for(int i : question.getListFeedbacks().keySet()) {
				FeedBack feedback = question.getListFeedbacks().get(i);
				sum += getAnswerValue(feedback);
			}
			
			// Initial soft label is the mean answer: Yes, No, Yes gives 2/3. A question with no
			// feedback gives NaN.
			double softLabel = sum / size;
			softlabels.put(question.getCorrespondence().getValue(), softLabel);
		}
	}

	private double getAnswerValue(FeedBack feedback) {

		
		// Any answer other than Yes or No counts as 0.5. A null answer throws a
		// NullPointerException from the switch.
		switch (feedback.getAnswer()) {
		case Yes:
			return 1;

		case No:
			return 0;

		default:
			return 0.5;
		}
	}

	private double[] getNumbers(Worker worker) {
		
		// 0 : Sensitivity Alpha;
		// 1 : Sensitivity Beta
		// 2 : Specificity Alpha;
		// 3 : Specificity Beta
		
		
		return workersParameters.get(worker.getWID());
		
		
	}

	@Override
	public List<Worker> getWorkersResult() {
		return model.getListWorkers();
	}

	@Override
	public List<Question> getQuestionsResult() {
		return model.getListQuestions();
	}

}

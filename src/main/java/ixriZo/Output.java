/*
 * Builds tab-separated reports of an algorithm run and writes them through MyCsvWriter. Callers
 * must set workers and questions before exporting, since every report iterates over them.
 * exportResult writes a header line and one data row, which holds the mean true reliability, the
 * reliability estimation error, the label accuracy and the completion time. exportWorkersDetail
 * writes one line per worker. The three-argument exportResult stores extra columns in
 * extendedResult, and those columns keep appearing in later exports.
 */
package ixriZo;

import config.Mainconfig;

import data.PossibleCategories;

import feedback.FeedBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import question.PossibleAnswer;
import question.Question;

import tools.io.MyCsvWriter;

import user.Worker;

public class Output {

	private String dataset;								//name of dataset
	private String algorithm;							//name of algorithm
	private List<Worker> workers;						//list of workers
	private List<Question> questions; 					//list of questions
	private double completionTime;						//completion time
	
	/**
	 * The order of these titles matches the order of the values in generateData's data row.
	 */
	private String[] default_titles = {					//title for output text file
			"Dataset",
			"Algorithm",
			"Enviroment",
			"FeedbackModel",
			"Number of Workers",
			"Number of Question",
			"Worker accuray",
			"Correspondences Accuracy",
			"Completion time",
			};

	/**
	 * This stays null until the three-argument exportResult sets it. When it is set, its keys
	 * become extra header columns and its values become extra row cells.
	 */
	private Map<String, Object> extendedResult = null;
	/**
	 * constructor. need dataset name and algorithm name to output
	 * @param algorithm
	 * @param dataset
	 */
	public Output(String algorithm, String dataset) {

		this.dataset = dataset;
		this.algorithm = algorithm;

	}

	public void exportResult() {

		MyCsvWriter.getInstance().WriteToFile(generateData(), "statistic.csv");
	}

	public void exportResult(String filename) {

		MyCsvWriter.getInstance().WriteToFile(generateData(), filename);
	}
	
	public void exportResult(String filename, Map<String, Object> extendedResult) {
		this.extendedResult = extendedResult;
		MyCsvWriter.getInstance().WriteToFile(generateData(), filename);
	}

	public void exportWorkersDetail(String filename) {

		MyCsvWriter.getInstance().WriteToFile(generateWorkersDetail(), filename);
	}

	/**
	 * The mean true reliability of the workers fills the "Enviroment" column.
	 */
	private String getContext() {
		return "" + this.getAverageQuality();
	}

	/**
	 * getChar holds each worker's true characteristic and getEstChar the algorithm's estimate, so
	 * the two reliability columns can be compared directly.
	 */
	private String generateWorkersDetail() {
		StringBuffer sb = new StringBuffer();
		String[] workerstitles = {
				"Worker",
				"Reliability",
				"Est.Reliability",
				"NumberOfFeedbacks",
				"Type" };

		sb.append(workerstitles[0]);

		for (int i = 1; i < workerstitles.length; i++) {
			sb.append("\t" + workerstitles[i]);
		}

		sb.append("\n");

		for (Worker worker : workers) {
			sb.append(worker.getWID() + "\t" + worker.getChar().getReliableDegree()
					+ "\t" + worker.getEstChar().getReliableDegree() + "\t"
					+ worker.getListAnswers().size() + "\t"
					+ worker.getChar().getClassName() + "\n");
		}

		return sb.toString();

	}

	/**
	 * Produces the same header that generateData writes, including any extendedResult keys.
	 */
	public String generateTitles() {
		StringBuffer sb = new StringBuffer();

		sb.append(default_titles[0]);
		for (int i = 1; i < default_titles.length; i++) {
			sb.append("\t" + default_titles[i]);
		}
		
		if (extendedResult != null) {
			for (String key: extendedResult.keySet()) {
				sb.append("\t" + key);
			}
		}
			
		sb.append("\n");

		return sb.toString();
	}

	private String generateData() {

		StringBuffer sb = new StringBuffer();

		sb.append(default_titles[0]);

		for (int i = 1; i < default_titles.length; i++) {
			sb.append("\t" + default_titles[i]);
		}

		// The header and the row iterate over the same unmodified map, so extra titles and values
		// come out in the same order.
		if (extendedResult != null) {
			for (String key: extendedResult.keySet()) {
				sb.append("\t" + key);
			}
		}

		sb.append("\n");

		getROC();
		// The "feedbackModel" config value is written verbatim into its column.
		String feedbackModel = Mainconfig.getInstance().getListConfig().get("feedbackModel");
		getListofTruthfulWorkers();

		sb.append(dataset + "\t" + algorithm + "\t" + getContext() + "\t"
				+ feedbackModel + "\t" + workers.size() + "\t"
				+ questions.size() + "\t" + getWorkersAccuracyRatio() + "\t"
				+ getCorrespondencesAccuracy() + "\t" + getCompletionTime());
		
		if (extendedResult != null) {
			for (String key: extendedResult.keySet()) {
				sb.append("\t" + extendedResult.get(key));
			}
		}

		sb.append("\n");
		System.out.println("dataset: " + dataset);
		System.out.println("algorithm: " + algorithm);
		System.out.println("workers: " + workers.size());
		System.out.println("questions: " + questions.size());

		System.out.println("Worker Accuracy ratio: "
				+ getWorkersAccuracyRatio());
		System.out.println("Correspondences Accuracy ratio: "
				+ getCorrespondencesAccuracy());
		System.out.println("Completetion time: " + getCompletionTime());

		return sb.toString();
	}

	/**
	 * The counts are: [0] estimated True and truly True, [1] estimated False but truly True, [2]
	 * estimated False and truly False, [3] estimated True but truly False. The method returns the
	 * true-positive rate [0]/([0]+[1]) and the false-positive rate [3]/([2]+[3]). For example, 8
	 * and 2 in [0] and [1] give 0.8. Categories other than True and False are not counted.
	 */
	private double[] getROC() {
		double[] figures = new double[4];

		for (int i = 0; i < figures.length; i++) {
			figures[i] = 0.0;
		}
		for (Question question : questions) {
			PossibleCategories estResult = question.getCorrespondence().getEstResult();
			PossibleCategories groundtruth = question.getCorrespondence().getGroundTruth();

			switch (estResult) {
			case True:
				if (groundtruth == PossibleCategories.True)
					figures[0]++;
				else if (groundtruth == PossibleCategories.False)
					figures[3]++;
				break;
			case False:
				if (groundtruth == PossibleCategories.True)
					figures[1]++;
				else if (groundtruth == PossibleCategories.False)
					figures[2]++;
				break;
			}

		}
		double[] result = new double[2];

		result[0] = figures[0] / (figures[0] + figures[1]);
		result[1] = figures[3] / (figures[2] + figures[3]);

		return result;
	}

	/**
	 * This is the mean absolute gap between true and estimated reliability, so lower is better.
	 * For example, 0.9 vs 0.7 and 0.5 vs 0.6 give (0.2 + 0.1)/2 = 0.15.
	 */
	private double getWorkersAccuracyRatio() {
		double k = 0;
		for (Worker worker : workers) {
			k += Math.abs(worker.getChar().getReliableDegree()
					- worker.getEstChar().getReliableDegree());
		}

		return k / workers.size();
	}

	/**
	 * The share of questions whose estimated result has the same string form as the ground truth.
	 */
	private double getCorrespondencesAccuracy() {
		double k = 0.0;
		for (Question question : questions) {
			String groundtruth = question.getCorrespondence().getGroundTruth()
					.toString();
			String estResult = question.getCorrespondence().getEstResult()
					.toString();
			if (groundtruth.equals(estResult))
				k++;
		}

		return k / questions.size();
	}

	private double getAverageQuality() {
		double average = 0.0;

		for (Worker worker : workers) {
			average += worker.getReliability();
		}

		return average / workers.size();
	}

	/**
	 * Correct answers are counted only on questions whose correspondence mode is 1. A worker
	 * reaching "evaluatedThreshold" counts as truthful. The result holds the number of truthful
	 * workers, their mean correct count (NaN if there are none), the number of distinct other-mode
	 * questions they answered, and the total feedbacks of all workers.
	 */
	private double[] getListofTruthfulWorkers() {
		double[] result = new double[4];
		Map<String, Question> listQuestions = new HashMap<String, Question>();

		result[0] = 0.0;
		result[1] = 0.0;
		result[2] = 0.0;
		result[3] = 0.0;

		double total = 0.0;
		double totalFeedbacks = 0.0;
		double threshold = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("evaluatedThreshold"));

		for (Worker worker : workers) {

			double correctAnswer = 0;

			for (String key : worker.getListAnswers().keySet()) {

				FeedBack feedback = worker.getListAnswers().get(key);
				
				if (feedback.getQuestion().getCorrespondence().getMode() == 1) {
					PossibleAnswer answer = feedback.getAnswer();
					PossibleAnswer correct = feedback.getQuestion().getCorrectAnswer();
					if (answer == correct)
						correctAnswer++;
				}
			}

			if (correctAnswer >= threshold) {

				result[0]++;
				total += correctAnswer;

				for (String key : worker.getListAnswers().keySet()) {

					FeedBack feedback = worker.getListAnswers().get(key);

					if (feedback.getQuestion().getCorrespondence().getMode() != 1)
						listQuestions.put(feedback.getQuestion().getCorrespondence().getValue(), feedback.getQuestion());
				}
			}

			totalFeedbacks += worker.getListAnswers().size();

		}

		result[1] = total / result[0];
		result[2] = listQuestions.size();
		result[3] = totalFeedbacks;
		return result;

	}

	/**
	 * The share of workers whose estimation gap is at least the "SDAcceptable" setting.
	 */
	private double getWorkerEstiamteErrorRate() {
		double result = 0.0;
		double threshold = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("SDAcceptable"));

		for (Worker worker : workers) {

			double denta = Math.abs(worker.getChar().getReliableDegree()
					- worker.getEstChar().getReliableDegree());

			if (denta >= threshold)
				result++;
		}
		return result / workers.size();
	}

	/**
	 * Workers at or below "SpammerThreshold" are counted by true and by estimated reliability. The
	 * result is the estimated count divided by the true count, or the raw estimated count when no
	 * true spammers exist.
	 */
	private String getSpammersDetectionErrorRate() {
		double result = 0.0;
		double size = 0.0;
		double threshold = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("SpammerThreshold"));

		for (Worker worker : workers) {

			if (worker.getChar().getReliableDegree() <= threshold)
				size++;

			if (worker.getEstChar().getReliableDegree() <= threshold)
				result++;
		}

		if (size != 0)
			return "Ratio:" + result / size;

		return "No init spammers: " + result;

	}

	public double getCompletionTime() {
		return completionTime;
	}

	public void setCompletionTime(double completionTime) {
		this.completionTime = completionTime;
	}

	public List<Worker> getWorkers() {
		return workers;
	}

	public void setWorkers(List<Worker> workers) {
		this.workers = workers;
	}

	public List<Question> getQuestions() {
		return questions;
	}

	public void setQuestions(List<Question> questions) {
		this.questions = questions;
	}

}

/*
 * Gathers the questions that each distributor builds into one shared list.
 */
package question;

import java.util.ArrayList;

/**
 * Collects the questions a distributor builds.
 */
public class GenerateQuestions {
	private ArrayList<Question> list = new ArrayList<Question>();

	public void generateQuestion(QuestionDistributor distributor) {
		// Each call appends, so earlier questions stay.
		distributor.distribute(list);
	}

	public ArrayList<Question> getList() {
		return list;
	}
}

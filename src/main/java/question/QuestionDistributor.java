/*
 * Contract for subclasses that distribute a list of questions in some way.
 */
package question;

import java.util.ArrayList;

public abstract class QuestionDistributor {
	public abstract  void distribute(ArrayList<Question> list_questions);
}

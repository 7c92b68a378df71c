/*
 * Contract for a question kind that reports which answers it allows.
 */
package question;

import java.util.List;

public abstract class QuestionType {
	public abstract List<PossibleAnswer> getPossibleAnswers();
}

/*
 * Abstract type whose subclasses supply the list of answers a question allows.
 */
package answer;

import java.util.List;

import question.PossibleAnswer;

public abstract class AnswerType {

	public abstract List<PossibleAnswer> getPossibleAnswers();

}

/*
 * Spammer that ignores the question: a fair coin picks Yes or No in binary mode, and otherwise a
 * shuffle of the configured labels picks one uniformly.
 */
package user;

import config.Mainconfig;

import java.util.Collections;

import question.PossibleAnswer;
import question.Question;

public class RandomSpammer extends Spammer {

	@Override
	protected PossibleAnswer BinaryAnswer(Question question) {
		if (Mainconfig.getInstance().getRand().nextDouble() < 0.5)
        {
            return PossibleAnswer.Yes;
        }
        else
            return PossibleAnswer.No;
		
	}

	@Override
	protected PossibleAnswer MultipleAnswer(Question question) {
		Collections.shuffle(this.answers, Mainconfig.getInstance().getRand());
		return this.answers.get(0);
	
	}

	public RandomSpammer() {
		
		style = AnswerStyle.Rand;
	}
	
}

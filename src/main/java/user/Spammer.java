/*
 * Base for workers whose answers do not depend on the correct answer. answer wraps the label
 * chosen by getAnswerBaseOnCharacter into a CorrespondenceFeedBack tied to the question and
 * worker, and style records the answering mode that subclasses set.
 */
package user;

import feedback.CorrespondenceFeedBack;
import feedback.FeedBack;

import question.Question;

public abstract class Spammer extends Characteristic {

    protected enum AnswerStyle {
        Yes,
        No,
        Rand,
        Semi,
        A,
        B,
        C,
        D,
        E,
        F,
        G,
        H
    }
    
    protected AnswerStyle style;
    
    @Override
    FeedBack answer(Question q, Worker w) {
    	FeedBack feedback= new CorrespondenceFeedBack();
    	feedback.setWorker(w);
    	feedback.setQuestion(q);
    	feedback.setAnswer(this.getAnswerBaseOnCharacter(q));
		return feedback;
    }
     
    

	
    
    @Override
    public String getClassName() {
    	return this.getClass().getName() + ", I always answer " + this.style;
    }
   
}

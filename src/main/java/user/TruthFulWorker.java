/*
 * Worker that answers correctly with a configured probability and otherwise gives a wrong answer.
 * In binary mode the feedbackModel setting chooses that probability: TwoCoin uses sensitivity when
 * the truth is Yes and specificity when it is No, and any other model uses the single reliability
 * degree. Multiple-label mode always uses reliability.
 */
package user;

import config.Mainconfig;

import feedback.CorrespondenceFeedBack;
import feedback.FeedBack;

import question.PossibleAnswer;
import question.Question;

public class TruthFulWorker extends Characteristic {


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
    	return this.getClass().getName() + ", I always answer with reliablity degree " + this.reliabilitiDegree;
    }

	@Override
	protected PossibleAnswer BinaryAnswer(Question question) {
		String modelAnswer = Mainconfig.getInstance().getListConfig().get("feedbackModel");
		// Stays 0.5 if, under TwoCoin, the correct answer is neither Yes nor No.
		double prior = 0.5;
		PossibleAnswer correctanswer = question.getCorrectAnswer();
                switch(modelAnswer)
		{
                    case "TwoCoin":
                        switch (correctanswer)
                        {
                            case Yes:
                                prior = sensitivity;
                                break;
                            case No:
                                prior = specificity;
                            default:
                                break;
                        }	
                    break;
                    default:
                        prior = reliabilitiDegree;
		}
		
		// For example, with sensitivity 0.8 and truth Yes, a draw below 0.8 returns Yes and any
		// other draw returns No via revertAnswer.
		if (Mainconfig.getInstance().getRand().nextDouble() < prior)
            {
                return correctanswer;
           }
           else
                return this.revertAnswer(correctanswer);
	
	}

	@Override
	protected PossibleAnswer MultipleAnswer(Question question) {
		
		double prior = this.reliabilitiDegree;
		// A miss draws a random label other than the correct one via wrongAnswer.
		if (Mainconfig.getInstance().getRand().nextDouble() < prior)
        {
            return question.getCorrectAnswer();
       }
       else
           return wrongAnswer(question.getCorrectAnswer());
	}
   
}

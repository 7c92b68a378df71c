/*
 * Spammer that fixes one answer at construction and repeats it for every question. In binary mode
 * a coin flip sets the style to Yes or No. Otherwise the label list, already built by the
 * Characteristic constructor, is shuffled and its first label becomes the style, which
 * MultipleAnswer maps back to the same label.
 */
package user;

import config.Mainconfig;

import java.util.Collections;

import question.PossibleAnswer;
import question.Question;

public class UniformSpammer extends Spammer {

    public UniformSpammer() {
    	String InputType = Mainconfig.getInstance().getListConfig().get("InputDataType");
    	
        if (InputType.equals("Binary")) 
        	this.binaryStyle();
        else MultipleStyle();
    }

	private void binaryStyle() {
		style = AnswerStyle.No;

        if (Mainconfig.getInstance().getRand().nextDouble() < 0.5)
            style = AnswerStyle.Yes;
        
	}
	
	private void MultipleStyle() {
		Collections.shuffle(this.answers, Mainconfig.getInstance().getRand());
		PossibleAnswer out = this.answers.get(0);
		// A, and any label outside B to H, falls to style A.
		switch (out) {
		case B:
			style = AnswerStyle.B;
			break;
		case C:
			style = AnswerStyle.C;
			break;
		case D:
			style = AnswerStyle.D;
			break;
		case E:
			style = AnswerStyle.E;
			break;
		case F:
			style = AnswerStyle.F;
			break;
		case G:
			style = AnswerStyle.G;
			break;
		case H:
			style = AnswerStyle.H;
			break;	
		default:
			style = AnswerStyle.A;
			break;
		}

	}

	@Override
	protected PossibleAnswer BinaryAnswer(Question question) {
		// Any style other than Yes, including a multiple-label one, answers No.
		if (style == AnswerStyle.Yes)
            return PossibleAnswer.Yes;
        else
            return PossibleAnswer.No;
	}

	@Override
	protected PossibleAnswer MultipleAnswer(Question question) {
		switch (style) {
		case B:
			return(PossibleAnswer.B);	
		case C:
			return(PossibleAnswer.C);
		case D:
			return(PossibleAnswer.D);
		case E:
			return(PossibleAnswer.E);
		case F:
			return(PossibleAnswer.F);
		case G:
			return(PossibleAnswer.G);
		case H:
			return(PossibleAnswer.H);	
		default:
			return(PossibleAnswer.A);
		}

	}
    
    

}

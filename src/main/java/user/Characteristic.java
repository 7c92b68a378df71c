/*
 * Models how a simulated worker answers a question. Subclasses build the feedback in answer and
 * supply BinaryAnswer and MultipleAnswer, and getAnswerBaseOnCharacter chooses between those two
 * from the InputDataType setting. Reliability, sensitivity and specificity start from configured
 * defaults and can be overridden per instance. Outside binary mode a list of candidate labels is
 * kept for subclasses to pick from or shuffle.
 */
package user;

import config.Mainconfig;

import feedback.FeedBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import question.PossibleAnswer;
import question.Question;

public abstract class Characteristic {

	
	abstract  FeedBack answer(Question question,Worker w);
	
	protected PossibleAnswer getAnswerBaseOnCharacter(Question question) {
		String InputType = Mainconfig.getInstance().getListConfig().get("InputDataType");
		
		if (InputType.equals("Binary")) return BinaryAnswer(question);
		
		// Rebuilds the label list in A, B, C order before each multiple-label answer, so earlier
		// shuffles do not carry over.
		initListAnswers();
		return MultipleAnswer(question);
	}
	
	
	protected abstract PossibleAnswer MultipleAnswer(Question question);

	protected abstract PossibleAnswer BinaryAnswer(Question question);
	protected double reliabilitiDegree;
	protected double sensitivity;
	protected double specificity;
	
	protected  List<PossibleAnswer> answers;
	
	/**
	 * Degrees are loaded first. The label list exists only outside binary mode, and subclass
	 * constructors such as UniformSpammer's rely on it being filled here.
	 */
	public Characteristic() {
		setDegree();
		
		String InputType = Mainconfig.getInstance().getListConfig().get("InputDataType");
		if (!InputType.equals("Binary")) initListAnswers();
	}

	protected void setDegree() {
		reliabilitiDegree = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("default_reliability"));
		sensitivity = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("default_sensitivity"));
		specificity = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("default_specificity"));
	}
	
	/**
	 * Position 1 sets sensitivity and 2 sets specificity; any other value, such as 0 or 3, sets
	 * reliability.
	 */
	public void setDegreeNum(double value, int pos)
	{
		switch (pos)
		{
		case 1:
			setSensitivity(value);
			break;
		case 2:
			setSpecificity(value);
			break;
		default:
			setReliableDegree(value);
			break;

		}
	}
	
	public void refreshData() {
		reliabilitiDegree = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("default_reliability"));
		sensitivity = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("default_sensitivity"));
		specificity = Double.parseDouble(Mainconfig.getInstance().getListConfig().get("default_specificity"));
	}
	
	public void setReliableDegree(double n) {
		reliabilitiDegree = n;
	}
	
	public double getReliableDegree() {
		return this.reliabilitiDegree;
	}
	
	public void setSpecificity(double s) {
		specificity = s;
	}
	
	public void setSensitivity(double s) {
		sensitivity = s;
	}
	
	public double getSpecificity() {
		return specificity;
	}
	
	public double getSensitivity() {
		return sensitivity;
	}
	
	
	
	/**
	 * Yes maps to No, and every other answer, including No, maps to Yes.
	 */
	protected PossibleAnswer revertAnswer(PossibleAnswer answer) {
		switch (answer) {
		case Yes:
			return PossibleAnswer.No;

		default: 
			return PossibleAnswer.Yes;
		}
	}
	
	
	protected PossibleAnswer wrongAnswer(PossibleAnswer correctAnswer) {
		if (this.answers == null) {
			System.out.println("not null " + answers.size());
			System.exit(0);
			return null;
		}
		// With n labels, a shuffle puts the correct one first with chance 1/n, e.g. 1/4 for four
		// labels, so the loop usually ends after one pass. Fewer than two labels leaves no wrong
		// label, and the process exits.
		if (answers.size() > 1) {
			// reshuffle until the first label differs from the correct one
			Collections.shuffle(answers, Mainconfig.getInstance().getRand());
			PossibleAnswer out = answers.get(0);
			while (out == correctAnswer) {
				Collections.shuffle(answers, Mainconfig.getInstance().getRand());
				out = answers.get(0);
			}
			return out;
		}
		System.out.println("not null " + answers.size());
		System.exit(0);
		return null;
	}
	
	
	private void initListAnswers() {
		// Takes the first num labels of A to H, e.g. 3 gives A, B, C, so the value must be between
		// 0 and 8.
		int num = Integer.parseInt(Mainconfig.getInstance().getListConfig().get("InputNumberLabels"));
	
		PossibleAnswer[] full = {PossibleAnswer.A,PossibleAnswer.B,PossibleAnswer.C, PossibleAnswer.D,
				PossibleAnswer.E,PossibleAnswer.F,PossibleAnswer.G,PossibleAnswer.H};
		
		answers = new ArrayList<>();
		for (int i = 0;i<num;i++) answers.add( full[i]);

	}
	
	public String getClassName() {
		return this.getClass().getName();
	}
}

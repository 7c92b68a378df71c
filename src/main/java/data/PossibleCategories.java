package data;

import question.PossibleAnswer;

/**
 * Labels a correspondence can carry: True/False for binary data sets, A to H for multi-label ones,
 * Unknown when no worker answered.
 */
public enum PossibleCategories {
	True, False, Unknown, A, B, C, D, E, F, G, H;

	// the answer a worker gives for this label; Unknown has none
	public PossibleAnswer getAnswer() {
		switch (this) {
		case True:
			return PossibleAnswer.Yes;
		case False:
			return PossibleAnswer.No;
		case Unknown:
			return null;
		default:
			// Relies on PossibleAnswer having a constant of the same name; valueOf throws
			// IllegalArgumentException otherwise.
			return PossibleAnswer.valueOf(name());
		}
	}
}

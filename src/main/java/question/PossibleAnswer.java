package question;

import data.PossibleCategories;

/**
 * Answers a worker can give: Yes/No on a binary question, A to H on a multi-label one.
 */
public enum PossibleAnswer {
	Yes, No, A, B, C, D, E, F, G, H;

	// the label this answer stands for
	public PossibleCategories getCategory() {
		switch (this) {
		case Yes:
			return PossibleCategories.True;
		case No:
			return PossibleCategories.False;
		default:
			// A to H map to the category of the same name, which must exist or valueOf throws.
			return PossibleCategories.valueOf(name());
		}
	}
}

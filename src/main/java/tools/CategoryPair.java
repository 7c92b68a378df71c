package tools;

import java.util.Objects;

/**
 * A (from, to) cell of a ConfusionMatrix, equal by both names.
 */
public class CategoryPair {
	private String from;
	private String to;

	public CategoryPair(String from, String to) {
		this.from = from;
		this.to = to;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CategoryPair)) return false;
		CategoryPair other = (CategoryPair) o;
		// A null name throws here.
		return from.equals(other.from) && to.equals(other.to);
	}

	@Override
	public int hashCode() {
		// Agrees with equals, so pairs can serve as map keys.
		return Objects.hash(from, to);
	}
}

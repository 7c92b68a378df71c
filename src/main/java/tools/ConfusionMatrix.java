/*
 * Holds a square table of rates keyed by (from, to) pairs of category names, built from the names
 * in a category collection. The constructor puts 0.9 on the diagonal, splits 0.1 evenly over the
 * other cells of each row, and then row-normalizes. Callers can zero the table, accumulate values
 * with addError, and renormalize each row either plainly or with add-one smoothing.
 */
package tools;

import pritaLio.Category;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ConfusionMatrix {
	private Set<String> categories = new HashSet<String>();
	private HashMap<CategoryPair,Double> matrix;

	public ConfusionMatrix(Collection<Category> collection) {
		// Duplicate names collapse in the set, so the table is sized by the number of distinct
		// names.
		for (Category c : collection)
			categories.add(c.getName());
		matrix = new HashMap<CategoryPair,Double>();

		for (String from : categories) {
			for (String to : categories) {
				// With 3 categories, each row gets 0.9 plus two cells of 0.05, summing to 1.0;
				// with a single category only the diagonal branch is reached.
				if (from.equals(to))
					setErrorRate(from,to,0.9);
				else
					setErrorRate(from,to,0.1/(categories.size()-1));
			}
		}

		normalize();
	}

	public void empty() {
		for (String from : categories) {
			for (String to : categories) {
				setErrorRate(from, to, 0.0);
			}
		}
	}

	public void normalize() {
		for (String from : categories) {
			double from_marginal = 0.0;
			for (String to : categories) {
				from_marginal+=getErrorRate(from,to);
			}
			for (String to : categories) {
				double error = getErrorRate(from, to);
				double error_rate;
				// A row that sums to zero becomes all NaN instead of being divided by zero.
				if (from_marginal == 0.0)
					error_rate = Double.NaN;
				else
					error_rate = error/from_marginal;
				setErrorRate(from, to, error_rate);
			}
		}
	}

	public void normalizeLaplacean() {
		for (String from : categories) {
			double from_marginal = 0.0;
			for (String to : categories) {
				from_marginal+=getErrorRate(from,to);
			}
			for (String to : categories) {
				double error = getErrorRate(from, to);
				// Add-one smoothing: with 2 categories and row counts 3 and 1, the rates become
				// 4/6 and 2/6.
				setErrorRate(from, to, (error+1)/(from_marginal+categories.size()));
			}
		}
	}

	public void addError(String from, String to, Double error) {
		CategoryPair cp = new CategoryPair(from,to);
		// The pair must already hold a value, set by the constructor or by empty, before anything
		// is added to it.
		Double currentError = matrix.get(cp);
		matrix.put(cp, currentError+error);
	}

	public Double getErrorRate(String from, String to) {
		CategoryPair cp = new CategoryPair(from,to);
		return matrix.get(cp);
	}

	public void setErrorRate(String from, String to, Double cost) {
		CategoryPair cp = new CategoryPair(from,to);
		matrix.put(cp, cost);
	}

}

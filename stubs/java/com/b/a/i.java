package com.b.a;

import com.b.a.b.c;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the soft TF-IDF measure of the string-distance library behind SoftTfidfScorer, which
 * no registry serves. Each token of one string that has a close token in the other (inner
 * similarity above the threshold) adds the product of both tokens' TF-IDF weights and their inner
 * similarity. Weights are log(tf + 1) * log(2 / df + 1), scaled to unit length, where df counts
 * which of the two strings compared hold the token, so a pair's score depends on that pair alone.
 */
public class i {

	private final c tokenizer;
	private final f inner;
	private final double threshold;

	public i(c tokenizer, f inner, double threshold) {
		this.tokenizer = tokenizer;
		this.inner = inner;
		this.threshold = threshold;
	}

	/** The token counts of a prepared string. */
	public static class Tokens {
		private final Map<String, Integer> counts = new HashMap<String, Integer>();
	}

	public Tokens a(String text) {
		Tokens tokens = new Tokens();
		for (String token : tokenizer.a(text))
			tokens.counts.merge(token, 1, Integer::sum);
		return tokens;
	}

	public double a(Tokens s, Tokens t) {
		Map<String, Double> left = weights(s, t);
		Map<String, Double> right = weights(t, s);
		double score = 0;
		for (Map.Entry<String, Double> token : left.entrySet()) {
			String closest = null;
			double best = 0;
			for (String other : right.keySet()) {
				double similarity = inner.a(token.getKey(), other);
				if (similarity > best) {
					best = similarity;
					closest = other;
				}
			}
			if (best > threshold)
				score += token.getValue() * right.get(closest) * best;
		}
		return Math.min(score, 1);
	}

	private Map<String, Double> weights(Tokens tokens, Tokens other) {
		Map<String, Double> weights = new HashMap<String, Double>();
		double norm = 0;
		for (Map.Entry<String, Integer> token : tokens.counts.entrySet()) {
			double idf = Math.log(2.0 / (other.counts.containsKey(token.getKey()) ? 2 : 1) + 1);
			double weight = Math.log(token.getValue() + 1) * idf;
			weights.put(token.getKey(), weight);
			norm += weight * weight;
		}
		for (Map.Entry<String, Double> weight : weights.entrySet())
			weight.setValue(weight.getValue() / Math.sqrt(norm));
		return weights;
	}
}

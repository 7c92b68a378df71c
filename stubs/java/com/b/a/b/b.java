package com.b.a.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the n-gram tokenizer of the string-distance library behind SoftTfidfScorer, which no
 * registry serves: the n-grams (of the lengths from min to max) of each token of an inner
 * tokenizer; a token shorter than min stays whole. The inner tokens are kept too if asked.
 */
public class b {

	private final int min;
	private final int max;
	private final boolean keepTokens;
	private final c inner;

	public b(int min, int max, boolean keepTokens, c inner) {
		this.min = min;
		this.max = max;
		this.keepTokens = keepTokens;
		this.inner = inner;
	}

	public List<String> a(String text) {
		List<String> grams = new ArrayList<String>();
		for (String token : inner.a(text)) {
			if (keepTokens || token.length() < min)
				grams.add(token);
			for (int n = min; n <= max; n++)
				for (int start = 0; start + n <= token.length(); start++)
					grams.add(token.substring(start, start + n));
		}
		return grams;
	}
}

package com.b.a;

import com.b.a.b.b;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Jaccard measure of the string-distance library behind SoftTfidfScorer, which no
 * registry serves: the share of the tokens of two strings that both have, out of all their tokens.
 */
public class f {

	private final b tokenizer;

	public f(b tokenizer) {
		this.tokenizer = tokenizer;
	}

	public double a(String s, String t) {
		Set<String> both = new HashSet<String>(tokenizer.a(s));
		Set<String> all = new HashSet<String>(both);
		Set<String> other = new HashSet<String>(tokenizer.a(t));
		both.retainAll(other);
		all.addAll(other);
		return all.isEmpty() ? 0 : (double) both.size() / all.size();
	}
}

package com.b.a.b;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the word tokenizer of the string-distance library behind SoftTfidfScorer, which no
 * registry serves: a token is a run of letters and digits, or, unless punctuation is ignored, a
 * single punctuation mark; tokens are lower-cased if case is ignored.
 */
public class c {

	private static final Pattern WORDS = Pattern.compile("[\\p{L}\\p{N}]+");
	private static final Pattern WORDS_AND_PUNCTUATION = Pattern.compile("[\\p{L}\\p{N}]+|\\p{Punct}");

	private final boolean ignorePunctuation;
	private final boolean ignoreCase;

	public c(boolean ignorePunctuation, boolean ignoreCase) {
		this.ignorePunctuation = ignorePunctuation;
		this.ignoreCase = ignoreCase;
	}

	public List<String> a(String text) {
		List<String> tokens = new ArrayList<String>();
		Matcher m = (ignorePunctuation ? WORDS : WORDS_AND_PUNCTUATION).matcher(text);
		while (m.find())
			tokens.add(ignoreCase ? m.group().toLowerCase() : m.group());
		return tokens;
	}
}

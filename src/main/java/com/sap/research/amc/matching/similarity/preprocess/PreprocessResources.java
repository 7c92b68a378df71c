package com.sap.research.amc.matching.similarity.preprocess;

public class PreprocessResources {
	
	/**
	 * Synonyms as a look up table.
	 */
	private SynonymMap synonyms;
	
	/**
	 * A list of symmetric and transitive synonyms.
	 */
	private SynonymGroups synonymGroups;
	
	/**
	 * A tokenizer that takes external synonyms into consideration.
	 */
	private Tokenizer tokenizer;
	
	
	/**
	 * Each instance owns its own synonym map, synonym groups and tokenizer, all created empty.
	 */
	public PreprocessResources(){
		synonyms = new SynonymMap();
		synonymGroups = new SynonymGroups();
		tokenizer = new Tokenizer();
	}

	public SynonymMap getSynonyms() {
		return synonyms;
	}

	public SynonymGroups getSynonymGroups() {
		return synonymGroups;
	}

	public Tokenizer getTokenizer() {
		return tokenizer;
	}
}

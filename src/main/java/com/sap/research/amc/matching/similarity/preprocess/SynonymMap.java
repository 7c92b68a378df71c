package com.sap.research.amc.matching.similarity.preprocess;

import java.util.HashMap;

/**
 * SynonymMap provides synonyms for an equality match w.r.t. the pre-defined synonyms.
 */
public class SynonymMap{
    private HashMap<String,String> synonyms;
	
	/**
	 * The map is created empty, and only classes in this package can construct one.
	 */
	SynonymMap(){
        synonyms = new HashMap<String, String>();
	}
	
	/**
	 * Looks up a single "normalized" token for a provided synonym.
	 * @return null, if no synonym could be found
	 */
	public String lookup(String token){
		if (token == null) return null;
		return synonyms.get(normalize(token));
	}
	
	private String normalize(String token){
		token = token.trim();
		token = token.toLowerCase();
		return token;
	}
}

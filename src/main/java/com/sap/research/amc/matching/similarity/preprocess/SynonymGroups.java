package com.sap.research.amc.matching.similarity.preprocess;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * SynonymGroups provides a number of synonym groups. Tokens mapped to the same synonym group
 * are treated as synonyms.
 */
public class SynonymGroups {
    private HashMap<String,HashSet<String>> groups;

	
	SynonymGroups(){
        groups = new HashMap<String,HashSet<String>>();
	}
	
	private String normalize(String token){
		token = token.trim();
		token = token.toLowerCase();
		return token;
	}
	
	/**
	 * The two tokens are treated as synonyms when: (1) they are equal after normalization, or (2)
	 * both are known and map to the same group. 
	 * 
	 * @param token1
	 * @param token2
	 * @return
	 */
	public boolean areSynonyms(String token1, String token2){
		if (token1 == null || token2 == null) return false;
		token1 = normalize(token1);
		token2 = normalize(token2);
		
		// case: if both are identical, they might not be found in the group token collection
		if (token1.equals(token2)) return true;

		Set<String> values_1 = groups.get(token1);
		Set<String> values_2 = groups.get(token2);

		// A token that belongs to no group is never a synonym of a different token.
		if (values_1 == null) return false;

		if (values_1 == values_2) return true;

		return false;
	}
}

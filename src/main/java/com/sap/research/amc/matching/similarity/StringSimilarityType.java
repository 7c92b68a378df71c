/*
 * Picks which measure StringSimilarity.compare applies; a constant without a switch case there
 * scores 0.
 */
package com.sap.research.amc.matching.similarity;

public enum StringSimilarityType {
	SIM_STR_USERSYN, 
	SIM_STR_PREFIX, 
	SIM_STR_SUFFIX,
	SIM_STR_AFFIX, 
	SIM_STR_CHARFREQ, 
	/**
	 * Digram compares case-insensitive 2-gram sets; trigram uses case-sensitive 3-gram lists.
	 */
	SIM_STR_DIGRAM, 
	SIM_STR_TRIGRAM, 
	SIM_STR_SOUNDEX,
	SIM_STR_EDITDIST, 
	SIM_STR_SINGLEERR, 
	SIM_STR_SOFTTFIDF, 
	SIM_STR_SEVENGRAM
}

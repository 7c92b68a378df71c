package com.sap.research.amc.matching.similarity;

import com.sap.research.amc.matching.similarity.preprocess.SynonymGroups;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StringSimilarity{
	/////////////////////////     Q-Gram  ////////////////////////////////
	
	/**
	 * Returns Q-Gram dice coefficient for the given set size of q.
	 * 
	 * @param q
	 * @param s
	 * @param t
	 * @return
	 */
	private static float qgramDice(String s,String t,int q){
		
		// Null or empty input scores 0, which also keeps qgrams from being called with an empty
		// string.
		if(s==null || t==null || s.length() ==0 || t.length()==0)
			return 0f;


		ArrayList<String> grams1 = qgrams(s, q);
		int n = 0;
		ArrayList<String> grams2 = qgrams(t, q);
		// Each gram of s counts once, at its first match in t; both lists are already free of
		// duplicates.
		for (int i = 0; i < grams1.size(); i++) 
		{
			String sGram = (String) grams1.get(i);
			for (int j = 0; j < grams2.size(); j++) 
			{
				if (sGram.equals(grams2.get(j))) 
				{
					n++;
					break;
				}
			}
		}

		// Dice is 2*shared/(|A|+|B|); for example, 2 shared out of 3+3 grams gives 2*2/6 = 0.667.
		return 2 * (n / (float)(grams1.size() + grams2.size()));
	}
	/**
	 * Builds the distinct q-grams of a string, including the leading and trailing partial grams.
	 * 
	 * @param q
	 * @param s
	 * @return
	 */
	private static ArrayList<String> qgrams(String s,int q){
		
		// The length is read before the null check, so a null string fails here and the null
		// branch below is never reached.
		int m = s.length();
		
		if(s==null || m==0)
			return null;
		
		ArrayList<String> grams;
		// special case: m < q
		if(m<q){
			
			grams = new ArrayList<String>(m+1);
			String substr;
			int i=1;
			
			while(i <= m){
				
				substr = s.substring(0, i);
				if(grams.indexOf(substr)==-1)
					grams.add(substr);
				i++;
			}
			
			substr = s.substring(m-1, m);
			if(grams.indexOf(substr)==-1)
				grams.add(substr);
			
			return grams;
		}
			
			
		// For m>=q, "abcd" with q=3 gives prefixes "a","ab", windows "abc","bcd", then suffixes
		// "cd","d".
		grams = new ArrayList<String>(m-q+1);
		
		String substr;
		int i = 1;

		// first q-1 q-grams
		while(i <= q-1){
			
			substr = s.substring(0, i);
			if(grams.indexOf(substr)==-1)
				grams.add(substr);
			i++;
		}	
		// mid q-grams
		for(i = 0; i <m-q+1;i++ ){
			
			substr = s.substring(i, i + q);
			if(grams.indexOf(substr) == -1)
				grams.add(substr);
		}
			//last q-1 q-grams
		for(i =m-q+1; i< m;i++){
			
			substr = s.substring(i, m);
			if(grams.indexOf(substr)==-1)
				grams.add(substr);
		}
		 return grams;
		
		}

		/**
		 * Calculates the case insensitive Q-gram dice coefficient similarity using a set size of q for the two inputs.
		 * 
		 * @param q
		 * @param s
		 * @param t
		 * @return
		 */
		public static float caseInsensitiveQgramDice(String s,String t,int q){
			// Empty input, or input shorter than two characters, scores 0 whatever q is.
			if(s==null || t==null|| s.equals("") || t.equals("")){
				return 0f;
			}
			
			if(s.length()<2 || t.length() <2)
				return 0f;
			
		   List<String> sQgrams = null;
		   List<String> tQgrams = null;
		   
		   if(sQgrams==null)
		   {
		    sQgrams = qgramSet(q, s);
		   }
		   
		   if(tQgrams==null)
		   {
		    tQgrams = qgramSet(q, t);
		   }
		   
		   int n_t = 0;
		   // The match is case-insensitive, even though qgramSet already lowercases, so the
		   // comparison stays case-blind either way.
		   for(String sQgram:sQgrams)
		   {
		    for(String tQgram:tQgrams)
		    {
		     if(sQgram.equalsIgnoreCase(tQgram))
		     {
		      n_t += 1;
		      break;
		     }
		    }
		   }

		   return 2 * (n_t / (float)(sQgrams.size() + tQgrams.size()));
		}
		
		
		/**
		 * create a case insensitive Q-gram string set for comparison. String sets for which we 
		 * will compare the Q-gram difference.
		 * @param s
		 * @param q
		 * @return
		 */
		private static List<String> qgramSet(int q, String s){

		    Set<String> qgramSet = new HashSet<String>();
		    String lowercase = s.toLowerCase();
		    
		    // The three loops mirror qgrams: prefixes shorter than q, full windows, then suffixes;
		    // the set drops duplicates.
		    for(int i = 1;i < q  && i<lowercase.length();i++)
		    	qgramSet.add(lowercase.substring(0, i));
		    
		    for(int i=0; i+q <= lowercase.length();i++)
		    	qgramSet.add(lowercase.substring(i, i + q));
		    
		    // When the string is shorter than q, the start index stops at 0 and yields longer
		    // suffixes, which the set merges with prefixes.
		    for(int i = Math.max(0, lowercase.length()-q + 1); i <lowercase.length();i++)
		    	qgramSet.add(lowercase.substring(i, lowercase.length()));

		    return new ArrayList<String>(qgramSet);
		}
		
		
/////////////////////////////////////////////////////////////////////////////////////////////	
		
		
	/**
	 * returns the maximal similarity value if one is prefix of the other
	 * @param s1
	 * @param s2
	 * @return similarity values in [0.0,1.0]
	 */
	private static float prefixSimilarity(String s1,String s2) {
		
		if(s1 == null || s2 == null)
			return 0f;
		
		if(s1.startsWith(s2) || s2.startsWith(s1))
			return 1f;
		
		return 0;
	}

	/** returns the maximal similarity value if one is postfix of the other.

	 * @param s1
	 * @param s2
	 * @return similarity values in [0.0,1.0]
	 */
	private static float suffixSimilarity(String s1,String s2) {
		
		if(s1==null || s2==null)
			return 0f;
		
		if(s1.endsWith(s2) || s2.endsWith(s1))
			return 1f;
		
		return 0;
	}
	
	/**
	 * This function returns the maximum of similarity values using the prefix and suffix similarity
	 * functions
	 * @see prefixSimilarity
	 * @see suffixSimilarity
	 * @param s1
	 * @param s2
	 * @return
	 */
	private static float affixSimilarity(String s1,String s2){
		
		float suffixSim = suffixSimilarity(s1, s2);
		float prefixSim = prefixSimilarity(s1, s2);
		
		return suffixSim > prefixSim ? suffixSim : prefixSim;
	}

	
	/**
	 * Returns the set of digit or letter characters in the given string.
	 * 
	 * @param s
	 * @return
	 */
	private static Set<Character> alphanumericChars(String s){
		Set<Character> chars = new HashSet<Character>();
		for(char c:s.toCharArray()){
			if(Character.isDigit(c) || Character.isLetter(c)){
				chars.add(c);
			}
		}
		
		return chars;
	}
	
	/**
	 * Dice coefficient of the sets of alphanumeric characters in both strings.
	 * 
	 * 
	 * @param s
	 * @param t
	 * @return
	 */
	private static float charFrequencySimilarity(String s,String t){
		Set<Character> sChars = alphanumericChars(s);
		Set<Character> tChars = alphanumericChars(t);
		
		int sNum = sChars.size();
		int tNum = tChars.size();
		
		// keep only those chars present in both strings.
		sChars.retainAll(tChars);
		
		// Both set sizes are taken before retainAll shrinks sChars; two strings with no letters or
		// digits score 0.
		if (sNum + tNum == 0)
			return 0f;
		return 2* (sChars.size()) / (float) (sNum+tNum);
	}
	
	
	/////////////////////////////////////////////////////////////////////////////
	/**
	 * Phonotic similarity using the based on the soundex similarity algorithm.
	 * 
	 * @param s
	 * @param t
	 * @return "Similar" sounding terms will be assigned a similarity value of 1, all others will get a value of 0.
	 */
	private static float soundexSimilarity(String s,String t){
		
		if(s==null || t==null || s.length()==0 || t.length() ==0)
			return 0f;
		
		
		String soundexStr1 = soundex(s);
		String soundexStr2 = soundex(t);
		
		// A code of "0000" means no letter was found, so such input never counts as similar, even
		// to itself.
		if(soundexStr1.equals("0000"))
			return 0f;
		
		if(soundexStr1.equals(soundexStr2))
			return 1f;
		else
			return 0f;
	}
	
	
	/*
     * Used by soundexSimilarity()
     */
    private static String soundex(String s) {
        String t = s.toUpperCase();
        char[] res = new char[4];
        int j = 0;

        // The first letter is kept as is; each later letter adds a digit only if it is one of the
        // coded consonants, and the code stops at four characters.
        for(int i=0; i<t.length(); i++) {
            if (Character.isLetter(t.charAt(i))) {
                if(j == 0) res[j++] = t.charAt(i);

                else {
                    int h = "BPFVCSKGJQXZDTLMNR".indexOf(
                        t.substring(i, i+1));

                    if (h>-1) res[j++] = "111122222222334556".charAt(h);
                }

                if (j >= 4) break;
            }
        }

        while (j < 4) res[j++] = '0';

        return new String(res);
    }
	
	////////////////////////////////////////////////////////////////////////
	
	/**
	 * Levenshtein distance with unit costs for insertion, deletion and substitution operations.
	 * 
	 * @param s
	 * @param t
	 * @return
	 */
	private static int levenshteinDistance(String s,String t){
	  // Here we implement the classic dynamic programming solution to the
	  // Levenshtein distance, returning the distance between
	  // the two strings (namely the minimum number of substitutions,
	  // insertions and deletions needed to transform one string
	  // into the other.

	  assert(s!= null && t !=null);

	  int n = s.length();
	  int m = t.length();

	  // if one string is empty, the distance is the length of the other
	  if (n == 0 || m==0) return Math.max(m, n);

	  // init two arrays of size "n+1"
	  int[] p = new int[n+1];	  //previous row
	  int[] d = new int[n+1];	  // current row

	  // indexes into strings s and t
	  int i;
	  int j;

	  // stores cost of substitution
	  int cost;

	  // The first row holds the cost of deleting the first i characters of s.
	  for(i = 0; i<=n; i++) p[i] = i;

	  for(j = 1;j<=m;j++){
		  char t_j = t.charAt(j-1);
		  d[0] = j;


	    for(i = 1;i<=n;i++){
	      cost = s.charAt(i-1) == t_j ? 0 : 1;

	      // minimum of cell to the left + 1, to the top + 1, diagonally left and up +cost
	      d[i] = Math.min(Math.min(d[i-1] + 1,p[i] + 1), p[i-1] + cost);
	    }

	    // switch the contents of P and D (have a look at the code, by switching the arrays we can save
	    // a lot of memory allocations, and it's almost as good as only using one array. )
	    int[] _d = p;
	    // Swapping the rows reuses both arrays; p always holds the last finished row.
	    p = d;
	    d = _d;
	  }

	  // after the last swap, p holds the lastly calculated row
	  return p[n];
	}



	/**
	 * Computes the edit distance but normalizes its value by the length of the maximum input sequence.
	 *
	 * @param s
	 * @param t
	 * @return 1 minus the edit distance divided by the length of the longer string.
	 */
	private static float editDistanceSimilarity(String s,String t){

		// The distance is divided by a float, so this is float division; "abc" against "abd" gives
		// 1 - 1/3 = 0.667. Two empty strings score 0, as empty input does in the other measures.
		if (maxLength(s, t) == 0)
			return 0f;
		return 1.0f
                - ((levenshteinDistance(s, t)) / maxLength(s, t));
	}


	private static float maxLength(String s, String t){
		return s.length() > t.length() ? s.length(): t.length();
	}

	private static float singleErrorSimilarity(String s,String t){
		
		if(s==null || t == null)
			return 0f;

		// One edit or fewer counts as a full match, anything more as 0.
		return (
				levenshteinDistance(s, t) <= 1 ? 1 : 0);
	}
	
	/**
	 * Entry point for computing the different kind of string similarities using the defined similarity 
	 * measures. The StringSimilarityType parameter specifies which of the measures to use to 
	 * compute the similarity of the inputs.
	 * 
	 * @param x a string value
	 * @param y a string value
	 * @param simType
	 * @param syns
	 * @return
	 */
	public static float compare(String x, String y,
			StringSimilarityType simType,SynonymGroups syns) {
		
		if(x==null || y == null)
			return 0f;
		
		// Both values are trimmed and lowercased before every measure, so prefix, suffix and
		// soundex all compare case-blind.
		x = normalize(x);
		y = normalize(y);

		float sim_value = 0f;

		switch(simType){
		
		case SIM_STR_USERSYN:
			// syns is used only by this case and must not be null when it is selected.
			if(syns.areSynonyms(x, y)) sim_value = 1.0f;
		    break;
		    
		case SIM_STR_PREFIX:
				sim_value = prefixSimilarity(x, y);

				break;
		case SIM_STR_SUFFIX:
			sim_value = suffixSimilarity(x, y);
			break;
		case SIM_STR_AFFIX:
			sim_value = affixSimilarity(x, y);
			break;
		case SIM_STR_CHARFREQ:
			sim_value = charFrequencySimilarity(x, y);
			break;
		case SIM_STR_DIGRAM:
			sim_value = caseInsensitiveQgramDice(x, y, 2);
			break;
		case SIM_STR_TRIGRAM:
			sim_value = qgramDice(x, y, 3);
			break;
		case SIM_STR_SOUNDEX:
			sim_value = soundexSimilarity(x, y);
			break;
		case SIM_STR_EDITDIST: 
			sim_value = editDistanceSimilarity(x, y);
			break;
		case SIM_STR_SINGLEERR:
			sim_value = singleErrorSimilarity(x, y);
			break;
		case SIM_STR_SEVENGRAM:
			sim_value = caseInsensitiveQgramDice(x, y, 7);
			break;

		// Types without a case here, such as SIM_STR_SOFTTFIDF, score 0.
		default: break;

		}
		return sim_value;
	}
	
	
	private static String normalize(String a){
		a = a.trim();
		a = a.toLowerCase();
		return a;
	}
	
}

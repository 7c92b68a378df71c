package com.sap.research.amc.matching.similarity.preprocess;

import com.sap.research.amc.matching.similarity.Stemmer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tokenizer {
	
	/** Whether tokens are stemmed.*/
	private boolean useStemmer = false;
	
	/**Remove duplicates from the token list. */
	private boolean deduplicate = true;
	
	private Map<String,List<String>> tokenCache;
	
	private Pattern digitPattern = null;
	
	
	public Tokenizer() {
		this.tokenCache = new HashMap<String,List<String>>();
	}

	public List<String> tokenize(String input){		
		// The input is split on punctuation first, then on whitespace, so "a-b c" gives
		// "a","b","c"; a null input throws.
		List<String> token = this.splitOnWhitespace(input.split("\\p{Punct}"));
		
		// Camel-case splitting must run before lowercasing, because it reads letter case.
		token = this.splitCamelCase(token);
		// split at digits separated with punctuation (e.g. Columbus-122B).
		token = this.splitAtDigits(token);
		token = this.lowerCaseAll(token);
		
		/* stemmin process */
		if(this.useStemmer)
			token = Stemmer.stem(token);
		
		// Deduplication keeps the first occurrence and preserves token order.
		if(this.deduplicate)
			token = removeDuplicates(token);
		
		return token;
	}
	
	
	
	/** splits a number of tokens at digits between characters. This operation is applied within tokenize().
	 *  
	 *  Example: "Columbus-12B" will be split in "Columbus","12","B" after inital parsing.
	 * @param tokens
	 * @return
	 */
	private List<String> splitAtDigits(List<String> tokens){
		List<String> out = new ArrayList<String>();
		
		for(String token : tokens){
			
			Pattern p = getDigitPattern();
			Matcher m = p.matcher(token);

			// Each match takes the leading non-digits plus a run of digits; "Col12B" yields
			// "Col12", then the rest, "B".
			while (m.lookingAt())
			{
				int end = m.end();
				int start = m.start();
				
				out.add(token.substring(start, end));
				token = token.substring(end);
				m = p.matcher(token);
			}
			
			if (token != null && !token.equals(""))
				out.add(token);
		}
		return out;
	}
	
	private List<String> lowerCaseAll(List<String> tokens){
		List<String> out = new ArrayList<String>();
		
		for(String token:tokens)
			out.add(token.toLowerCase());
		
		return out;
	}
	
	
	private List<String> removeDuplicates(List<String> tokens){
		List<String> out = new ArrayList<String>();
		
		for(String t:tokens){
			if(!out.contains(t))
				out.add(t);
		}
		
		return out;
	}
	
	
	private List<String> splitOnWhitespace(String[] in){
		List<String> tokens = new ArrayList<String>();
		
		String[] ts;
		int i =0;
		
		for(String p : in){
			// Splitting on single whitespace characters can leave empty tokens, and these are
			// passed on.
			ts = p.split("\\p{Space}");
		
			for(i=0;i<ts.length;i++){
				tokens.add(ts[i]);
			}
		}
		return tokens;
	}
	
	private List<String> splitCamelCase(List<String> tokens){
		List<String> out = new ArrayList<String>();
		
		for(String token:tokens){
			int begin =0;
			int i = 1;
			
			// Splits happen only when i-1>0, so a token never splits after its first character;
			// "getNameID" gives "get","Name","ID".
			while(i<token.length()-1){
				//split first
				if(Character.isLowerCase(token.charAt(i-1)) && Character.isUpperCase(token.charAt(i)) && Character.isLowerCase(token.charAt(i+1)) && i-1>0){
					// split between i-1 and i
					out.add(token.substring(begin, i));
					begin = i;
					// Skipping ahead two characters keeps the new piece at least two characters
					// long before another split.
					i = i+2;
				}
				else if(Character.isUpperCase(token.charAt(i-1)) && Character.isUpperCase(token.charAt(i)) && Character.isLowerCase(token.charAt(i+1)) && i-1>0){
					//split between i-1 and i
					out.add(token.substring(begin,i));
					begin = i;
					i = i+2;
				}
				else if(Character.isLowerCase(token.charAt(i-1)) && Character.isUpperCase(token.charAt(i)) && Character.isUpperCase(token.charAt(i+1)) && i-1>0){
					// split between i-1 and i (... a)BILL)
					out.add(token.substring(begin,i));
					begin =i;
					i = i+2;
				}
				else
					i++;
			}
			
			out.add(token.substring(begin, token.length()));
		}
		return out;
	}

    /**
     *
     * tokenizes a string and replaces tokens by their synonyms, if any are known.
     *
     * @param input
     * @return
     */
    public List<String> tokenizeWithSynonyms(String input, SynonymMap synonymMap){
        if (input == null) return null;
        // The cache key is the raw input only; results cached for one synonym map are returned for
        // any other, and the cached list itself is returned.
        List<String> result = this.tokenCache.get(input);
        if (result != null) {
            return result;
        }

        result = new ArrayList<String>();
        List<String> split = this.tokenize(input);
        for(String token : split){
            String synonym = synonymMap.lookup(token);
            if (synonym != null){
                // A synonym is tokenized again, so one token may become several; duplicates across
                // the result are dropped.
                List<String> synToken = this.tokenize(synonym);
                for (String syn : synToken){
                    if (!result.contains(syn))
                        result.add(syn);
                }
            } else {
                if (!result.contains(token))
                    result.add(token);
            }
        }
        this.tokenCache.put(input, result);
        return result;
    }
	
	/**
	 * Returns a compiled regex for splitting a token string apart after runs of digits.
	 * 
	 * @return
	 */
	private Pattern getDigitPattern(){
		if(digitPattern == null)
			digitPattern = Pattern.compile("\\D*\\d+");
		
		return digitPattern;
	}
}

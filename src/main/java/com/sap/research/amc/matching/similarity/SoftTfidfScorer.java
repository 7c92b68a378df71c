package com.sap.research.amc.matching.similarity;

import com.wcohen.ss.Jaccard;
import com.wcohen.ss.SoftTFIDF;
import com.wcohen.ss.tokens.NGramTokenizer;
import com.wcohen.ss.tokens.SimpleTokenizer;

public class SoftTfidfScorer {

    private SoftTFIDF matcher;

    public SoftTfidfScorer(){
        SimpleTokenizer tokenizer = new SimpleTokenizer(false, true);
        NGramTokenizer nGramTokenizer = new NGramTokenizer(3, 3, false, tokenizer);
        matcher = new SoftTFIDF(tokenizer, new Jaccard(nGramTokenizer), 0.7);
    }

    /**
     * Both inputs go through the same matcher, and the result is narrowed from double to float.
     * Synchronized because the matcher threads share this scorer and the library's tokenizers
     * intern tokens in unsynchronized maps.
     */
    public synchronized float compare(String x, String y){

        return (float)matcher.score(this.matcher.prepare(x), this.matcher.prepare(y));
    }
    
    public float compareTokenArrays(String[] x, String[] y){
    	// A null array on either side scores 0 and is never joined.
    	if(x==null || y ==null)
    		return 0;
    	
    	// Single-token arrays are compared directly, so no trailing space is added.
    	if(x.length ==1 && y.length==1)
    		return compare(x[0],y[0]);
    	
    	// Otherwise each token is followed by one space, so "a","b" becomes "a b " before
    	// comparison.
    	StringBuffer valueText = new StringBuffer();
		StringBuffer otherText = new StringBuffer();
		for(int i=0;i<x.length;i++)
			valueText.append(x[i]+" ");
		
		for(int i=0;i<y.length;i++)
			otherText.append(y[i]+" ");
		
    	return compare(valueText.toString(),otherText.toString());
    }

}

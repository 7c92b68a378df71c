package com.sap.research.amc.matching.similarity;

public class SoftTfidfScorer {

    private com.b.a.i matcher;

    public SoftTfidfScorer(){
        com.b.a.b.c tokenizer = new com.b.a.b.c(false, true);
        com.b.a.b.b nGramTokenizer = new com.b.a.b.b(3, 3, false, tokenizer);
        matcher = new com.b.a.i(tokenizer, new com.b.a.f(nGramTokenizer), 0.7);
    }

    /**
     * Both inputs go through the same matcher, and the result is narrowed from double to float.
     */
    public float compare(String x, String y){

        return (float)matcher.a(this.matcher.a(x), this.matcher.a(y));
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

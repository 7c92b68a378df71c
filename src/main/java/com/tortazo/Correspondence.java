/*
 * Represents a scored link between two attributes and offers set operations over models, which are
 * arrays of correspondences. Each link is stored in canonical order, lower attribute ID first. It
 * is compared by a text ID built from both attribute IDs and the confidence, so sorting, binary
 * search and conflict counting treat two correspondences as the same exactly when those three
 * values match.
 */
package com.tortazo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class Correspondence implements Comparable<Correspondence>{
	
	private String cid;
	
	private Attribute src;
	private Attribute dst;
	private float confidenceValue;
	
	public Correspondence()
	{
	}
	
	/**
	 * Swapping makes (x, y) and (y, x) give the same cid, e.g. "a_s_t1.b_s_t2.0.8". The cid is
	 * built once here, from the attribute IDs as they are at this moment. Both attributes get this
	 * correspondence added to their lists.
	 */
	public Correspondence(Attribute src,Attribute dst,float conVal)
	{
		this();
		this.src = src;
		this.dst = dst;
		if(this.src.compareTo(this.dst) > 0)
		{
			Attribute tmp = this.src;
			this.src = this.dst;
			this.dst = tmp;
		}
		this.src.addCorrespondence(this);
		this.dst.addCorrespondence(this);
		this.confidenceValue = conVal;
		cid = this.src.getAttributeID()+"."+this.dst.getAttributeID() + "."+confidenceValue;
	}
	
	public static float[] calculateViolationCertainty(Correspondence[] violation,Correspondence[][] models)
	{
		float[] result = new float[violation.length];
		for(int i=0;i<result.length;i++)
		{
			result[i] = violation[i].calculateCorrespondenceCertainty(models);
		}
		return result;
	}
	
	/**
	 * Returns the share of models that contain this correspondence by cid, e.g. found in 2 of 3
	 * models gives 0.6666667; an empty models array gives NaN from 0/0 float division. Each model
	 * is sorted in place because binarySearch needs sorted input, so the caller's arrays are
	 * reordered.
	 */
	public float calculateCorrespondenceCertainty(Correspondence[][] models)
	{
		int denom = models.length;
		int nomi = 0;
		Correspondence[] model = null;
		for(int i=0;i<models.length;i++)
		{
			model = models[i];
			Arrays.sort(model);
			int pos = Arrays.binarySearch(model, this);
			if(pos >= 0)
			{
				nomi++;
			}
		}
		return ((float)nomi)/denom;
	}
	
	/**
	 * Counts every entry across all rows whose cid equals this one, so a repeat within one row is
	 * counted twice.
	 */
	public int countConflicts(Correspondence[][] violations)
	{
		int nResult = 0;
		for(int i=0;i<violations.length;i++)
		{
			for(int j=0;j<violations[i].length;j++)
			{
				if(violations[i][j].compareTo(this) == 0)
				{
					nResult++;
				}
			}
		}
		return nResult;
	}
	
	/**
	 * Keeps the model entries compatible with c as judged by shared schemas and attributes; if c
	 * shares no attribute with any entry, it is added to the whole model.
	 */
	public static Correspondence[] addAndRepair(Correspondence[] model,Correspondence c)
	{
		Correspondence[] result = Arrays.copyOf(model, model.length + 1);
		result[model.length] = c;
		
		ArrayList<Correspondence> consistentCorrespondence = new ArrayList<Correspondence>();
		consistentCorrespondence.add(c);

		// Example with attributes a* in schema SA and b* in schema SB, for c = (a1, b1). Entry
		// (a1, b2) shares both schemas and an attribute, so it is dropped. Entry (a2, b2) shares
		// both schemas but no attribute, so it is kept. Entry (a1, x), with x in another schema,
		// shares one schema and an attribute, so it is kept.
		boolean canAddNew = false;
		for(int i=0;i<model.length;i++)
		{
			
			Correspondence current = model[i];
			int sharesSchema = c.sharesSchema(current);
			boolean sharesAttr = c.sharesAttribute(current);
			
			if(sharesSchema == 0)
			{
				consistentCorrespondence.add(current);
			}
			else if((sharesSchema == 1) && (sharesAttr == true))
			{
				consistentCorrespondence.add(current);
			}
			else if((sharesSchema == 2) && (sharesAttr == false))
			{
				consistentCorrespondence.add(current);
			}
			
			
			if(sharesAttr)
			{
				canAddNew = true;
			}

		}
		
		// When c shares no attribute with any entry, the copy with c appended is returned;
		// otherwise the result is c followed by the kept entries in model order.
		if(canAddNew)
		{
			result = new Correspondence[consistentCorrespondence.size()];

			for (int i=0; i<result.length; i++)
			{
				result[i] = consistentCorrespondence.get(i);
			}
		}
		
		return result;
	}
	
	
	private boolean sharesAttribute(Correspondence c){
		if(src.compareTo(c.src) == 0 ||
			src.compareTo(c.dst) == 0 ||
			dst.compareTo(c.src) == 0 ||
			dst.compareTo(c.dst) == 0 )
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns 0 to 2: one point if this source's schema matches either schema of c, and one more
	 * if this target's schema does, using Schema.compareTo.
	 */
	private int sharesSchema(Correspondence c){
		int result = 0;
		if(src.getSchema().compareTo(c.src.getSchema()) == 0)
		{
			result++;
		}
		else if(src.getSchema().compareTo(c.dst.getSchema()) == 0)
		{
			result++;
		}
		
		if(dst.getSchema().compareTo(c.src.getSchema()) == 0)
		{
			result++;
		}
		else if(dst.getSchema().compareTo(c.dst.getSchema()) == 0)
		{
			result++;
		}

		
		return result;
	}

	
	/**
	 * Keeps the entries of s1 that are absent from s2, in s1 order. Membership goes through the
	 * HashSet's equals and hashCode, not compareTo, so two objects with the same cid match only if
	 * those methods treat them as equal.
	 */
	public static Correspondence[] complement(Correspondence[] s1,Correspondence[] s2)
	{
		ArrayList<Correspondence> reAL = new ArrayList<Correspondence>();
		
		HashSet<Correspondence> hashSet = new HashSet<Correspondence>();
		
		for(int i=0,len=s2.length;i<len;i++)
		{
			hashSet.add(s2[i]);
		}
		
		int len = 0;
		
		for(int i=0;i<s1.length;i++)
		{
			Correspondence cor = s1[i];
			if(!hashSet.contains(cor))
			{
				reAL.add(cor);
				len++;
			}
		}
		
		Correspondence[] cors = new Correspondence[len];
		for(int i=0;i<reAL.size();i++)
		{
			cors[i] = reAL.get(i);
		}
		
		return cors;
	}
	
	
	public Attribute getSrcAttribute(){
		return src;
	}
	
	public Attribute getDstAttribute(){
		return dst;
	}
	
	public float getConfidenceValue(){
		return confidenceValue;
	}
	
	@Override
	public String toString(){
		if(src == null || dst == null)
		{
			return "";
		}
		return src.getAttributeID()+" - "+confidenceValue+" - "+ dst.getAttributeID();
	}
	
	@Override
	public int compareTo(Correspondence c) {
		return cid.compareTo(c.cid);
	}
	
	/**
	 * Orders the pair as the constructor does and returns the text toString would give for such a
	 * correspondence, with " - " separators rather than the dots used in cid.
	 */
	public static String makeCorrespondenceID(Attribute src,Attribute dst,float confidenceValue) {
		if(src.compareTo(dst) > 0)
		{
			Attribute tmp = src;
			src = dst;
			dst = tmp;
		}
		return src.getAttributeID()+" - "+confidenceValue+" - "+dst.getAttributeID();
	}
	
	public String getCorrespondenceID(){
		return cid;
	}
	
}

/*
 * Models a schema attribute known by name, type and owning schema, and keeps the correspondences
 * it takes part in. Correspondence objects register themselves with both attributes they link. The
 * static helpers collect distinct attributes from correspondences, schemas or query rows, removing
 * repeats by attribute ID and sorting by that ID through compareTo.
 */
package com.tortazo;

import com.google.gfs.FusionTablesConnector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Attribute implements Comparable<Attribute>
{
	private String name;
	private String type;
	private Schema schema;
	private String aid;
	private ArrayList<Correspondence> correspondences;
	
	public Attribute(String name,String type)
	{
		this.name = name;
		this.type = type;
		schema = null;
		aid = null;
		correspondences = new ArrayList<Correspondence>();
	}
	
	
	@Override
	public String toString(){
		if(this == null)return "Null";
		return getAttributeID();
	}

	public String getName() {
		return name;
	}
	public String getType() {
		return type;
	}
	public Schema getSchema() {
		return schema;
	}
	/**
	 * Builds the ID as name_type_tableID, e.g. name "city", type "string" and table "t7" give
	 * "city_string_t7". It is cached in aid only once a schema is set, so a later setSchema does
	 * not change an ID already built.
	 */
	public String getAttributeID()
	{
		if(aid == null)
		{
			String tid = null;
			if(schema == null)
			{
				tid = "null";
			}
			else
			{
				tid = schema.getTableID();
				aid = name+"_"+type+"_"+tid;
			}
		}
		return aid;
	}
	
	public ArrayList<Correspondence> getCorrespondences() {
		return correspondences;
	}
	public void addCorrespondence(Correspondence c) {
		correspondences.add(c);
	}
	/**
	 * Replaces the list rather than appending to it; a null array leaves the attribute with no
	 * correspondences.
	 */
	public void setCorrespondences(Correspondence[] cors)
	{
		correspondences = new ArrayList<Correspondence>();
		if(cors != null)
		{
			for(int i=0;i<cors.length;i++)
			{
				correspondences.add(cors[i]);
			}
		}
	}

	public void setSchema(Schema schema) {
		this.schema = schema;
	}
	
	public static Attribute[] getAttributesFromCorrespondences(Correspondence[] correspondences)
	{
		HashMap<String, Attribute> hs = new HashMap<String, Attribute>();
		
		// The first attribute seen for an ID is kept, so of two distinct objects with the same ID
		// only the earlier one is returned.
		for(int i=0;i<correspondences.length;i++)
		{
			Attribute src = correspondences[i].getSrcAttribute();
			if(!hs.containsKey(src.getAttributeID()))
			{
				hs.put(src.getAttributeID(), src);
			}
			
			Attribute dst = correspondences[i].getDstAttribute();
			if(!hs.containsKey(dst.getAttributeID()))
			{
				hs.put(dst.getAttributeID(), dst);
			}
		}
		Object[] objs = hs.values().toArray();
		Attribute[] attributes = new Attribute[objs.length];
		for(int i=0;i<attributes.length;i++)
		{
			attributes[i] = (Attribute)objs[i];
		}
		Arrays.sort(attributes);
		return attributes;
	}
	
	
	public static Attribute[] getAttributesFromSchemas(Schema[] schemas)
	{
		HashMap<String, Attribute> hs = new HashMap<String, Attribute>();
		
		for(int i=0;i<schemas.length;i++)
		{
			Attribute[] attrs = schemas[i].getAttributes();
			for(int j=0;j<attrs.length;j++)
			{
				// Unlike the correspondence variant, put overwrites, so of two attributes with the
				// same ID the one from the later schema wins.
				hs.put(attrs[j].getAttributeID(), attrs[j]);
			}
		}
		
		Object[] objs = hs.values().toArray();
		Attribute[] attributes = new Attribute[objs.length];
		for(int i=0;i<attributes.length;i++)
		{
			attributes[i] = (Attribute)objs[i];
		}
		Arrays.sort(attributes);
		
		return attributes;
	}
	
	/**
	 * Column 1 of each row becomes the name and column 2 the type, and the new attributes have no
	 * schema. With no rows the method returns null, not an empty array.
	 */
	public static Attribute[] createAttributesFromQueryResults(FusionTablesConnector.QueryResults res)
	{
		Attribute[] attrs = null;
		
		List<String[]> rows = res.getRows();
		
		Object[] arr = rows.toArray();
		if(arr.length > 0 )
		{
			attrs = new Attribute[arr.length];
			for(int i=0;i<arr.length;i++)
			{
				String[] val = ((String[])arr[i]);
				attrs[i] = new Attribute(val[1], val[2]); 
			}
			return attrs;
		}
		
		return attrs;
	}
	
	/**
	 * Compares by reference, so a different object with an equal ID does not count. The source is
	 * the attribute with the lower ID, since the Correspondence constructor reorders the pair.
	 */
	public boolean isSourceOf(Correspondence c){
		if(c.getSrcAttribute() == this)
		{
			return true;
		}

		return false;
	}
	
	public boolean isTargetOf(Correspondence c){
		if(c.getDstAttribute() == this)
		{
			return true;
		}

		return false;
	}
	
	@Override
	public int compareTo(Attribute a) {
		return this.getAttributeID().compareTo(a.getAttributeID());
	}
	
}

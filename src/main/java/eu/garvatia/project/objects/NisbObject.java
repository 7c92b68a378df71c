/*
 * Defines the common contract of graph objects: a hash-based identity and URI, string metadata
 * keyed by predicate, visitor dispatch, and a switch controlling whether fields may change once
 * the hash is fixed.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.graph.TYPE;

import java.io.Serializable;
import java.util.Map;

public interface NisbObject extends Serializable {
	public static final String NISB_PREFIX = "nisb://";
    /**
     * Sentinel for unset scores.
     */
    public static final double DOUBLE_NULL_VALUE = -1.0;
	public String getMetaData(String predicate);
	public Map<String, String> getMetaData();
	public String setMetaData(String predicate, String value);
	public void clearMetaData();
	public String getUri();
	public String getUriSuffix();
	public void accept(NisbObjectVisitor v);
	public TYPE getNisBType();
	public Hash getHash();
	
	
	/** allows or denies change of nisbobject's fields after hash was calculated */
	public void canModifyObjectProperties(boolean canModify);
	public boolean isModifiable();

}

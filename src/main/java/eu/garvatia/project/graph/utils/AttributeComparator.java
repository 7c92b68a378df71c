/*
 * Orders attributes by comparing their provenance values, so sorting follows the provenance type's
 * natural ordering.
 */
package eu.garvatia.project.graph.utils;

import eu.garvatia.project.objects.Attribute;

import java.util.Comparator;

public class AttributeComparator implements Comparator<Attribute>{

	public int compare(Attribute o1, Attribute o2) {
		return o1.getProvenance().compareTo(o2.getProvenance());
	}

}

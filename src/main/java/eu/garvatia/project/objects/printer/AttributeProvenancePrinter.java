/*
 * Prints an attribute as its provenance string, with a tab as the field separator.
 */
package eu.garvatia.project.objects.printer;

import eu.garvatia.project.objects.Attribute;

public class AttributeProvenancePrinter implements Printer<Attribute> {

    @Override
    public String print(Attribute attr) {
	return attr.getProvenance();
    }

    @Override
    public String separator() {
	return "\t";
    }
    
}

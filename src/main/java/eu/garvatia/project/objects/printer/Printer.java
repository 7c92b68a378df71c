/*
 * Contract for turning a NisbObject into text, plus the separator placed between printed fields.
 */
package eu.garvatia.project.objects.printer;

import eu.garvatia.project.objects.NisbObject;

public interface Printer<T extends NisbObject> {

    String print(T object);
    
    String separator();
    
}

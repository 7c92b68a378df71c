/*
 * Filter that lets every object through by always answering true.
 */
package eu.garvatia.project.graph.visitor.filter;

import eu.garvatia.project.objects.NisbObject;

public class FilterNone implements ObjectFilter{

    @Override
    public boolean toVisit(NisbObject nOb) {
        return true;
    }
}

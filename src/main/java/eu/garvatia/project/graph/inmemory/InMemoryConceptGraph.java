/*
 * Answers directional queries about micro-mappings between concepts of the wrapped NisbGraph. Each
 * query builds a one-off MicroMappingSearchVisitor whose visit method adds matching micro-mappings
 * to its item set, passes it to graph.acceptVisitor so every stored object is offered to it, then
 * reads the collected set through get(). Concepts are matched with ==, so callers must pass the
 * instances the graph holds (for InMemoryStore, the copies it made on add), not equal copies.
 */
package eu.garvatia.project.graph.inmemory;

import eu.garvatia.project.graph.ConceptGraph;
import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.visitor.MicroMappingSearchVisitor;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.MicroMapping;

import java.util.HashSet;
import java.util.Set;

public class InMemoryConceptGraph implements ConceptGraph
{
    private NisbGraph graph;

    InMemoryConceptGraph(NisbGraph graph)
    {
        this.graph = graph;
    }

    @Override
    public Set<MicroMapping> getMicroMappings(final Concept left, final Concept right)
    {
        MicroMappingSearchVisitor visitor = new MicroMappingSearchVisitor()
        {

            @Override
            public void visit(MicroMapping micro)
            {
                if (micro.getLeftConcept() == left && micro.getRightConcept() == right)
                {
                    _items.add(micro);
                }
            }
        };

        graph.acceptVisitor(visitor);
        return visitor.get();
    }

    @Override
    public Set<Concept> getAllNeighbourConcepts(final Concept concept)
    {
        Set<Concept> set = new HashSet<Concept>();
        MicroMappingSearchVisitor visitor = new MicroMappingSearchVisitor()
        {

            @Override
            public void visit(MicroMapping micro)
            {
                // Only outgoing mappings count, so a concept that appears only as a right concept
                // gets an empty set.
                if (micro.getLeftConcept() == concept)
                {
                    _items.add(micro);
                }
            }
        };

        graph.acceptVisitor(visitor);

        // Several mappings to the same right concept leave one entry, because the result is a set.
        for (MicroMapping micro : visitor.get())
        {
            set.add(micro.getRightConcept());
        }
        return set;
    }

    @Override
    public boolean isConnected(final Concept left, final Concept right)
    {
        MicroMappingSearchVisitor visitor = new MicroMappingSearchVisitor()
        {

            @Override
            public void visit(MicroMapping micro)
            {
                if (micro.getLeftConcept() == left && micro.getRightConcept() == right)
                {
                    _items.add(micro);
                }
            }
        };

        graph.acceptVisitor(visitor);
        // Direction matters: a mapping from A to B makes isConnected(A, B) true but not
        // isConnected(B, A). The whole graph is still scanned after the first match.
        if (visitor.get().size() > 0)
        {
            return true;
        } else
        {
            return false;
        }

    }

}

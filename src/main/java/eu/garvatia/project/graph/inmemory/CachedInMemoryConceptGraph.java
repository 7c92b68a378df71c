/*
 * Memoises the concept graph's micro-mapping and neighbour lookups in hash maps until cleanCache
 * empties them. isConnected goes through the cached neighbour lookup, so it benefits from the same
 * cache.
 */
package eu.garvatia.project.graph.inmemory;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.MicroMapping;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CachedInMemoryConceptGraph extends InMemoryConceptGraph {

  private Map<Concept, Set<Concept>> neighbourCache;

  private Map<TwoNisbObjectsContainer<Concept, Concept>, Set<MicroMapping>> microMappingCache;


  CachedInMemoryConceptGraph(NisbGraph graph) {
    super(graph);
    this.neighbourCache = new HashMap<Concept, Set<Concept>>();
    this.microMappingCache = new HashMap<TwoNisbObjectsContainer<Concept, Concept>, Set<MicroMapping>>();
  }

  @Override
  public Set<MicroMapping> getMicroMappings(Concept concept1, Concept concept2) {
    // The key keeps the argument order, so (a, b) and (b, a) are cached as separate entries.
    TwoNisbObjectsContainer<Concept, Concept> key = new TwoNisbObjectsContainer<Concept, Concept>(concept1, concept2);
    if (!microMappingCache.containsKey(key)) {
      microMappingCache.put(key, super.getMicroMappings(concept1, concept2));
    }
    return microMappingCache.get(key);
  };

  @Override
  public Set<Concept> getAllNeighbourConcepts(Concept object) {
    if (!neighbourCache.containsKey(object)) {
      neighbourCache.put(object, super.getAllNeighbourConcepts(object));
    }
    return neighbourCache.get(object);
  }

  @Override
  public boolean isConnected(Concept source, Concept target) {
    // Connected here means the target appears among the source's neighbours. The first call for a
    // source fills the neighbour cache for it.
    return this.getAllNeighbourConcepts(source).contains(target);
  }


  /**
   * Both caches are cleared together; until then, results computed before any graph change keep
   * being returned.
   */
  public void cleanCache() {
    microMappingCache.clear();
    neighbourCache.clear();
  }


}

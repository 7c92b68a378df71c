/*
 * Memoises three attribute-graph queries of the superclass in hash maps, keyed by the attribute or
 * by a source-target pair. Each distinct argument reaches the superclass only once until
 * cleanCache empties all three maps. Results are never refreshed otherwise, so entries go stale if
 * the underlying graph changes before cleanCache is called.
 */
package eu.garvatia.project.graph.inmemory;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Correspondence;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CachedInMemoryAttributeGraph extends InMemoryAttributeGraph {


  private Map<Attribute, Set<Correspondence>> correspondenceCache;
  private Map<Attribute, Set<Attribute>> neighbourCache;

  private Map<TwoNisbObjectsContainer<Attribute, Attribute>, Set<Correspondence>> pairCorrespondenceCache;

  CachedInMemoryAttributeGraph(NisbGraph graph) {
    super(graph);
    correspondenceCache = new HashMap<Attribute, Set<Correspondence>>();
    neighbourCache = new HashMap<Attribute, Set<Attribute>>();
    pairCorrespondenceCache = new HashMap<TwoNisbObjectsContainer<Attribute, Attribute>, Set<Correspondence>>();
  }


  @Override
  public Set<Correspondence> getAllCorrespondancesOfAttribute(Attribute object) {
    // Tests containsKey rather than the looked-up value, so even a null result from the superclass
    // is stored and not recomputed.
    if (!correspondenceCache.containsKey(object)) {
      correspondenceCache.put(object, super.getAllCorrespondancesOfAttribute(object));
    }
    // The same set instance is returned on every call for this attribute, so changes a caller
    // makes to it show up in later results.
    return correspondenceCache.get(object);
  }

  @Override
  public Set<Attribute> getNeighbourArttributes(Attribute object) {
    if (!neighbourCache.containsKey(object)) {
      neighbourCache.put(object, super.getNeighbourArttributes(object));
    }
    return neighbourCache.get(object);
  }

  @Override
  public Set<Correspondence> getAllCorrespondances(Attribute source, Attribute target) {
    // A new key object is built on each call, so cache hits depend on the container's equality
    // over its two members, not on identity.
    TwoNisbObjectsContainer<Attribute, Attribute> key = new TwoNisbObjectsContainer<Attribute, Attribute>(
        source, target);
    if (!pairCorrespondenceCache.containsKey(key)) {
      pairCorrespondenceCache.put(key, super.getAllCorrespondances(source, target));
    }
    return pairCorrespondenceCache.get(key);
  }


  /**
   * Empties all three maps together so none of them can keep answers that the others have dropped.
   */
  public void cleanCache() {
    correspondenceCache.clear();
    neighbourCache.clear();
    pairCorrespondenceCache.clear();
  }



}

package com.sap.research.amc.matching.similarity;

import com.sap.research.amc.matching.text.ModelCache;
import com.sap.research.amc.model3.Component;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ids related to each entity of a model cache through the containment tree. The index of an
 * entity is the entity id of its parent, so the entity ids behind an index are an entity and its
 * siblings.
 */
public class TermSelector {

	/**
	 * parents[id] is the parent's entity id, or -1 when the entity has no parent in this cache.
	 */
	private final int[] parents;
	private final List<List<Integer>> children = new ArrayList<List<Integer>>();
	private final List<List<Integer>> paths = new ArrayList<List<Integer>>();
	private final List<List<Integer>> leaves = new ArrayList<List<Integer>>();

	public TermSelector(ModelCache cache) {
		int count = cache.getComponentCount();
		// Identity map: components are keyed by reference, so equal but distinct objects keep
		// separate ids.
		Map<Component, Integer> ids = new IdentityHashMap<Component, Integer>();
		for (int entityId = 0; entityId < count; entityId++) {
			ids.put(cache.getComponent(entityId), entityId);
			children.add(new ArrayList<Integer>());
			leaves.add(new ArrayList<Integer>());
		}

		parents = new int[count];
		for (int entityId = 0; entityId < count; entityId++) {
			Component component = cache.getComponent(entityId);
			// A parent that is not in this cache counts as none and gives -1, as for a root.
			Integer parent = component.getParent() == null ? null : ids.get(component.getParent());
			parents[entityId] = parent == null ? -1 : parent;
			if (parent != null) {
				children.get(parent).add(entityId);
			}
			List<Integer> path = new ArrayList<Integer>();
			for (Component ancestor : component.getAncestors()) {
				// Ancestors that the cache does not hold are left out of the path.
				if (ids.containsKey(ancestor)) {
					path.add(ids.get(ancestor));
				}
			}
			paths.add(path);
		}

		// Runs only after every children list is complete, since a leaf is an entity with no
		// children. Each leaf joins the leaf list of every id on its path.
		for (int entityId = 0; entityId < count; entityId++) {
			if (children.get(entityId).isEmpty()) {
				for (int onPath : paths.get(entityId)) {
					leaves.get(onPath).add(entityId);
				}
			}
		}
	}

	/**
	 * @return the index of the entity: the entity id of its parent, -1 for a root
	 */
	public int toIndex(int entityId) {
		return parents[entityId];
	}

	/**
	 * @return the entity ids behind an index: the children of the entity with that id
	 */
	public List<Integer> getEntityIds(int index) {
		// A root's index of -1 is not a valid argument here. The internal list is returned, not a
		// copy.
		return children.get(index);
	}

	/**
	 * @return the ids of the elements the entity's path consists of, as {@link #getPathIndices(int)}
	 */
	public List<Integer> getMemberIds(int entityId) {
		// Same list as getPathIndices and getIncomingIds.
		return paths.get(entityId);
	}

	/**
	 * @return the ids from the root down to the entity, the entity included
	 */
	public List<Integer> getPathIndices(int entityId) {
		return paths.get(entityId);
	}

	/**
	 * @return the ids of the leaves below the entity; a leaf's list holds only itself
	 */
	public List<Integer> getIndices(int entityId) {
		return leaves.get(entityId);
	}

	/**
	 * @return the ids leading into the entity along its containment path, from the root down to the
	 *         entity itself
	 */
	public List<Integer> getIncomingIds(int entityId) {
		return paths.get(entityId);
	}

	/**
	 * @return the ids of the entity's children
	 */
	public List<Integer> getOutgoingIds(int entityId) {
		return children.get(entityId);
	}
}

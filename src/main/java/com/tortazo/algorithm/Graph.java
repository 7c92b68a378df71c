package com.tortazo.algorithm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;

/**
 * Undirected weighted graph, given by a symmetric weight matrix, with its minimum-weight (optimal)
 * cycle basis. The basis is chosen from Horton's candidate cycles: for each vertex v and edge (x, y),
 * the cycle made of the shortest paths v..x and v..y closed by (x, y). The candidates are taken by
 * increasing weight and kept when they are independent (over GF(2)) of the cycles kept before.
 */
public class Graph {

	// Weight of a missing edge in the weight matrix
	private static final int NO_EDGE = -1;
	private static final String KEY_SEPARATOR = " ";

	private int[][] weights;
	private int nVertices;
	// Edge list: edges[e] = {u, v} with u < v, and the index of each edge in the matrix
	private int[][] edges;
	/**
	 * Symmetric: edgeIndex[u][v] == edgeIndex[v][u], and -1 where there is no edge.
	 */
	private int[][] edgeIndex;

	// The cycle basis: the vertex sequence, the edge set and the weight of each cycle
	private ArrayList<int[]> basisVertices;
	private ArrayList<BitSet> basisEdges;
	private ArrayList<Integer> basisWeights;

	/**
	 * @param weights Symmetric weight matrix; -1 means no edge, any other value is the weight of an edge
	 */
	public Graph(int[][] weights) {
		// Kept by reference. Edges come from the upper triangle only, but Dijkstra reads both
		// halves, so the matrix must be symmetric.
		this.weights = weights;
		this.nVertices = weights.length;
		edgeIndex = new int[nVertices][nVertices];
		ArrayList<int[]> el = new ArrayList<int[]>();
		for (int i = 0; i < nVertices; i++) {
			Arrays.fill(edgeIndex[i], NO_EDGE);
		}
		for (int i = 0; i < nVertices; i++) {
			for (int j = i + 1; j < nVertices; j++) {
				// Only -1 means no edge; a weight of 0 is an edge.
				if (weights[i][j] != NO_EDGE) {
					edgeIndex[i][j] = edgeIndex[j][i] = el.size();
					el.add(new int[] { i, j });
				}
			}
		}
		// Edge ids follow the upper triangle row by row, e.g. a triangle gives (0,1)=0, (0,2)=1,
		// (1,2)=2.
		edges = el.toArray(new int[el.size()][]);
	}

	/**
	 * Find a minimum-weight cycle basis; it has m - n + c cycles (m edges, n vertices, c components).
	 */
	public void findOptimalCycleBasis() {
		// Shortest path tree from every vertex
		int[][] dist = new int[nVertices][];
		int[][] parent = new int[nVertices][];
		for (int v = 0; v < nVertices; v++) {
			dist[v] = new int[nVertices];
			parent[v] = new int[nVertices];
			shortestPaths(v, dist[v], parent[v]);
		}
		// Horton's candidate cycles
		ArrayList<int[]> candidates = new ArrayList<int[]>(); // vertex sequence v..x y..v
		final ArrayList<Integer> candidateWeights = new ArrayList<Integer>();
		for (int v = 0; v < nVertices; v++) {
			for (int e = 0; e < edges.length; e++) {
				int x = edges[e][0];
				int y = edges[e][1];
				// Skips edges outside v's component.
				if (dist[v][x] == Integer.MAX_VALUE || dist[v][y] == Integer.MAX_VALUE)
					continue;
				// The edge must not be a tree edge of the paths themselves
				if (parent[v][x] == y || parent[v][y] == x)
					continue;
				int[] px = pathFrom(v, x, parent[v]);
				int[] py = pathFrom(v, y, parent[v]);
				// A shared vertex besides v would make the closed walk something other than a
				// simple cycle.
				if (!onlyShareRoot(px, py))
					continue;
				// v..x then y..(next to v); the root is not repeated
				int[] cycle = new int[px.length + py.length - 1];
				for (int i = 0; i < px.length; i++)
					cycle[i] = px[i];
				// py is walked back from y and stops before v, e.g. px = [0, 1] and py = [0, 2, 3]
				// give [0, 1, 3, 2].
				for (int i = 0; i < py.length - 1; i++)
					cycle[px.length + i] = py[py.length - 1 - i];
				candidates.add(cycle);
				// Weight is dist v..x + dist v..y + w(x, y), e.g. 2 + 3 + 1 = 6. The same cycle
				// can arise from several v; the copies are later dropped as dependent.
				candidateWeights.add(dist[v][x] + dist[v][y] + weights[x][y]);
			}
		}
		Integer[] order = new Integer[candidates.size()];
		for (int i = 0; i < order.length; i++)
			order[i] = i;
		// Arrays.sort on objects is stable, so equal weights keep generation order (by v, then
		// edge id), and that order decides ties.
		Arrays.sort(order, new Comparator<Integer>() {
			@Override
			public int compare(Integer a, Integer b) {
				return candidateWeights.get(a).compareTo(candidateWeights.get(b));
			}
		});
		// Greedy choice of independent cycles, by Gaussian elimination over GF(2)
		basisVertices = new ArrayList<int[]>();
		basisEdges = new ArrayList<BitSet>();
		basisWeights = new ArrayList<Integer>();
		// Invariant: each pivot bit is set only in its own row.
		ArrayList<BitSet> reduced = new ArrayList<BitSet>(); // rows in echelon form
		ArrayList<Integer> pivots = new ArrayList<Integer>();
		for (int k = 0; k < order.length; k++) {
			int[] cycle = candidates.get(order[k]);
			BitSet edgeSet = toEdgeSet(cycle);
			// Cloned because reduction alters the row while the original edge set is kept.
			BitSet row = (BitSet) edgeSet.clone();
			for (int r = 0; r < reduced.size(); r++) {
				if (row.get(pivots.get(r)))
					row.xor(reduced.get(r));
			}
			if (row.isEmpty())
				continue; // dependent on the cycles already kept
			int pivot = row.nextSetBit(0);
			// Clears the new pivot from the older rows to keep the invariant.
			for (int r = 0; r < reduced.size(); r++) {
				if (reduced.get(r).get(pivot))
					reduced.get(r).xor(row);
			}
			reduced.add(row);
			pivots.add(pivot);
			// The original cycle is stored, not its reduced row.
			basisVertices.add(cycle);
			basisEdges.add(edgeSet);
			basisWeights.add(candidateWeights.get(order[k]));
		}
	}

	/**
	 * Get one key per cycle of the basis: the vertices of the cycle in order, separated by spaces,
	 * starting and ending with the same vertex (e.g. "0 1 2 0").
	 * @param withWeight If true, the weight of the cycle follows its key after a tab
	 * @return The keys, in order of increasing weight; empty before findOptimalCycleBasis
	 */
	public String[] getCycleBasisKey(boolean withWeight) {
		if (basisVertices == null)
			return new String[0];
		String[] keys = new String[basisVertices.size()];
		for (int i = 0; i < keys.length; i++) {
			int[] cycle = basisVertices.get(i);
			StringBuilder key = new StringBuilder();
			for (int j = 0; j < cycle.length; j++)
				key.append(cycle[j]).append(KEY_SEPARATOR);
			// The first vertex closes the key, e.g. cycle [0, 1, 2] gives "0 1 2 0".
			key.append(cycle[0]);
			if (withWeight)
				key.append("\t").append(basisWeights.get(i));
			keys[i] = key.toString();
		}
		return keys;
	}

	/**
	 * Dijkstra from a source; ties are broken by the lower vertex, so the paths are fixed
	 */
	private void shortestPaths(int source, int[] dist, int[] parent) {
		boolean[] done = new boolean[nVertices];
		Arrays.fill(dist, Integer.MAX_VALUE);
		Arrays.fill(parent, NO_EDGE);
		dist[source] = 0;
		for (int k = 0; k < nVertices; k++) {
			int u = NO_EDGE;
			for (int i = 0; i < nVertices; i++) {
				// Strict < keeps the lowest-numbered vertex among equal distances.
				if (!done[i] && dist[i] != Integer.MAX_VALUE && (u == NO_EDGE || dist[i] < dist[u]))
					u = i;
			}
			if (u == NO_EDGE)
				break;
			done[u] = true;
			for (int w = 0; w < nVertices; w++) {
				// Strict < keeps the first parent found when a later one gives the same distance.
				if (w != u && weights[u][w] != NO_EDGE && !done[w] && dist[u] + weights[u][w] < dist[w]) {
					dist[w] = dist[u] + weights[u][w];
					parent[w] = u;
				}
			}
		}
	}

	/**
	 * The path root..target in the shortest path tree, root first
	 */
	private int[] pathFrom(int root, int target, int[] parent) {
		ArrayList<Integer> path = new ArrayList<Integer>();
		// Climbs to the source, whose parent is -1; target must be reachable from it.
		for (int u = target; u != NO_EDGE; u = parent[u])
			path.add(u);
		Collections.reverse(path);
		int[] result = new int[path.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = path.get(i);
		return result;
	}

	private boolean onlyShareRoot(int[] p1, int[] p2) {
		// Index 0 is skipped since both paths start at the root.
		for (int i = 1; i < p1.length; i++) {
			for (int j = 1; j < p2.length; j++) {
				if (p1[i] == p2[j])
					return false;
			}
		}
		return true;
	}

	private BitSet toEdgeSet(int[] cycle) {
		BitSet set = new BitSet(edges.length);
		for (int i = 0; i < cycle.length; i++)
			set.set(edgeIndex[cycle[i]][cycle[(i + 1) % cycle.length]]);
		return set;
	}
}

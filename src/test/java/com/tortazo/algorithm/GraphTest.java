/*
 * Builds a weighted undirected graph as an adjacency matrix and checks the weights of its optimal
 * cycle basis. The basis size follows from edges minus vertices plus one.
 */
package com.tortazo.algorithm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class GraphTest {

	@Test
	void minimumCycleBasisOfSmallGraph() {
		// the small graph of TestGraph: 11 vertices, 15 edges in three blocks
		int[][] mat = new int[11][11];
		// -1 marks the absence of an edge, so every entry starts that way before any edge is
		// written.
		for (int[] row : mat)
			Arrays.fill(row, -1);
		int[][] edges = { { 0, 1, 4 }, { 0, 2, 2 }, { 0, 3, 3 }, { 0, 8, 2 }, { 0, 10, 11 }, { 1, 2, 7 }, { 1, 8, 5 },
				{ 3, 4, 7 }, { 3, 7, 4 }, { 4, 5, 6 }, { 5, 6, 3 }, { 6, 7, 5 }, { 8, 9, 1 }, { 8, 10, 10 }, { 9, 10, 6 } };
		// Each edge is written both ways, which keeps the matrix symmetric for an undirected
		// graph.
		for (int[] e : edges)
			mat[e[0]][e[1]] = mat[e[1]][e[0]] = e[2];
		Graph graph = new Graph(mat);
		graph.findOptimalCycleBasis();

		String[] keys = graph.getCycleBasisKey(true);
		// 15 - 11 + 1 cycles: 0-1-8 (11), 0-1-2 (13), 8-9-10 (17), 0-8-9-10 (20), 3-4-5-6-7 (25); not 0-8-10 (23)
		int[] weights = new int[keys.length];
		// Each key ends with a tab and the cycle weight; only the text after the first tab is
		// parsed.
		for (int i = 0; i < keys.length; i++)
			weights[i] = Integer.parseInt(keys[i].substring(keys[i].indexOf('\t') + 1));
		// 0-8-10 (2 + 10 + 11 = 23) is the sum of 8-9-10 and 0-8-9-10, so once those two are in,
		// it adds nothing new and the lighter 20 is kept. The expected array also fixes the order,
		// lightest first.
		assertArrayEquals(new int[] { 11, 13, 17, 20, 25 }, weights);
	}
}

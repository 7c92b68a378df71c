/*
 * Builds a weighted adjacency matrix for a Graph, either a fixed 11-vertex example or a complete
 * graph of a chosen size. It then runs the cycle-basis search and prints each basis entry,
 * followed by the number of entries.
 */
package com.tortazo.algorithm.test;

import com.tortazo.algorithm.Graph;

public class TestGraph {
	private static final int SMALL = 0;
	private static final int LARGE = 1;
	
	private Graph graph;

	public static void main(String[] args) {

		TestGraph test = new TestGraph(LARGE, 10);
		test.testFindOptimalCycleBasis();

	}

	public void testFindOptimalCycleBasis() {
		graph.findOptimalCycleBasis();
		
		String[] cycleBasis = graph.getCycleBasisKey(false);
		for(int i=0; i<cycleBasis.length; i++)
			System.out.println(cycleBasis[i]);
		System.out.println(cycleBasis.length);
	}

	public TestGraph(int testSize, int nVertices) {
		// A testSize other than SMALL or LARGE builds no matrix and leaves graph null.
		if(testSize==SMALL) {
			makeSmallTest();
		} else if(testSize==LARGE) {
			makeLargeTest(nVertices);
		}
	}
	

	private void makeSmallTest() {
		int[][] mat = new int[11][11];
		for(int i=0; i<11; i++) {
			for(int j=0; j<11; j++) {
				mat[i][j] = -1;
			}
		}
		
		// Each weight is written in both directions, so the matrix stays symmetric; the rows set
		// 15 vertex pairs among the 11 vertices.
		mat[0][1] = 4; mat[0][2] = 2; mat[0][3] = 3; mat[0][8] = 2; mat[0][10] = 11;
		mat[1][0] = 4; mat[1][2] = 7; mat[1][8] = 5;
		mat[2][0] = 2; mat[2][1] = 7;
		mat[3][0] = 3; mat[3][4] = 7; mat[3][7] = 4; 
		mat[4][3] = 7; mat[4][5] = 6;
		mat[5][4] = 6; mat[5][6] = 3;
		mat[6][5] = 3; mat[6][7] = 5; 
		mat[7][3] = 4; mat[7][6] = 5; 
		mat[8][0] = 2; mat[8][1] = 5; mat[8][9] = 1; mat[8][10] = 10;
		mat[9][8] = 1; mat[9][10] = 6;
		mat[10][8] = 10; mat[10][9] = 6; mat[10][0] = 11;

		graph = new Graph(mat);
	}

	private void makeLargeTest(int nVertices) {
		// Every off-diagonal entry is 1 and the diagonal is -1, so nVertices 10 gives 45 pairs of
		// weight 1, each stored twice.
		int[][] mat = new int[nVertices][nVertices];
		for(int i=0; i<nVertices; i++) {
			mat[i][i] = -1;
			for(int j=i+1; j<nVertices; j++) {
				mat[i][j] = mat[j][i] = 1;
			}
		}
		
		graph = new Graph(mat);
	}
}

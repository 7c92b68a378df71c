package test;

import java.util.Random;

/**
 * Prints 200 random values from 0.0 to 0.9999, in steps of 0.0001.
 */
public class TestRandom {
	public static void main(String[] args) {
		Random test1 = new Random();
		
		for (int i = 0; i < 200; i++) {
			
			System.out.println((double)(test1.nextInt(10000)) / 10000);
		}
	}
}

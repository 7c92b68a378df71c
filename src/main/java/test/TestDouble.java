/*
 * Checks mixed division: the int is widened to double, so this prints 0.25.
 */
package test;

public class TestDouble {
	public static void main(String[] args) {
		double nomnator = 0.5;
		int deminator = 2;
		
		double result = nomnator / (deminator);
		System.out.println(result);
	}
}

/*
 * Tries splitting configuration-style strings on brackets, commas and percent signs, then
 * multiplies an int by a double.
 */
package test;

public class TestParseString {
	public static void main(String[] args) {
		String test1 = "0.1, NormalDistribution(0.2, 0.9), UniformDistribtuon(1)";
		String test11 = "NormalDistribution(0.2, 0.9)";
		
		String test3 = "0.1%";
		
		// Spaces are removed first; for "0.1%" the split yields only "0.1", because String.split
		// drops trailing empty strings.
		String[] result = test3.replace(" ", "").split("[(,)%]");
		for(String oneS : result)
			System.out.println(oneS);
		
		double result2 = 0;
		int value = 10;
		double ratio = 0.3;
		result2 = value * ratio;
		System.out.println(result2);
	}
}

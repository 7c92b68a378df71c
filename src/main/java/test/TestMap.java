/*
 * Shows that repeated puts on one key keep only the last value, whether read directly or through a
 * nested map.
 */
package test;

import java.util.HashMap;
import java.util.Map;

public class TestMap {
	public static void main(String[] args) {
		Map<String, Integer> test1 = new HashMap();
		Map<String, Map<String, Integer>> test2 = new HashMap();
		
		test1.put("demo", 1);
		test1.put("demo", 2);
		test1.put("demo", 3);

		// The nested map holds the same instance, so both prints show 3.
		test2.put("demo", test1);
		System.out.println(test1.get("demo"));
		System.out.println(test2.get("demo").get("demo"));
	}
}

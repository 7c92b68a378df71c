/*
 * Runs em.exe from the Cexe folder on data.txt through ConsoleUtil and prints the returned output.
 */
package test;

import java.io.File;
import java.io.IOException;

public class Test_GLAD {
	public static void main(String... args) throws IOException{
		 String cmd = "Cexe" + File.separator + "em.exe"+ " data.txt";
         String result = new ConsoleUtil().exec(cmd);
         System.out.println(result);
	}
}

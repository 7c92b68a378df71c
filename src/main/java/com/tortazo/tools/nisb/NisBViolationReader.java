package com.tortazo.tools.nisb;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;

public class NisBViolationReader {
	private File violationFile;
	private String[][][] violations;

	public NisBViolationReader(File file) {
		violationFile = file;
	}
	public NisBViolationReader(String filePath) {
		this(new File(filePath));
	}
	
	/**
	 * Results are cached; pass reDo as true to read the file again. Returns null if the file
	 * cannot be opened.
	 */
	public String[][][] getViolations(boolean reDo) {
		if (violations == null || reDo){
			Scanner scanner = null;
			try {
				scanner = new Scanner(violationFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return null;
			}

			// read file and get violation correspondences
			ArrayList<String[]> vios = new ArrayList<String[]>();
			while (scanner.hasNextLine()){
				String line = scanner.nextLine();
				// violation lines start with %r; the comma separated correspondences follow the first tab
				if (line.startsWith("%r")){
					// When there is no tab, indexOf returns -1, so the whole line, including "%r",
					// is kept.
					String vioStr = line.substring(line.indexOf('\t')+1);
					// break the string and get correspondences
					String[] vioCor = vioStr.split(",");
					vios.add(vioCor);
				}
			}
			scanner.close();
			// Each violation holds one entry per correspondence, and each entry is {from, to,
			// attribute}.
			violations = new String[vios.size()][][];
			Iterator<String[]> ite = vios.iterator();
			//parse the correspondence strings 
			int idx = 0;
			while (ite.hasNext()){
				String[] vio = ite.next();
				violations[idx] = new String [vio.length][];
				//parse one violation correspondence
				for (int i = 0; i < vio.length; i++){
					// parse the correspondence string <from>-TO-<to>-attrib-<attribute>
					String [] attribParts = vio[i].split("-attrib-");
					String head = attribParts[0];
					String domainDotAttr = attribParts[1];
					String headParts[] = head.split("-TO-");
					String from = headParts[0];
					String to = headParts[1];

					// save the correspondence parts
					violations[idx][i] = new String[3];
					violations[idx][i][0] = from;
					violations[idx][i][1] = to;
					violations[idx][i][2] = domainDotAttr;
				}	
				idx++;
			}
		}
		return violations;
	}

}

/*
 * Stand-in for a data access of the NisB violation detection engine (can't be had): builds the
 * graph of a folder of mapping files of the COMA++ format, <source>2<target>.mapping (as
 * data/<domain>/mappings). The nodes are the schemas the files name on their Source and Target
 * lines (the file name after the last '|', without extension), in the order the files, sorted by
 * name, first name them; the edges hold every correspondence of the files
 * (MappingFileDataProcessorLeafOnly with no schema groups and no selection).
 */
package ch.epfl.lsir.nisb.dataAccess.DAO;

import ch.epfl.lsir.nisb.algorithms.matcher.MappingFileDataProcessorLeafOnly;
import ch.epfl.lsir.nisb.configuration.Parameters;
import ch.epfl.lsir.nisb.data.graph.GeneralGraph;
import ch.epfl.lsir.nisb.tools.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataAccessMappingFolder {

	private static final Pattern SCHEMA = Pattern.compile("^ \\+ (?:Source|Target): (.*)$", Pattern.MULTILINE);

	private String folder;

	public DataAccessMappingFolder(String folder) {
		this.folder = folder;
	}

	public GeneralGraph getMicroMapping() {
		File[] files = new File(folder).listFiles((dir, name) -> name.endsWith(".mapping"));
		if (files == null)
			files = new File[0];
		Arrays.sort(files);
		List<String> nodes = new ArrayList<String>();
		for (File file : files) {
			Matcher schema = SCHEMA.matcher(MappingFileDataProcessorLeafOnly.read(file));
			while (schema.find()) {
				String path = schema.group(1).trim();
				String node = StringUtil.extractFileNameOnly(path.substring(path.lastIndexOf('|') + 1));
				if (!nodes.contains(node))
					nodes.add(node);
			}
		}
		Parameters param = new Parameters();
		param.set("mappingFileDir", folder);
		return new MappingFileDataProcessorLeafOnly(folder, param).generateGraph(nodes);
	}
}

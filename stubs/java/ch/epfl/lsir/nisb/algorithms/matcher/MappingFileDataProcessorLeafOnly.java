/*
 * Stand-in for the mapper of the NisB violation detection engine (can't be had) that reads mapping
 * files of the COMA++ format. For the nodes source and target it reads
 * <mappingFileDir>/<source>2<target>.mapping, each line " - <element> <-> <element>: <weight>" a
 * correspondence, and keeps those between leaf elements: the attributes the schema group file
 * <schemaGroupDir>/<node>.txt of each side lists (<node>.<attribute>, separated by blanks or line
 * ends). Without a group file every element of the node counts as a leaf; without a mapping file
 * the mapping is empty.
 */
package ch.epfl.lsir.nisb.algorithms.matcher;

import ch.epfl.lsir.nisb.algorithms.matcher.base.MapbyToolProcessor;
import ch.epfl.lsir.nisb.configuration.Parameters;
import ch.epfl.lsir.nisb.data.graph.mapping.MappingTarget;
import ch.epfl.lsir.nisb.tools.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MappingFileDataProcessorLeafOnly extends MapbyToolProcessor {

	private static final Pattern CORRESPONDENCE = Pattern.compile("^ - (.+) <-> (.+): ([-+.0-9Ee]+)$", Pattern.MULTILINE);

	public MappingFileDataProcessorLeafOnly(String name, Parameters param) {
		super(name, param);
	}

	@Override
	public Map<String, MappingTarget> mapping(String edgeLabel, String source, String target) {
		Map<String, MappingTarget> mapping = new HashMap<String, MappingTarget>();
		String sourceNode = StringUtil.extractFileNameOnly(source);
		String targetNode = StringUtil.extractFileNameOnly(target);
		File file = new File(getParameters().get("mappingFileDir"), sourceNode + "2" + targetNode + ".mapping");
		if (!file.isFile())
			return mapping;
		Set<String> sourceLeaves = readLeaves(sourceNode);
		Set<String> targetLeaves = readLeaves(targetNode);
		Matcher correspondence = CORRESPONDENCE.matcher(read(file));
		while (correspondence.find()) {
			String sourceElement = correspondence.group(1);
			String targetElement = correspondence.group(2);
			if (isLeaf(sourceLeaves, sourceElement) && isLeaf(targetLeaves, targetElement))
				addMapping(edgeLabel, mapping, sourceElement, targetElement, Double.parseDouble(correspondence.group(3)));
		}
		return mapping;
	}

	/** The attributes the schema group file of a node lists, or null if there is none */
	private Set<String> readLeaves(String node) {
		String groupDir = getParameters().get("schemaGroupDir");
		if (groupDir == null || !new File(groupDir, node + ".txt").isFile())
			return null;
		Set<String> leaves = new HashSet<String>();
		for (String member : read(new File(groupDir, node + ".txt")).split("\\s+")) {
			if (member.startsWith(node + "."))
				leaves.add(member.substring(node.length() + 1));
		}
		return leaves;
	}

	/** An element <schema>.<attribute> is a leaf if the group lists the attribute */
	private static boolean isLeaf(Set<String> leaves, String element) {
		return leaves == null || leaves.contains(element.substring(element.indexOf('.') + 1));
	}

	/** The content of a text file */
	public static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot read " + file, e);
		}
	}
}

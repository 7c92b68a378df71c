package com.tortazo;

import com.tortazo.tools.coma.ComaMappingsReader;
import com.tortazo.tools.nisb.NisBViolationReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class SchemaNetwork {
	
	// The schemas, attributes and correspondences that build the network
	private Schema[] schemas;
	private Correspondence[] correspondences;
	private Attribute[] attributes;
	
	// The violations, the sampled models and the initial model (just to cache some data)
	private Correspondence[][] violations;
	private Correspondence[][] sampledModels;
	private Correspondence[] initialModel;
	
	// The network is stored in an adjacency list
	private int[][][] adjList;
	
	// In-degree, out-degree and total degree of every node
	private int[] inDeg, outDeg, deg;
	
	// For tracking down attribute, schema and correspondence IDs when necessary
	private HashMap<String, Integer> attributeMap;
	private HashMap<String, Integer> schemaMap;
	private HashMap<String, Integer> correspondenceMap;
	
	// Domain
	private String domain;
	
	// Constants
	private static final int AID = 0;
	private static final int CID = 1;
	private static final int INVALID = -1;
	private static final int VALID = 1;
	private static final int VISITED = 2;
	private static final String PATH_SEPARATOR = " ";
	
	/**
	 * Constructor
	 * @param mappingsFolderPath Path to the folder containing the mapping files from COMA++
	 * @param violationFilePath Path to the file recording violations from NisB
	 * @throws ParserConfigurationException unexpected
	 * @throws SAXException unexpected
	 * @throws IOException unexpected
	 */
	public SchemaNetwork(String mappingsFolderPath, String violationFilePath) throws ParserConfigurationException, SAXException, IOException {
		ComaMappingsReader[] comaReaders = ComaMappingsReader.readMappingsFolder(mappingsFolderPath);
		extractSchemaNetworks(comaReaders);
		NisBViolationReader nisbReader = new NisBViolationReader(violationFilePath);
		extractViolations(comaReaders, nisbReader);
		preprocess();
	}
	
	/**
	 * Maps the violations read from NisB to the correspondences of the schema network
	 * read from COMA++ files.
	 * @param comaReaders
	 * @param nisbReader
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	private void extractViolations(ComaMappingsReader[] comaReaders, NisBViolationReader nisbReader)
			throws ParserConfigurationException, SAXException, IOException {
		String[][][] vios = nisbReader.getViolations(true);
		violations = new Correspondence[vios.length][];
		for (int i = 0; i < violations.length; i++) {
			violations[i] = new Correspondence[vios[i].length];
			for (int j = 0; j < violations[i].length; j++) {
				int from = Integer.parseInt(vios[i][j][0]);
				int to = Integer.parseInt(vios[i][j][1]);
				ComaMappingsReader reader;
				// Picks the mapping file for the pair from its position, which assumes the readers
				// are laid out per source schema with every other schema as target and no self
				// pair; with 4 schemas, from 2 to 3 gives 2*3+3-1 = 8, and from 2 to 1 gives 2*3+1
				// = 7.
				if (to > from) // Pick the mapping file of the schema pair
					reader = comaReaders[from * (schemas.length - 1) + to - 1];
				else
					reader = comaReaders[from * (schemas.length - 1) + to];
				String[][] mappings = reader.getMappings();
				for (int k = 0; k < mappings.length; k++) {
					String srcA = mappings[k][0];
					String domainAttr = vios[i][j][2];
					// Only the first mapping whose source name equals the violation's attribute is
					// used; if none matches, or no correspondence links the two attributes, the
					// entry stays null.
					if (srcA.compareTo(domainAttr) == 0) {
						String dstA = mappings[k][1];
						Schema src = schemas[from];
						Schema dst = schemas[to];
						Attribute sa = src.getAttribute(srcA);
						Attribute da = dst.getAttribute(dstA);
						Iterator<Correspondence> it = sa.getCorrespondences().iterator();
						while (it.hasNext()) {
							Correspondence cor = it.next();
							// The correspondence may point either way between the two attributes,
							// so both directions are checked.
							if (da.isSourceOf(cor) || da.isTargetOf(cor)) {
								violations[i][j] = cor;
								break;
							}
						}
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Extracts the schema network (schemas, attributes and correspondences) from the COMA++ mapping readers.
	 * @param comaReaders
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	private void extractSchemaNetworks(ComaMappingsReader[] comaReaders)
			throws ParserConfigurationException, SAXException, IOException {
		HashMap<String, Schema> schemaMap = new HashMap<String, Schema>();
		HashMap<String, Correspondence> cMap = new HashMap<String, Correspondence>();
		ArrayList<Attribute> aList = new ArrayList<Attribute>();
		for (int i = 0; i < comaReaders.length; i++) {
			Schema src = new Schema(comaReaders[i].getSrcSchema());
			// A schema seen again in a later file is replaced by the first instance, so mappings
			// attach to the attributes already collected and no attribute is added twice.
			if (!schemaMap.containsKey(src.getTableID())) {
				schemaMap.put(src.getTableID(), src);
				aList.addAll(src.getAttributesList());
			} else {
				src = schemaMap.get(src.getTableID());
			}
			Schema dst = new Schema(comaReaders[i].getDstSchema());
			if (!schemaMap.containsKey(dst.getTableID())) {
				schemaMap.put(dst.getTableID(), dst);
				aList.addAll(dst.getAttributesList());
			} else {
				dst = schemaMap.get(dst.getTableID());
			}
			String[][] mappings = comaReaders[i].getMappings();
			for (int j = 0; j < mappings.length; j++) {
				String srcA = mappings[j][0];
				String dstA = mappings[j][1];
				String cv = mappings[j][2];
				Attribute sa = src.getAttribute(srcA);
				Attribute da = dst.getAttribute(dstA);
				float conVal = Float.parseFloat(cv);
				String id = Correspondence.makeCorrespondenceID(sa, da, conVal);
				// Correspondences are deduplicated by ID, so a mapping repeated across files
				// creates only one object.
				if (!cMap.containsKey(id)) {
					Correspondence cor = new Correspondence(sa, da, conVal);
					cMap.put(id, cor);
				}
			}
		}
		Object[] objs = cMap.values().toArray();
		correspondences = new Correspondence[objs.length];
		for (int j = 0; j < correspondences.length; j++)
			correspondences[j] = (Correspondence) objs[j];
		// The arrays are sorted so that array positions, used as IDs by preprocess, are stable.
		Arrays.sort(correspondences);
		attributes = new Attribute[aList.size()];
		Iterator<Attribute> ite = aList.iterator();
		int idx = 0;
		while (ite.hasNext()) {
			attributes[idx] = ite.next();
			idx++;
		}
		Arrays.sort(attributes);
		objs = schemaMap.values().toArray();
		schemas = new Schema[objs.length];
		for (int j = 0; j < schemas.length; j++) 
			schemas[j] = (Schema) objs[j];
		Arrays.sort(schemas);
	}
	
	/**
	 * Create a schema network from an array of correspondences
	 * @param correspondences
	 */
	public SchemaNetwork(Correspondence[] correspondences) {
		// Sorts the caller's array in place and keeps it.
		Arrays.sort(correspondences);
		this.correspondences = correspondences;
		attributes = Attribute.getAttributesFromCorrespondences(correspondences);
		schemas = Schema.getSchemasFromAttributes(attributes);
		preprocess();
	}
	
	/**
	 * Preprocessing: build some HashMaps for reversing IDs and build the adjacency list of the graph.
	 */
	private void preprocess() {
		attributeMap = new HashMap<String, Integer>();
		for (int i = 0; i < attributes.length; i++)
			attributeMap.put(attributes[i].getAttributeID(), i);
		schemaMap = new HashMap<String, Integer>();
		for (int i = 0; i < schemas.length; i++)
			schemaMap.put(schemas[i].getTableID(), i);
		correspondenceMap = new HashMap<String, Integer>();
		for (int i = 0; i < correspondences.length; i++)
			correspondenceMap.put(correspondences[i].getCorrespondenceID(), i);
		// Must run after the three maps are built, since the adjacency list looks up IDs through
		// them; it is built undirected.
		buildAdjacencyAndDegreeList(false);
	}
	
	/**
	 * Find a model of the network (a spanning tree) using the breadth-first search algorithm
	 */
	private void findModel() {
		int[] aStatus = new int[attributes.length]; // VALID, INVALID or VISITED
		for (int i = 0; i < aStatus.length; i++) {
			aStatus[i] = VALID; // Consider all nodes as valid
		}
		int[] sStatus = new int[schemas.length];
		for (int i = 0; i < sStatus.length; i++) {
			sStatus[i] = INVALID;
		}
		// Path keeps values of the path found by the BFS algorithm
		int[] path = new int[correspondences.length]; // This is because the max number of correspondences is equal to the number of edges
		int len = 0; // Length of the path
		Random rnd = new Random(Calendar.getInstance().getTimeInMillis());
		// Throws on a network with no attributes.
		int aid = rnd.nextInt(aStatus.length); // Get a random node for starting
		// Initialize the queue
		LinkedList<Integer> queue = new LinkedList<Integer>();
		// The queue alternates attribute and correspondence entries: after the start node, each
		// attribute is followed by the correspondence that reached it.
		queue.push(aid);
		boolean firstTime = true;
		while (!queue.isEmpty()) {
			int topAttribute = queue.poll();
			int topSchema = schemaMap.get(attributes[topAttribute].getSchema().getTableID());
			// Are we passing though the same schema without reaching any new? If yes, skip this node and its correspondence.
			if (sStatus[topSchema] == VISITED) {
				queue.pop();
				continue;
			} else {
				// Set its status as being visited
				sStatus[topSchema] = VISITED;
				aStatus[topAttribute] = VISITED;
			}
			// The first time, we dont put the correspondence
			if (!firstTime) {
				// The poll element in this case is a correspondence ID
				int cid = queue.poll();
				// Save this correspondence to the path
				path[len] = cid;
				len++;
			}
			// Now explores the neighbors and put them in the queue.
			int[][] neighbors = adjList[topAttribute];
			for (int i = 0; i < neighbors.length; i++) {
				aid = neighbors[i][AID];
				int cid = neighbors[i][CID];
				// Can only pick valid nodes
				if (aStatus[aid] == VALID) {
					queue.add(aid);
					queue.add(cid);
				}
			}
			firstTime = false;
		}
		initialModel = new Correspondence[len];
		for (int i = 0; i < len; i++)
			initialModel[i] = correspondences[path[i]];
		Arrays.sort(initialModel);
	}
	
	/**
	 * Find all violations in the network using backtracking algorithm
	 */
	private void findAllViolations() {
		HashSet<String> circles = new HashSet<String>();
		// Status of each attribute in the backtracking search: VALID, INVALID or VISITED
		int[] aStatus = new int[attributes.length];
		for (int i = 0; i < aStatus.length; i++) {
			// Attributes with no correspondences can never be on a cycle, so they are left out.
			if (inDeg[i] == 0 && outDeg[i] == 0) // an isolated attribute
				aStatus[i] = INVALID; // Never visits
			else
				aStatus[i] = VALID; // Consider all nodes as valid
		}
		for (int i = 0; i < aStatus.length; i++) {
			if (aStatus[i] == VALID) {
				// Sized attributes.length + 1 so the closing correspondence still fits after a
				// path through every attribute.
				int[] path = new int[attributes.length + 1]; // A path visits each attribute at most once
				int s = schemaMap.get(attributes[i].getSchema().getTableID());
				detectViolations(s, i, i, -1, path, 0, aStatus, circles);
			}
		}
		int nCircles = circles.size();
		Object[] objs = circles.toArray();
		violations = new Correspondence[nCircles][];
		for (int i = 0; i < nCircles; i++) {
			// Split the corresponding path
			String path = (String) objs[i];
			// Each path string is turned back into correspondence indices.
			String[] cors = path.split(PATH_SEPARATOR);
			violations[i] = new Correspondence[cors.length];
			for (int j = 0; j < cors.length; j++) {
				int cid = Integer.parseInt(cors[j]);
				violations[i][j] = correspondences[cid];
			}
		}
	}
	
	/**
	 * Recursively finding all violations (or cycles) in the graph. There is a cycle no matter it is closed or not. The cycle
	 * is reported once.
	 * @param firstSchema The first schema from which the search is initiated
	 * @param firstNode The node (attribute) from which the search is initiated
	 * @param node The current node (attribute) being visited
	 * @param cid The correspondence connecting the current attribute to its predecessor
	 * @param path To exchange information between different calls
	 * @param len Length of the current path
	 * @param aStatus To record the status of each attribute and guide through the search
	 * @param circles To record the history of earlier existing cycles and prevent duplications
	 */
	private void detectViolations(int firstSchema, int firstNode, int node, int cid, int[] path, int len, int[] aStatus, HashSet<String> circles) {
		// If it is not the first node
		if (node != firstNode) {
			path[len] = cid;
			len++;
		}
		// Mark the node as being visited
		aStatus[node] = VISITED;
		// Explore its neighbor
		for (int i = 0; i < adjList[node].length; i++) {
			int nextNode = adjList[node][i][AID];
			cid = adjList[node][i][CID];
			if (aStatus[nextNode] == VALID) {
				int s = schemaMap.get(attributes[nextNode].getSchema().getTableID());
				// Reaching any attribute of the starting schema closes a cycle, even if it is not
				// the start attribute itself.
				if (s == firstSchema) { // Congrats, we got a cycle
					// Add to list
					addNewViolation(cid, path, len, circles);
				} else {
					detectViolations(firstSchema, firstNode, nextNode, cid, path, len, aStatus, circles);
				}
			}
		}
		// Restore the status value for the current node, so the influence is only downward but not upward
		aStatus[node] = VALID;
	}
	
	/**
	 * Adds a new violation to a set
	 * @param cid
	 * @param path
	 * @param len
	 * @param circles
	 */
	private void addNewViolation(int cid, int[] path, int len, HashSet<String> circles) {
		path[len] = cid;
		len++;
		StringBuilder pathID = new StringBuilder();
		for (int i = 0; i < len; i++) {
			pathID.append(path[i]);
			if (i < len - 1) // The rule is key1 + space + key2 + space + ... + space + keyn
				pathID.append(PATH_SEPARATOR);
		}
		String s1 = pathID.toString();
		// The same cycle traversed in the opposite direction
		StringBuilder reversedID = new StringBuilder();
		for (int i = len - 1; i >= 0; i--) {
			reversedID.append(path[i]);
			if (i > 0)
				reversedID.append(PATH_SEPARATOR);
		}
		String s2 = reversedID.toString();
		// A cycle and its reverse count as one; the first direction found is kept.
		if (!circles.contains(s1) && !circles.contains(s2))
			circles.add(s1);
	}

	/**
	 * To create an adjacency list for the directed graph present the correspondence network
	 * @param directed indicates if an adjacency list is built for a directed graph or not
	 */
	private void buildAdjacencyAndDegreeList(boolean directed) {
		int nAttribute = attributes.length;
		adjList = new int[nAttribute][][];
		inDeg = new int[nAttribute];
		outDeg = new int[nAttribute];
		deg = new int[nAttribute];
		for (int i = 0; i < nAttribute; i++) {
			int nCors = attributes[i].getCorrespondences().size();
			adjList[i] = new int[nCors][2];
			// Every correspondence of the attribute counts toward deg, and as outgoing only when
			// the attribute is its source.
			inDeg[i] = outDeg[i] = deg[i] = 0;
			Iterator<Correspondence> ite = attributes[i].getCorrespondences().iterator();
			int index = 0;
			while (ite.hasNext()) {
				Correspondence cor = ite.next();
				int cid = correspondenceMap.get(cor.getCorrespondenceID());
				String id = null;
				deg[i]++;
				if (attributes[i].isSourceOf(cor)) {
					id = cor.getDstAttribute().getAttributeID();
					outDeg[i]++;
				} else {
					inDeg[i]++;
					// In the directed case id stays null for incoming edges, so
					// attributeMap.get(null) returns null and unboxing throws; only the undirected
					// build is used here.
					if (!directed)
						id = cor.getSrcAttribute().getAttributeID();
				}
				int aid = attributeMap.get(id);
				adjList[i][index][AID] = aid;
				adjList[i][index][CID] = cid;
				index++;
			}
		}
	}
	
	/**
	 * Do sampling around a model
	 * @param initialModel
	 * @param nSamples
	 * @param nSteps
	 */
	public void doSampling(Correspondence[] initialModel, int nSamples, int nSteps) {
		sampledModels = new Correspondence[nSamples][];
		Correspondence[] currentModel = initialModel;
		Correspondence[] nextModel = null;
		int nInSet = 0;
		int nFailed = 0;
		// Loops until nSamples distinct models are kept, or until more than nSamples * nSteps walks
		// in a row keep none, as fewer models may be reachable; then only the models kept are left.
		while (nInSet < nSamples && nFailed <= nSamples * nSteps) {
			nextModel = randomWalk(currentModel, nSteps);
			nFailed++;
			boolean canAdd = true;
			for (int i = 0; i < nInSet && canAdd; i++) {
				// A new model that is a subset of a kept one is rejected; a kept model that is a
				// subset of the new one is replaced by it.
				if (Correspondence.complement(nextModel, sampledModels[i]).length == 0)
					canAdd = false;
				else if (Correspondence.complement(sampledModels[i], nextModel).length == 0) {
					sampledModels[i] = nextModel;
					canAdd = false;
				}
			}
			if (canAdd) {
				sampledModels[nInSet] = nextModel;
				nInSet++;
				currentModel = nextModel;
				nFailed = 0;
			}
		}
		sampledModels = Arrays.copyOf(sampledModels, nInSet);
	}
	
	/**
	 * Randomly walking on the network
	 * @param initialModel
	 * @param nSteps
	 * @return
	 */
	private Correspondence[] randomWalk(Correspondence[] initialModel, int nSteps) {
		Correspondence[] currentModel = initialModel;
		Correspondence[] nextModel = null;
		Random rnd = new Random(Calendar.getInstance().getTimeInMillis());
		for (int i = 0; i < nSteps; i++) {
			// Select a candidate from the set of the rest of correspondences
			Correspondence[] delta = Correspondence.complement(correspondences, currentModel);
			if (delta.length > 0) {
				int index = rnd.nextInt(delta.length);
				nextModel = Correspondence.addAndRepair(currentModel, delta[index]);
				// Violations must already be set before sampling, or the conflict count has
				// nothing to look at.
				int nConflicts = delta[index].countConflicts(violations);
				float randomValue = rnd.nextFloat();
				// Acceptance chance is e^-n: zero conflicts are always accepted, one conflict
				// about 0.37, three about 0.05.
				float probability = (float) (Math.pow(Math.E, -nConflicts));
				if (randomValue < probability) {
					currentModel = nextModel;
				}
			} else {
				break;
			}
		}
		// Sorts the model in place, which also reorders the caller's array when no step was
		// accepted.
		Arrays.sort(currentModel);
		return currentModel;
	}
	
	/**
	 * Print out the correspondence network
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Print out all schemas, attributes and correspondences
		for (int i = 0; i < schemas.length; i++) {
			builder.append(schemas[i]);
			builder.append("\n");
			for (int j = 0; j < schemas[i].getNumberOfAttributes(); j++) {
				builder.append("\t" + schemas[i].getAttribute(j));
				builder.append("\t\n");
				for (int k = 0; k < schemas[i].getAttribute(j).getCorrespondences().size(); k++) {
					builder.append("\t" + schemas[i].getAttribute(j).getCorrespondences().get(k));
					builder.append("\t\n");
				}
			}
		}
		builder.append("\n");
		for (int i = 0; i < attributes.length; i++) {
			builder.append(attributes[i]);
			builder.append("\n");
		} 
		builder.append("\n");
		for (int i = 0; i < correspondences.length; i++) {
			builder.append(correspondences[i]);
			builder.append("\n");
		}
		builder.append("\n");
		return builder.toString();
	}

	public Schema[] getSchemas() {
		return schemas;
	}

	public Attribute[] getAttributes() {
		return attributes;
	}

	public Correspondence[] getCorrespondences() {
		return correspondences;
	}

	public Correspondence[][] getViolations(boolean reDo) {
		if (reDo || violations == null)
			findAllViolations();
		return violations;
	}
	
	public Correspondence[][] getSampledModels(boolean reDo, Correspondence[] initialModel, int nSamples, int nSteps) {
		if (reDo || sampledModels == null)
			doSampling(initialModel, nSamples, nSteps);
		return sampledModels;
	}

	public Correspondence[] getInitialModel(boolean reDo) {
		if (reDo || initialModel == null)
			findModel();
		return initialModel;
	}
	
	public String getDomain() {
		if (domain == null && schemas != null)
			domain = schemas[0].getDomain();
		return domain;
	}

	/**
	 * Set violations
	 * @param violations
	 */
	public void setViolations(Correspondence[][] violations) {
		this.violations = violations;
	}
}

/*
 * Scores mapping files against a reference set of correspondences, which comes either from the
 * caller or from a graph's micro mappings. Each entry line of the form " - left <-> right: value"
 * becomes two normalized provenance paths. The paths are matched against the set in either
 * orientation and counted as a hit or a miss; in graph mode, an entry with a path the graph cannot
 * resolve counts as a miss and the path is kept aside. Correspondences of exact concepts are also
 * copied under each path that references the concept, so entries that name a reference path can
 * still hit. The static parseMappingFile overloads build one adapter, optionally translate, then
 * read each file in turn, so counters accumulate across files.
 */
package eu.garvatia.project.graph.mapping;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.visitor.AttributeVisitor;
import eu.garvatia.project.graph.visitor.ConceptVisitor;
import eu.garvatia.project.graph.visitor.MicroMappingVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.AttributeDecorator;
import eu.garvatia.project.objects.AttributePathDecorator;
import eu.garvatia.project.objects.AttributeReferenceDecorator;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.CorrespondenceBuilder;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.NisbObjectFactory;
import eu.garvatia.project.objects.SubTreeConcept;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Compares mapping-file entries against a set of correspondences and tracks hits, misses and
 * provenances that could not be resolved. Precision is the distinct hit correspondences over the
 * correspondence set, and recall is the entries hit over all file entries.
 */
public class ComaMappingAdapter{
	/**
	 * Set by the constructor used: the graph constructor switches to WITH_GRAPH, which makes
	 * recordMapping resolve paths in the graph and makes translateRawCorrespondences a no-op.
	 */
	private enum GraphMode	{	WITH_GRAPH,WITHOUT_GRAPH}
	private GraphMode 		mode = GraphMode.WITHOUT_GRAPH;

	/**
	 * In set mode this is the caller's set itself, so translation adds into it; in graph mode it
	 * is a new set filled by loadFromGraph.
	 */
	private Set<Correspondence> correspondences = null;
	private NisbGraph graph = null;
	private int totalMappingCorrs = 0;
	private int missCount = 0;
	/**
	 * Counts matched file entries, not distinct correspondences: two entries that match the same
	 * correspondence add 2 here but only 1 to hits.
	 */
	private int hitCount = 0;
	private Set<Correspondence> misses = new HashSet<Correspondence>();
	private Set<Correspondence> hits = new HashSet<Correspondence>();
	/**
	 * Distinct provenance paths from the file that graph.getByProvenance did not resolve; only
	 * filled in graph mode.
	 */
	private Set<String> notFoundProvenance = new HashSet<String>();

	public ComaMappingAdapter(final Set<Correspondence> correspondences) {
		this.correspondences = correspondences;
	}

	public ComaMappingAdapter(final NisbGraph graph) {
		this.graph = graph;
		mode = GraphMode.WITH_GRAPH;
		this.loadFromGraph();
	}

	/**
	 * For each exact concept, copies every correspondence in the set, replacing the concept's root
	 * provenance with each path that references the concept. In graph mode loadFromGraph has
	 * already done this, so the call returns at once.
	 */
	public void translateRawCorrespondences(final NisbGraph graph) {
		if(mode!=GraphMode.WITHOUT_GRAPH)
			return;
		final Map<SubTreeConcept,List<String>> cons2Provenances = collectReferencedProvenances(graph);
		for(final SubTreeConcept con : cons2Provenances.keySet()) {
			final String sourcePath = con.getRootAttribute().getProvenance();
			for(final String referencedPath : cons2Provenances.get(con))
				addTranslatedCorrespondences(correspondences,sourcePath,referencedPath);
		}
	}

	private void loadFromGraph() {
		// First pass: keeps only the correspondences of micro mappings in which neither concept is
		// EXACT.
		correspondences = new HashSet<Correspondence>();
		graph.acceptVisitor(new MicroMappingVisitor(){
			public void visit(MicroMapping mm) {
				if(mm.getLeftConcept().getConceptType()!=Concept.ConceptType.EXACT&&
						mm.getRightConcept().getConceptType()!=Concept.ConceptType.EXACT)
					correspondences.addAll(mm.getCorrespondences());
			}
		});
		// Second pass: for mappings that touch an exact concept with referencing paths, adds
		// translated copies of their correspondences to the reference set.
		final Map<SubTreeConcept,List<String>> cons2Provenances = collectReferencedProvenances(graph);
		graph.acceptVisitor(new MicroMappingVisitor(){
			public void visit(MicroMapping mm) {
				if(cons2Provenances.containsKey(mm.getLeftConcept())||cons2Provenances.containsKey(mm.getRightConcept())){
					// When both sides are referenced exact concepts, the left concept is used and
					// the right one is not translated.
					final SubTreeConcept con = cons2Provenances.containsKey(mm.getLeftConcept())?(SubTreeConcept)mm.getLeftConcept():(SubTreeConcept)mm.getRightConcept();
					for(final String referencedPath : cons2Provenances.get(con))
						addTranslatedCorrespondences(mm.getCorrespondences(),con.getRootAttribute().getProvenance(),referencedPath);
				}
			}
		});
	}

	/**
	 * Rewrites the first occurrence of sourcePath in each provenance with referencedPath, keeping
	 * the quality. Both paths are taken literally.
	 */
	private void addTranslatedCorrespondences(final Set<Correspondence> corrs, final String sourcePath, final String referencedPath) {
		// Iterates over a copy because corrs may be this.correspondences itself (as in
		// translateRawCorrespondences), and adding to a HashSet while iterating it would throw
		// ConcurrentModificationException. Example: with sourcePath "ROOT/a" and referencedPath
		// "ROOT/x/ref", the provenance "ROOT/a/b" becomes "ROOT/x/ref/b".
		for(final Correspondence corr : new ArrayList<>(corrs)){
			final String left = corr.getLeft().getProvenance().replaceFirst(Pattern.quote(sourcePath), Matcher.quoteReplacement(referencedPath));
			final String right = corr.getRight().getProvenance().replaceFirst(Pattern.quote(sourcePath), Matcher.quoteReplacement(referencedPath));
			this.correspondences.add(new CorrespondenceBuilder().left(NisbObjectFactory.createAttribute(null, null,left,new HashSet<>()))
				.right(NisbObjectFactory.createAttribute(null, null,right,new HashSet<>())).quality(corr.getQuality()).build());
		}
	}

	/**
	 * Iterate over all Exact SubTreeConcept type concepts and index them
	 * by their root attribute.
	 * The respective node for each is a "real contained node", i.e. in case of
	 * a reference path decorator - a referenced node and not the ref decorator node.
	 *
	 * Why we need that, because we compute per concept the possible paths that 
	 * can be a reference of it.
	 */
	private Map<Attribute,SubTreeConcept> indexExactConcepts(final NisbGraph graph) {
		final HashMap<Attribute,SubTreeConcept> concepts = new HashMap<Attribute,SubTreeConcept>();

		graph.acceptVisitor(new ConceptVisitor(){
			public void visit(Concept concept) {
				if(concept.getConceptType()==Concept.ConceptType.EXACT){
					final SubTreeConcept con = (SubTreeConcept)concept;//TODO: else?
					final Attribute root = con.getRootAttribute();
					// A PATH_DECORATOR root is unwrapped, so the key is the same attribute that a
					// reference decorator wraps, which is how collectReferencedProvenances looks
					// concepts up.
					concepts.put(root.attributeType()==Attribute.AttributeType.PATH_DECORATOR?((AttributeDecorator)root).getDecorated():root, con);
				}
			}
		});

		return concepts;
	}

	private Map<SubTreeConcept,List<String>> collectReferencedProvenances(final NisbGraph graph) {
		final Map<Attribute,SubTreeConcept> concepts = indexExactConcepts(graph);
		final HashMap<SubTreeConcept,List<String>> cons2Provenances = new HashMap<SubTreeConcept,List<String>>();

		graph.acceptVisitor(new AttributeVisitor(){
			public void visit(Attribute attribute) {
				if(isExact()){
					// The attribute is expected to be a path decorator wrapping a reference
					// decorator; the concept is found through the attribute the reference
					// decorator wraps, and the path decorator's provenance is recorded as a
					// referencing path.
					final AttributeDecorator decorator = (AttributeReferenceDecorator)((AttributePathDecorator)attribute).getDecorated();
					final SubTreeConcept con = concepts.get(decorator.getDecorated());
					assert(con!=null):"If it's a reference decorator, the concept should be in the hash!";
					if(!cons2Provenances.containsKey(con))
						cons2Provenances.put(con, new ArrayList<String>());
					cons2Provenances.get(con).add(attribute.getProvenance());
					setTraverse(false);
				}
			}
		});
		return cons2Provenances;
	}

	/**
	 * Parse the mapping into correspondences container.
	 * count how much one of the created hits are equal to one of the correspondences
	 * @throws IOException 
	 */
	public static ComaMappingAdapter parseMappingFile(final String fileName, 
			final Set<Correspondence> correspondences) throws IOException {
		// Set mode without translation: file entries are matched only against the given
		// correspondences as they are.
		final ComaMappingAdapter stats = new ComaMappingAdapter(correspondences);
		readMappingFile(fileName, stats);
		return stats;
	}

	public static ComaMappingAdapter parseMappingFile(final String fileName, 
			final NisbGraph graph) throws IOException {
		final ComaMappingAdapter stats = new ComaMappingAdapter(graph);
		readMappingFile(fileName, stats);
		return stats;
	}

	private static void readMappingFile(final String fileName,
			final ComaMappingAdapter stats) throws FileNotFoundException,
			IOException {
		// A null or empty name leaves every counter unchanged.
		if(fileName==null||fileName.isEmpty()){
			//TODO: log
			return;
		}
		try(final BufferedReader br = new BufferedReader(new FileReader(fileName))){
			// Counts entry lines only, so the number in assertion messages skips lines that lack
			// the " - " prefix.
			int lineNum = 1;
			while(br.ready()){
				final String line = br.readLine();
				if(isEntryLine(line))
					stats.parseLine(line,lineNum++,fileName);
			}
		}
	}

	public static ComaMappingAdapter parseMappingFile(final NisbGraph graph, final String... fileNames) throws IOException {
		// One adapter reads every file, so hit, miss and total counts are sums over all files.
		final ComaMappingAdapter stats = new ComaMappingAdapter(graph);
		for(final String fileName : fileNames)
			readMappingFile(fileName,stats);
		return stats;
	}

	public static ComaMappingAdapter parseMappingFile(final Set<Correspondence> correspondences, final String... fileNames) throws IOException {
		final ComaMappingAdapter stats = new ComaMappingAdapter(correspondences);
		for(final String fileName : fileNames)
			readMappingFile(fileName,stats);
		return stats;
	}

	public static ComaMappingAdapter parseMappingFile(final Set<Correspondence> correspondences, NisbGraph graph, final String... fileNames) throws IOException {
		// Translation runs before any file is read, so entries that name reference paths can match
		// the translated copies.
		final ComaMappingAdapter stats = new ComaMappingAdapter(correspondences);
		stats.translateRawCorrespondences(graph);
		for(final String fileName : fileNames)
			readMappingFile(fileName,stats);
		return stats;
	}

	private static boolean isEntryLine(final String line){
		// Entry lines start with space, dash, space; parseLine relies on this and cuts the first 3
		// characters.
		return line.startsWith(" - ");
	}

	private void parseLine(final String line, final int lineNum, final String fileName) throws NumberFormatException {

		// The first colon separates the pair from the value, so a path containing ':' would be cut
		// there. With assertions off, a line with no colon makes the substring call below throw
		// outside the try.
		final int colonIdx = line.indexOf(":");
		assert(colonIdx>0):"GoldenMapping file includes a line with  no : . Invalid data."+" file "+fileName+" line num:"+lineNum+" line: "+line;
		// Example: " - a.b <-> c.d: 0.8" gives cons "a.b <-> c.d" and, two characters past the
		// colon, value "0.8".
		final String cons = line.substring(3,colonIdx);

		final String[] atts = cons.split(" <-> ");
		assert(atts.length>1):"goldenmapping file error: not enough space before/after the  <->. Could not split, file "+fileName+" line num:"+lineNum+" line: "+line;
		//the value is always 2 chars after :
		final String value = line.substring(colonIdx+2);
		try {
			// All three arguments are evaluated before recordMapping runs, so an unparsable value
			// or a pair without " <-> " is printed and skipped without increasing
			// totalMappingCorrs; reading then goes on with the next line.
			recordMapping(normalizeProvenance(atts[0]),normalizeProvenance(atts[1]),Double.parseDouble(value));
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	private void recordMapping(final String leftPath, final String rightPath,final double value) {
		totalMappingCorrs++;
		Attribute left = null;
		Attribute right = null;
		// Entries are checked against the graph before the set is searched, so an unresolved path
		// counts as a miss even if the set contains that pair.
		if(mode==GraphMode.WITH_GRAPH){
			left = graph.getByProvenance(leftPath);
			right = graph.getByProvenance(rightPath);
			if(left==null||right==null){
				//TODO: log
				if(left==null)
					notFoundProvenance.add(leftPath);
				if(right==null)
					notFoundProvenance.add(rightPath);

				// This miss is counted but not added to misses, so missCount can be larger than
				// misses.size().
				this.missCount++;
				return;
			}
		}
		// Linear scan that accepts either orientation; the first matching correspondence is
		// recorded and the scan stops.
		for(final Correspondence c : this.correspondences){
			if(	(c.getLeft().getProvenance().compareTo(leftPath)==0&&
					c.getRight().getProvenance().compareTo(rightPath)==0)||
					(c.getLeft().getProvenance().compareTo(rightPath)==0&&
							c.getRight().getProvenance().compareTo(leftPath)==0)){
				this.recordHit(c);
				return;
			}
		}

		// In set mode left and right are still null, so placeholder attributes built from the
		// paths stand in for them in the miss record.
		this.recordMiss(left!=null?left:NisbObjectFactory.createAttribute(leftPath, null, leftPath, new HashSet<>()),
				right!=null?right:NisbObjectFactory.createAttribute(rightPath, null, rightPath, new HashSet<>()),
				value);
	}

	private void recordHit(final Correspondence c) {
		this.hits.add(c);
		this.hitCount++;
	}

	private void recordMiss(final Attribute att1, final Attribute att2,final double qual) {
		this.misses.add(NisbObjectFactory.createCorrespondence(att1, att2, qual));
		this.missCount++;
	}

	//turns a dotted, possibly URL-encoded mapping path into a ROOT-prefixed provenance path
	private static String normalizeProvenance(String path) throws UnsupportedEncodingException{
		// Example: "a.b%20c" becomes "a/b%20c", decodes to "a/b c", then gains the prefix to give
		// "ROOT/a/b c". Dots are replaced before decoding, so an encoded %2E remains a dot, and
		// '+' becomes a space only when a '%' triggers decoding.
		path = path.replaceAll("\\.", "/");
		if(path.contains("%"))
			path = URLDecoder.decode(path, "UTF-8");
		if(!path.startsWith("ROOT"))
			path = "ROOT/"+path;
		return path;
	}

	public Set<Correspondence> getCorrespondences() {
		// Returns the live set, which includes any translated copies.
		return correspondences;
	}

	/**
	 * Get all correspondences from MM's hits that were found on
	 * the original file (i.e. they were existed there).
	 */
	public Set<Correspondence> getAllMappedCorrespondences(){
		return Collections.unmodifiableSet(this.hits);
	}

	/**
	 * Get all Correspondences from MM's misses.
	 * These are MM's Corr that were NOT found on
	 * the original file.
	 */
	public Set<Correspondence> getAllNotMappedCorrespondences(){
		return Collections.unmodifiableSet(this.misses);
	}

	public int getHitCount() {
		return hitCount;
	}

	public Set<Correspondence> getHits() {
		// Live set, unlike the unmodifiable view from getAllMappedCorrespondences.
		return hits;
	}

	public int getMissCount() {
		return missCount;
	}

	public Set<Correspondence> getMisses() {
		return misses;
	}

	public int getTotalMappingCorrs() {
		return totalMappingCorrs;
	}

	public int getNotFoundAttNum() {
		return notFoundProvenance.size();
	}

	public Set<String> getAllNotFoundProvenance() {
		return Collections.unmodifiableSet(this.notFoundProvenance);
	}

	public double getFMeasure() {
		// Harmonic mean of precision and recall, 0 when both are 0. Example: precision 0.3 and
		// recall 0.5 give 2*0.15/0.8 = 0.375.
		return this.getPrecision()+this.getRecall()==0?0:(2*this.getPrecision()*this.getRecall())/(this.getPrecision()+this.getRecall());
	}

	public double getPrecision(){
		// Example: 3 distinct hit correspondences out of a reference set of 10 give 0.3. In set
		// mode, translation may have enlarged that set.
		return correspondences.size()==0?0:(double)this.hits.size()/correspondences.size();
	}

	public double getRecall(){
		// Example: 4 matched entries out of 8 counted entries give 0.5.
		return getTotalMappingCorrs()==0?0:(double)this.getHitCount()/getTotalMappingCorrs();
	}
}

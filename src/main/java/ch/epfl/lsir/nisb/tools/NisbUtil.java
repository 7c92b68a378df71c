package ch.epfl.lsir.nisb.tools;

import ch.epfl.lsir.nisb.configuration.Constant;

import eu.garvatia.project.XSDParser;
import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.SHA1;
import eu.garvatia.project.graph.TYPE;
import eu.garvatia.project.graph.Utils;
import eu.garvatia.project.graph.inmemory.InMemoryStore;
import eu.garvatia.project.graph.serialization.RdfFileParser;
import eu.garvatia.project.graph.visitor.AttributeVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.Hash;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.NisbObjectFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;

public class NisbUtil {

	/**
	 * Util method that gets the MicroMapping between two concepts.
	 * 
	 * @param nisbGraph NisbGraph containing the MicroMapping
	 * @param c1        Concept parent or null
	 * @param c2        Concept parent or null
	 * @return          MicroMapping between c1 and c2 or null
	 */
	public MicroMapping getMicroMapping(NisbGraph nisbGraph, Concept c1, Concept c2) {
		// Callers may pass null for either concept, as the Javadoc above allows.
		Set<MicroMapping> mms = nisbGraph.getConceptGraph().getMicroMappings(c1, c2);
		
		if(mms.isEmpty()) {
			return null;
		}else {
			// Only checked when assertions are enabled; otherwise an arbitrary first element is
			// returned when several match.
			assert mms.size() == 1;
			return CollectionUtil.getFirst(mms);
		}
	}
	
	/**
	 * Util method that gets all Concepts of the graph in parameter
	 * @param ng
	 * @return
	 */
	public Set<Concept> getAllConcepts(NisbGraph ng) {
		return ng.getAllConcepts();
	}

	/**
	 * Method to identify if a attribute is leaf or not.
	 * An attribute is considered as leaf if and only if he has no child attributes.
	 */
	public boolean isLeaf(Attribute a) {
		// The explicit throw keeps the null check active even when assertions are disabled; the
		// asserts after it only run with -ea.
		if(a == null) {
			throw new NullPointerException("Attribute is null");
		}
		
		assert a != null;
		assert a.getLabel() != null && !a.getLabel().isEmpty();
		
		return a.getSubAttributes().isEmpty();
	}
	
	/**
	 * Method to identify all leaf Attributes in NisbGraph parameter.
	 * An attribute is considered as leaf if and only if he has no child attributes.
	 */
	public Set<Attribute> getLeafAttributes(final NisbGraph ng) {
		if(ng == null) {
			throw new NullPointerException("NisbGraph is null");
		}
		assert ng != null;
		
		final Set<Attribute> leaves = new HashSet<Attribute>();
		
		AttributeVisitor av = new AttributeVisitor() {
			@Override
			public void visit(Attribute attr) {
				// isLeaf also asserts a non-empty label, so with assertions enabled an unlabeled
				// attribute in the graph aborts the visit.
				if(isLeaf(attr)) {
					leaves.add(attr);
				}
			}
		};
		
		ng.acceptVisitor(av);
		return leaves;														    
	}
	/**
	 * Method to get Left Attribute of Correspondence
	 * Attention :
	 * <br> - Method also assert that the size of LeftAttributes is exactly equal to ONE
	 */
	public Attribute getLeftAttribute(Correspondence corr) {
		assert corr.getLeftAttributes().size() == 1;
		return CollectionUtil.getFirst(corr.getLeftAttributes());
	}
	
	/**
	 * Method to get Right Attribute of Correspondence 
	 * Attention :
	 * <br> - Method also assert that the size of RightAttributes is exactly equal to ONE
	 */
	public Attribute getRightAttribute(Correspondence corr){
		assert corr.getRightAttributes().size() == 1;
		return CollectionUtil.getFirst(corr.getRightAttributes());
	}
	
	/**
	 * No longer supported, always throws UnsupportedOperationException
	 * @param schemaPath
	 * @param fileNameExt
	 */
	public NisbGraph parseXSD(String schemaPath, String fileNameExt) {
		throw new UnsupportedOperationException();
	}
	
	public NisbGraph parseXSD(String xsdFile) {
		return XSDParser.parseXSD(xsdFile, StringUtil.extractFileName(xsdFile));
	}
		
	/**
	 * Util method to print RDF representation of NisbGraph into a file
	 * @param nisbGraph
	 * @param file
	 */
	public void printRdfFile(NisbGraph nisbGraph, File file) {
		assert nisbGraph != null;
		try (FileWriter writer = new FileWriter(file)) {
			// IOExceptions are only printed, never rethrown.
			nisbGraph.getUtils().print(writer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public String parseHierarchicalName(Attribute a) {
		assert a != null;
		// Only the first "ROOT/" is removed, wherever it appears. Every remaining slash then
		// becomes a dot, for example "ROOT/a/b" gives "a.b".
		String provWithoutFilePath = a.getProvenance().replaceFirst("ROOT/", "");
		return provWithoutFilePath.replaceAll("(?i)/", "\\.");
	}
	
	public String[] parseProvenanceToArray(String prov) {
		// The result of parseProvenance is split on '/', so a provenance already cut to its last
		// segment gives a one-element array.
		return this.parseProvenance(prov).split("(?i:/)");
	}
	
	public String parseProvenance(String prov) {
		String result = "";
		Matcher matcher = Constant.AMC_PROVENANCE.matcher(prov);
		if (matcher.find()) {
			// The +1 skips the first matched character, so the result starts just after it; with
			// no match everything after the last '/' is kept, or the whole string if there is
			// none.
			int cuttingPoint = matcher.start() + 1;
			result = prov.substring(cuttingPoint,prov.length());
		}
		else
			result = prov.substring(prov.lastIndexOf("/")+1);
		return result;
	}
	
	public NisbGraph parseRDFFile(String rdfFile) throws FileNotFoundException, IOException{
		NisbGraph ngraph = new InMemoryStore();
		RdfFileParser.parseFile(new File(rdfFile), ngraph);
		return ngraph;
	}
	
	public void printRdfFile(NisbGraph ngraph, String outputRdfFileName){
		printRdfFile(ngraph,new File(outputRdfFileName));
	}
	
	/**
	 * Delegate to NisbObjectFactory#createAttribute(String, String, String, String[])
	 */
	public Attribute createAttribute(String label,String type,String provenance,String[] domainValues) {
		return NisbObjectFactory.createAttribute(label, type, provenance, domainValues);
	}
	
	/**
	 * Delegate to NisbObjectFactory#createCorrespondence
	 */
	public Correspondence createCorrespondence(Attribute src,Attribute trg,double weight) {
		return NisbObjectFactory.createCorrespondence(src, trg, weight);
	}
	
	/**
	 * Delegate to NisbObjectFactory#createConcept(String, Set<Attribute>, boolean)
	 */
	public Concept createConcept(String conceptLabel,Set<Attribute> attrOfConcept,boolean flatten) {
		return NisbObjectFactory.createConcept(conceptLabel, attrOfConcept, flatten);
	}
	
	public Concept newConcept(String hashLabel,String label) {
		throw new UnsupportedOperationException("DML New version not support new Concept");
	}

	public MicroMapping newMicroMapping(String mmLabel) {
		return new MicroMapping(new Hash(SHA1.Sha1Do(String.valueOf(mmLabel)), TYPE.MICRO_MAPPING));
	}
	
	/**
	 * Util method that get all root attributes's graph
	 */
	public Set<Attribute> getRootAttributes(NisbGraph graph) {
		return Utils.getRootAttributes(graph);
	}
	
}

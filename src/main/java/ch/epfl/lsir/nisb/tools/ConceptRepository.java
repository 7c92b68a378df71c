/*
 * Builds lookup indexes over one NisbGraph so that attributes, correspondences and micro-mappings
 * can be found again without passing the graph around. The graph constructor copies the graph's
 * concept, attribute and correspondence sets, then fills three maps in order: attribute URI to
 * owning concept, a symmetric attribute-pair key to correspondence, and a concept-pair label to a
 * MicroMapping that collects that pair's correspondences. The third step reads the first map, so
 * that order is required. Later lookups such as getQuality and getMicroMapping only read these
 * maps.
 */
package ch.epfl.lsir.nisb.tools;

import ch.epfl.lsir.nisb.manager.UtilManager;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.Hash;
import eu.garvatia.project.objects.MicroMapping;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The ConceptRepository is a central repository for all the NisB Graph.
 * It avoids to resend same objects between methods
 * 
 */

public class ConceptRepository {
	Set<Concept> cons = new HashSet<Concept>();
	Set<Attribute> atts = new HashSet<Attribute>();
	Set<Correspondence> cors = new HashSet<Correspondence>();
	Set<MicroMapping> mms= new HashSet<MicroMapping>();
	HashMap<String, Concept> attIndex;
	HashMap<Set<Hash>, Correspondence> corIndex;
	Map<String,MicroMapping> mmIndex;
	
	/**
	 * Leaves attIndex, corIndex and mmIndex null, so the populate and lookup methods need the
	 * graph constructor.
	 */
	public ConceptRepository() {
	}
	
	public ConceptRepository(NisbGraph g) {
		cons = g.getAllConcepts();
		atts = g.getAllAttributes();
		cors = g.getAllCorrespondences();
		attIndex = new HashMap<String, Concept>();
		corIndex = new HashMap<Set<Hash>, Correspondence>();
		populateAttIndex();
		populateCorIndex();
		populateMMs();
	}
	
	public void populateAttIndex () {
		// If an attribute URI belongs to more than one concept, the concept iterated last wins.
		for (Concept c : cons) {
			Set<Attribute> curAtt = c.getAttributes();
			for (Attribute a : curAtt) {
				attIndex.put(a.getUri(), c);
			}
		}
	}
	
	public void populateCorIndex () {
		// Only the first left and first right attribute form the key, and a later correspondence
		// with the same pair, in either direction, replaces the earlier one.
		for (Correspondence cor : cors) {
			Attribute leftAtt = (Attribute)cor.getLeftAttributes().toArray()[0];
			Attribute rightAtt = (Attribute)cor.getRightAttributes().toArray()[0];
			corIndex.put(corKey(leftAtt, rightAtt), cor);
		}
	}

	/**
	 * The set of both hashes makes the key symmetric, so (a, b) and (b, a) share it on purpose.
	 */
	private static Set<Hash> corKey(Attribute leftAtt, Attribute rightAtt) {
		return new HashSet<Hash>(Arrays.asList(leftAtt.getHash(), rightAtt.getHash()));
	}
	
	public void populateMMs() {
		// The concept-pair label is ordered, unlike corKey: concepts "A" and "B" give "A_B", while
		// the reverse pair gives a separate "B_A" mapping.
		mmIndex = new HashMap<String, MicroMapping>();
		for (Correspondence cor : cors) {
			Attribute leftAtt = (Attribute)cor.getLeftAttributes().toArray()[0];
			Attribute rightAtt = (Attribute)cor.getRightAttributes().toArray()[0];
			// Uses attIndex, so populateAttIndex must run first; an attribute with no concept
			// yields the other concept's URI alone, and two such attributes yield a null key.
			String mmLabel = getConcatenateUri(concept(leftAtt),concept(rightAtt));
			if (!mmIndex.containsKey(mmLabel)) {
				MicroMapping mm = UtilManager.nisbUtil().newMicroMapping(mmLabel);
				mmIndex.put(mmLabel, mm);
			}
			mmIndex.get(mmLabel).getCorrespondences().add(cor);
		}
		for (MicroMapping mm : mmIndex.values()) {
			mms.add(mm);
		}
	}
	
	public Concept concept (Attribute att) {
		return attIndex.get(att.getUri());
	}
	
	/**
	 * Returns 0 when no correspondence links the pair; argument order does not matter.
	 */
	public double getQuality(Attribute leftAtt, Attribute rightAtt) {
		Set<Hash> key = corKey(leftAtt, rightAtt);
		if (corIndex.containsKey(key))
			return corIndex.get(key).getQuality();
		return 0;
	}

	public Set<Concept> getConcepts() {
		return cons;
	}

	/**
	 * The setters replace the sets but do not rebuild any index.
	 */
	public void setConcepts(Set<Concept> cons) {
		this.cons = cons;
	}

	public Set<Attribute> getAttributes() {
		return atts;
	}

	public void setAttributes(Set<Attribute> atts) {
		this.atts = atts;
	}

	public Set<Correspondence> getCorrespondences() {
		return cors;
	}

	public void setCorrespondences(Set<Correspondence> cors) {
		this.cors = cors;
	}
	
	public Set<MicroMapping> getMicroMapping() {
		return mms;
	}

	public void setMms(Set<MicroMapping> mms) {
		this.mms = mms;
	}
	
	/**
	 * 
	 * @param c1
	 * @param c2
	 * @return c1.getUri()+"_"+c2.getUri()
	 */
	public static String getConcatenateUri(Concept c1, Concept c2) {		
		if (c1==null && c2 == null) {
			return null;
		}
		if (c1==null) {
			return c2.getUri();
		}
		if (c2==null) {
			return c1.getUri();
		}
		return c1.getUri()+"_"+c2.getUri();
	}
	
	/**
	 * Builds the key exactly as populateMMs does, so (c1, null) finds the mapping stored under
	 * c1's URI alone.
	 */
	public MicroMapping getMicroMapping (Concept c1, Concept c2) {
		String uri = getConcatenateUri(c1, c2);
		return mmIndex.get(uri);
	}

}

package eu.garvatia.project.graph;

import eu.garvatia.project.graph.utils.NisbGraphUtils;
import eu.garvatia.project.graph.visitor.filter.ObjectFilter;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.Hash;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.NisbObject;

import java.util.Collection;
import java.util.Set;

/**
 * A schema graph: attributes hanging under a synthetic ROOT, correspondences between attributes,
 * concepts over attributes and micro-mappings between concepts, all identified by hash.
 */
public interface NisbGraph {

	/**
	 * Adds the object and returns the graph's own copy of it.
	 */
	public <T extends NisbObject> T addObject(T object);

	public <T extends NisbObject> void addAll(Collection<T> others);

	public void clean();

	public void acceptVisitor(NisbObjectVisitor visitor);

	public void acceptVisitor(NisbObjectVisitor visitor, ObjectFilter filter);

	/**
	 * The result is cast to the type the caller expects; a wrong type fails only where the result
	 * is used.
	 */
	public <T extends NisbObject> T getObject(String uri);

	public <T extends NisbObject> T getObject(Hash hash);

	public Set<Attribute> getAllAttributes();

	public Set<Concept> getAllConcepts();

	public Set<Correspondence> getAllCorrespondences();

	public Set<MicroMapping> getAllMicroMappings();

	public Set<NisbObject> getAllObjects();

	public Set<? extends NisbObject> get(TYPE type);

	/**
	 * The sub-attributes of ROOT.
	 */
	public Set<Attribute> getRootAttributes();

	public MetaData getMetaData();

	public <T extends NisbObject> void remove(T object);

	public <T extends NisbObject> void removeAll(Collection<T> coll);

	public AttributeGraph getAttributeGraph();

	public ConceptGraph getConceptGraph();

	/**
	 * When false, the graph is read-only; XSDParser sets it to true while building and back to
	 * false before returning.
	 */
	public void setModifiable(boolean modifiable);

	public boolean isModifiable();

	public Attribute getByProvenance(String provenance);

	public NisbGraphUtils getUtils();

	/**
	 * Returns a separate graph; MetaData.clone copies the name, time stamp and version.
	 */
	public NisbGraph clone();

	/**
	 * Name, format version and time stamp of a graph, as its file carries them on the ROOT subject.
	 */
	public static class MetaData {

		/**
		 * Defaults used until a parser or builder sets them: empty name and time stamp, version 1.
		 */
		private String name = "";
		private String timeStamp = "";
		private int version = 1;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTimeStamp() {
			return timeStamp;
		}

		public void setTimeStamp(String timeStamp) {
			this.timeStamp = timeStamp;
		}

		public String getVersion() {
			// Returned as text, as it is written in a graph file.
			return String.valueOf(version);
		}

		public void setVersion(int version) {
			this.version = version;
		}

		@Override
		public MetaData clone() {
			// All fields are immutable values, so the copy shares no state with this object.
			MetaData copy = new MetaData();
			copy.name = name;
			copy.timeStamp = timeStamp;
			copy.version = version;
			return copy;
		}
	}
}

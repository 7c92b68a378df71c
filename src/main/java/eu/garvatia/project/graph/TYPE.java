/*
 * Maps each kind of graph object to a URI value and a short prefix, and resolves either string
 * back to its constant by exact match, falling back to UNKNOWN when nothing matches.
 */
package eu.garvatia.project.graph;

public enum TYPE {
	ATTRIBUTE ("nisb://attribute","att"),
	UNKNOWN ("", ""),
	CONCEPT("nisb://concept","con"),
	MICRO_MAPPING("nisb://micro-mapping","mma"), 
	CORRESPONDENCE ("nisb://correspondence", "cor");
	private String value; 
	private String prefix;
	private TYPE(final String value, final String prefix){
		this.value = value;
		this.prefix = prefix;
	}
	public String getValue(){
		return this.value;
	}
	public String getPrefix(){
		return this.prefix; 
	}
	public static TYPE getNisbObjectType(final String uri){
		for(TYPE type : TYPE.values()){
			// compareTo returning zero means an exact, case-sensitive match; a null argument makes
			// String.compareTo throw NullPointerException.
			if(type.value.compareTo(uri) == 0){
				return type; 
			}
		}
		return UNKNOWN;
	}
	public static TYPE getNisbObjectTypePrefix(final String prefix){
		for(TYPE type : TYPE.values()){
			if(type.prefix.compareTo(prefix) == 0){
				return type; 
			}
		}
		return UNKNOWN;
	}
}

/*
 * Holds one label that a worker gave to an object, together with the chosen category. Equality and
 * the hash code use only the worker and object names, so in a hash set or map two labels from the
 * same worker for the same object count as one whatever their categories.
 */
package pritaLio;

public class AssignedLabel {
	
	private String workerName;
	private String objectName;
	private String categoryName;
	
	
	public AssignedLabel(String workerName, String objectName, String categoryName) {
		this.workerName = workerName;
		this.objectName = objectName;
		this.categoryName = categoryName;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((objectName == null) ? 0 : objectName.hashCode());
		result = prime * result + ((workerName == null) ? 0 : workerName.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof AssignedLabel))
			return false;
		AssignedLabel other = (AssignedLabel) obj;
		// A null name equals only another null name, matching the zero hash given to null in
		// hashCode.
		if (objectName == null) {
			if (other.objectName != null)
				return false;
		} else if (!objectName.equals(other.objectName))
			return false;
		if (workerName == null) {
			if (other.workerName != null)
				return false;
		} else if (!workerName.equals(other.workerName))
			return false;
		return true;
	}


	/**
	 * @return the workerName
	 */
	public String getWorkerName() {
		return workerName;
	}


	/**
	 * @return the objectName
	 */
	public String getObjectName() {
		return objectName;
	}


	/**
	 * @return the categoryName
	 */
	public String getCategoryName() {
		return categoryName;
	}
	
	

}

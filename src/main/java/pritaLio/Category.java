package pritaLio;

/**
 * A label category, known by its name.
 */
public class Category {
	/**
	 * The only state. No equals is defined, so two instances are equal only when identical.
	 */
	private String name;

	public Category(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

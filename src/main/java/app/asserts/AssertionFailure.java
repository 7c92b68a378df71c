package app.asserts;

/**
 * Extends AssertionError, so it is unchecked and is not caught by handlers written for Exception.
 */
public class AssertionFailure extends AssertionError {

	/**
     * Constructs an AssertionFailure without a message.
     */
    public AssertionFailure() {
    }

    /**
     * Constructs an AssertionFailure with a message.
     */
    public AssertionFailure(String message) {
        super(message);
    }

}

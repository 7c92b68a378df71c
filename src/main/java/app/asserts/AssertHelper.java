package app.asserts;

/**
 * Static assertion helpers that report failure by throwing AssertionFailure; the protected
 * constructor lets subclasses extend it without callers creating instances.
 */
public class AssertHelper {
    protected AssertHelper() {
    }
    
    /**
     * Asserts that a condition is true. If it isn't
     * it throws an AssertionFailure with the given
     * message.
     */
    public static void assertTrue(String message, boolean condition) {
        if (!condition)
            fail(message);
    }
    /**
     * Asserts that a condition is true. If it isn't
     * it throws an AssertionFailure.
     */
    public static void assertTrue(boolean condition) {
        assertTrue(null, condition);
    }
    /**
     * Fails with the given message.
     */
    public static void fail(String message) {
        throw new AssertionFailure(message);
    }
     /**
     * Asserts that two objects are equal. If they are not
     * an AssertionFailure is thrown with the given message.
     */
    public static void assertEquals(String message, Object expected, Object actual) {
        // Two nulls count as equal, so the null check must come before calling equals on expected.
        if (expected == null && actual == null)
            return;
        // A null expected with a non-null actual falls through to the failure.
        if (expected != null && expected.equals(actual))
            return;
        failNotEquals(message, expected, actual);
    }
    /**
     * Asserts that two ints are equal. If they are not
     * an AssertionFailure is thrown with the given message.
     */
    public static void assertEquals(String message, int expected, int actual) {
        // Ints are boxed so they go through the object comparison and the same message format.
        assertEquals(message, new Integer(expected), new Integer(actual));
    }

    /**
     * Asserts that two ints are equal. If they are not
     * an AssertionFailure is thrown.
     */
    public static void assertEquals(int expected, int actual) {
        // A null message leaves only the "expected:<x> but was:<y>" part in the failure text.
        assertEquals(null, expected, actual);
    }

    /**
     * Asserts that an object isn't null.
     */
    public static void assertNotNull(String message, Object object) {
        assertTrue(message, object != null);
    }

    /**
     * Asserts that an object isn't null.
     */
    public static void assertNotNull(Object object) {
        assertNotNull(null, object);
    }

    /**
     * Fails with a message describing the expected and the actual value.
     */
    public static void failNotEquals(String message, Object expected, Object actual) {
        fail(buildFailureMessage(message, expected, actual));
    }

    /**
     * Builds a message of the form "message expected:<x> but was:<y>".
     */
    public static String buildFailureMessage(String message, Object expected, Object actual) {
        // With a message "m", expected 1 and actual 2 the result is "m expected:<1> but was:<2>".
        String formatted = "";
        if (message != null)
            formatted= message+" ";
        return formatted+"expected:<"+expected+"> but was:<"+actual+">";
    }

}

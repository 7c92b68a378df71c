/*
 * Checks that AssertHelper.assertEquals throws AssertionFailure for unequal values, with a message
 * naming the label, then the expected and actual values.
 */
package app.asserts;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class AssertHelperTest {

	@Test
	void unequalValuesThrowWithTheBuiltMessage() {
		AssertionFailure failure = assertThrows(AssertionFailure.class, () -> AssertHelper.assertEquals("count", 1, 2));
		org.junit.jupiter.api.Assertions.assertEquals("count expected:<1> but was:<2>", failure.getMessage());
	}
}

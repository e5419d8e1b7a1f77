/*
 * Checks PasswordValidator.isValid against one password that meets every rule and four that each
 * break only one.
 */
package util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-up form's password rules (app/signup/NewPasswordWatcher, ConfirmPasswordWatcher). */
@RunWith(RobolectricTestRunner.class)
public class PasswordValidatorTest {

    @Test
    public void acceptsAPasswordThatMeetsEveryRule() {
        assertTrue(PasswordValidator.isValid("Tallat1aa"));
    }

    @Test
    public void refusesAPasswordThatBreaksOneRule() {
        // "Tal1aaa" has seven characters; the other three keep the accepted length of nine and
        // drop only the digit, the lower case or the upper case.
        assertFalse("shorter than 8", PasswordValidator.isValid("Tal1aaa"));
        assertFalse("no digit", PasswordValidator.isValid("Tallatiaa"));
        assertFalse("no lower case", PasswordValidator.isValid("TALLAT1AA"));
        assertFalse("no upper case", PasswordValidator.isValid("tallat1aa"));
    }
}

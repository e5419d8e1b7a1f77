/*
 * Checks that a password has at least 8 characters and at least one ASCII digit, lowercase letter
 * and uppercase letter.
 */
package util;

import java.util.regex.Pattern;

/**
 * Helper methods for performing commonly required validations.
 *
 */
public final class PasswordValidator {

    public static final Pattern digitPattern;
    public static final Pattern lowercasePattern;
    public static final Pattern uppercasePattern;

    static {
        digitPattern = Pattern.compile(".*[0-9].*", Pattern.CASE_INSENSITIVE);
        Pattern.compile("[^A-Za-z0-9]", Pattern.UNICODE_CASE);
        // ASCII ranges only, so accented letters do not count towards either case.
        lowercasePattern = Pattern.compile("[a-z]", Pattern.UNICODE_CASE);
        uppercasePattern = Pattern.compile("[A-Z]", Pattern.UNICODE_CASE);
    }

    /**
     * Validates the supplied password to ensure that it's not weak.
     */
    public static boolean isValid(String password) {
        // password must not be null. "Abcdefg1" passes, while "abcdefg1" fails for lack of an
        // uppercase letter.
        if (password.length() < 8) {
            return false;
        }
        if (!digitPattern.matcher(password).find()) {
            return false;
        }
        if (!lowercasePattern.matcher(password).find()) {
            return false;
        }
        if (!uppercasePattern.matcher(password).find()) {
            return false;
        }
        return true;
    }
}

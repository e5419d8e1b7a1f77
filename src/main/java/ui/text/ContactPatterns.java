/*
 * Exposes Android's phone and e-mail regular expressions as pattern source strings.
 */
package ui.text;

import android.util.Patterns;

public final class ContactPatterns {
    public static final String PHONE_PATTERN = Patterns.PHONE.pattern();
    public static final String EMAIL_PATTERN = Patterns.EMAIL_ADDRESS.pattern();
}

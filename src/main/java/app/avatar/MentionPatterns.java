package app.avatar;

import java.util.regex.Pattern;

/**
 * Holds the regular expression used to find user mentions in text.
 */
public final class MentionPatterns {

    // "@former-user" or "@" followed by 2 to 20 letters or digits, not adjoined by letters, digits or "@"
    public static final Pattern MENTION_PATTERN = Pattern.compile(
            "(^|(?<=[^a-zA-Z0-9@]))((@former-user)|(@[a-zA-Z0-9]{2,20}))($|(?=[^a-zA-Z0-9@]))");
}

/*
 * A checked exception that InvitationDeepLink and TallatiaDeepLink throw when an incoming link
 * cannot be parsed, optionally with the cause attached.
 */
package deeplink;

public final class DeepLinkException extends Exception {
    public DeepLinkException(final String message) {
        super(message);
    }

    public DeepLinkException(final String message, final Throwable cause) {
        super(message, cause);
    }
}

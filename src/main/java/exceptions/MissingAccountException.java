package exceptions;

/**
 * Thrown when a Google token is requested without a signed-in account.
 */
public final class MissingAccountException extends Exception {

    public MissingAccountException() {
        super("No account to fetch a token for");
    }
}

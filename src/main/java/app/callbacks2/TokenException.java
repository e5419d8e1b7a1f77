/*
 * Checked exception that TokenFetcher throws when the returned token is blank.
 */
package app.callbacks2;

public final class TokenException extends Exception {
    
    public TokenException() {
    }

    public TokenException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Holds the SuggestionApi that SuggestionStoreImpl uses for its network calls.
 */
package app.discovery;

public final class ApiHolder {
    public SuggestionApi api;
}

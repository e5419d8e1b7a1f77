/*
 * Mutable holder whose api field stays null until something assigns it.
 */
package search;

public final class SearchSuggestApiHolder {
    public SearchSuggestApi api;
}

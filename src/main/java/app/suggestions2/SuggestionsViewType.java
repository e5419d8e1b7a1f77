/*
 * Five constants naming view types; they carry no fields or methods.
 */
package app.suggestions2;

public enum SuggestionsViewType {
    FOLDER, ITEM, SUGGESTION, TRENDING, WEB
}

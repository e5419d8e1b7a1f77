package search;

import androidx.annotation.NonNull;

import java.util.List;

import k00.g_2;

/**
 * Fetches autocomplete suggestions for a query. The elements come back untyped as Object.
 */
public interface SuggestRepository {
    g_2<List<Object>> getSuggestions(@NonNull String query);
}

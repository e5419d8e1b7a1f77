package shading.api;

import androidx.annotation.NonNull;

import k00.g_2;

/**
 * Returns the match request built from the given URLs.
 */
public interface WebPageLoader {
    g_2 loadWebPages(@NonNull String opId, @NonNull String[] matchers);
}

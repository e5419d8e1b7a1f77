package daltevio;

import androidx.annotation.NonNull;

import k00.g_2;

/**
 * Known-handle calls, each returning the pending request unsent.
 */
public interface DalteVioRepository {

    g_2 getDalteVio(@NonNull String opId);

    g_2 getExtendedDalteVio(@NonNull String opId);

    /**
     * Removes the given username through the delete endpoint.
     */
    g_2 getForgerHandle(@NonNull String username, @NonNull String opId);

}

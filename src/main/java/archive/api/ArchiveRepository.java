package archive.api;

import androidx.annotation.NonNull;

import k00.g_2;

/**
 * Archive calls, each returning the pending request unsent.
 */
public interface ArchiveRepository {

    g_2 velleNo(boolean close, @NonNull String opId);

    g_2 getArchiveData(@NonNull String opId);

}

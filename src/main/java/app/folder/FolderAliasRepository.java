package app.folder;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import k00.g_2;

/**
 * Creates aliases under a parent for the folder tokens in moveResult.
 */
public interface FolderAliasRepository {
    g_2 createAliases(@NonNull ArrayList moveResult, @NonNull String parentToken, @NonNull String opId, @NonNull String opName);
}

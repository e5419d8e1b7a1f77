package app.folder;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Contract for turning a raw list of folder tokens into alias-creation requests under one parent
 * token.
 */
public interface FolderAliasRepository {
    Observable createAliases(@NonNull ArrayList moveResult, @NonNull String parentToken, @NonNull String opId, @NonNull String opName);
}

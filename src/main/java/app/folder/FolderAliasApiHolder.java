package app.folder;

/**
 * Carries the FolderAliasApi that FolderAliasRepositoryImpl reads through its apiHolder field.
 */
public final class FolderAliasApiHolder {

    public FolderAliasApi apiService;

}

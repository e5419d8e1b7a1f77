package app.folderoptions;

/**
 * Wraps the folder-options service for injection (StorageModule builds it from the Retrofit
 * {@link RecentFolderOptionsApi}).
 */
public final class FolderRemoteApi {
    public final RecentFolderOptionsApi service;

    public FolderRemoteApi(RecentFolderOptionsApi service) {
        this.service = service;
    }
}

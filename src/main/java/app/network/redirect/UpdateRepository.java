package app.network.redirect;

import androidx.annotation.NonNull;

import k00.g_2;

import x00.c_2;

/**
 * An interface for Update Repository.
 */
public interface UpdateRepository {

    /**
     * Returns a {@link g_2} with check app version response.
     */
    g_2 checkAppVersion(@NonNull String requestId,
                        @NonNull String priorClientVersion);

    /**
     * Returns a {@link g_2} with the local page processing hosts.
     */
    g_2 getLppHosts(@NonNull String requestId);

    /**
     * Prepares an observable for the given URL.
     */
    c_2 prepareDownload(@NonNull String url);

    /**
     * Prepares an observable that downloads the given URL into the target directory.
     */
    c_2 downloadFile(@NonNull String fileName,
                     @NonNull String url,
                     @NonNull String targetDir);

    /**
     * Prepares an observable created from a {@link mapper.ValueMapper}.
     */
    c_2 createCleanupTask();
}

package app.network.redirect;

import androidx.annotation.NonNull;

import java.util.Locale;

import k00.g_2;

import l20.a0_2;

import mapper.ValueMapper;

import x00.c_2;

/**
 * An implementation of {@link UpdateRepository} that supports
 * the following operations:
 * <ul>
 * <li>Checks the app version.</li>
 * <li>Fetches the local page processing hosts.</li>
 * <li>Downloads files into a given directory.</li>
 * </ul>
 */
public final class UpdateRepositoryImpl implements UpdateRepository {

    // Client that executes the network calls.
    public final a0_2 retrofit;

    // Manages the API client.
    public final UpdateApiHolder apiHolder;

    public UpdateRepositoryImpl(@NonNull final a0_2 retrofit,
                                @NonNull final UpdateApiHolder apiHolder) {
        this.retrofit = retrofit;
        this.apiHolder = apiHolder;
    }

    /**
     * Prepares an observable for the given link.
     *
     * @param shareLink URL of the link.
     * @return an instance of {@link c_2}.
     */
    @Override
    public final c_2 prepareDownload(@NonNull final String shareLink) {

        // The callback resolves the share link to its redirect target.
        RedirectCallback callback = new RedirectCallback(this, shareLink);
        return new c_2<>(callback);
    }

    @Override
    public final g_2 checkAppVersion(@NonNull final String requestId,
                                     @NonNull final String priorClientVersion) {
        // Future-feature reporting is always off for this check.
        return apiHolder.api.getCompatibleVersion(requestId,
                "Check App Version",
                priorClientVersion,
                false,
                Locale.getDefault().getLanguage());
    }

    /**
     * Prepares an observable that downloads the given URL.
     * <ul>
     * <li>Takes the file extension from the URL of the network response.</li>
     * <li>Saves the file in a new subdirectory, named by the current time, of the given directory.</li>
     * </ul>
     * @param fileName The name of the file.
     * @param url The URL of the file to download.
     * @param directory Path of the directory where this download is to be saved.
     */
    @Override
    public final c_2 downloadFile(@NonNull final String fileName,
                                  @NonNull final String url,
                                  @NonNull final String directory) {

        // Nothing starts until the returned c_2 is subscribed.
        FileDownloadTask task = new FileDownloadTask(this, url, directory, fileName);
        return new c_2<>(task);
    }

    @Override
    public final g_2 getLppHosts(@NonNull final String requestId) {
        String language = Locale.getDefault().getLanguage();
        return apiHolder.api.getLppHosts(requestId,
                "Get Local Page Processing Hosts",
                language);
    }

    @Override
    public final c_2 createCleanupTask() {

        // The meaning of mode 2 is defined by ValueMapper.
        ValueMapper mapper = new ValueMapper(2);
        return new c_2<>(mapper);
    }
}

package app.network.redirect;

import androidx.annotation.NonNull;

import java.util.Locale;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;

import app.brands.ValueMapper;

import io.reactivex.internal.operators.observable.ObservableCreate;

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
    public final OkHttpClient retrofit;

    // Manages the API client.
    public final UpdateApiHolder apiHolder;

    public UpdateRepositoryImpl(@NonNull final OkHttpClient retrofit,
                                @NonNull final UpdateApiHolder apiHolder) {
        this.retrofit = retrofit;
        this.apiHolder = apiHolder;
    }

    /**
     * Prepares an observable for the given link.
     *
     * @param shareLink URL of the link.
     * @return an instance of {@link ObservableCreate}.
     */
    @Override
    public final ObservableCreate prepareDownload(@NonNull final String shareLink) {

        // The callback resolves the share link to its redirect target.
        RedirectCallback callback = new RedirectCallback(this, shareLink);
        return new ObservableCreate<>(callback);
    }

    @Override
    public final Observable checkAppVersion(@NonNull final String requestId,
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
    public final ObservableCreate downloadFile(@NonNull final String fileName,
                                  @NonNull final String url,
                                  @NonNull final String directory) {

        // Nothing starts until the returned ObservableCreate is subscribed.
        FileDownloadTask task = new FileDownloadTask(this, url, directory, fileName);
        return new ObservableCreate<>(task);
    }

    @Override
    public final Observable getLppHosts(@NonNull final String requestId) {
        String language = Locale.getDefault().getLanguage();
        return apiHolder.api.getLppHosts(requestId,
                "Get Local Page Processing Hosts",
                language);
    }

    @Override
    public final ObservableCreate createCleanupTask() {

        // The meaning of mode 2 is defined by ValueMapper.
        ValueMapper mapper = new ValueMapper(2);
        return new ObservableCreate<>(mapper);
    }
}

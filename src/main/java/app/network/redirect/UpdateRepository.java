package app.network.redirect;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import io.reactivex.internal.operators.observable.ObservableCreate;

/**
 * An interface for Update Repository.
 */
public interface UpdateRepository {

    /**
     * Returns a {@link Observable} with check app version response.
     */
    Observable checkAppVersion(@NonNull String requestId,
                        @NonNull String priorClientVersion);

    /**
     * Returns a {@link Observable} with the local page processing hosts.
     */
    Observable getLppHosts(@NonNull String requestId);

    /**
     * Prepares an observable for the given URL.
     */
    ObservableCreate prepareDownload(@NonNull String url);

    /**
     * Prepares an observable that downloads the given URL into the target directory.
     */
    ObservableCreate downloadFile(@NonNull String fileName,
                     @NonNull String url,
                     @NonNull String targetDir);

    /**
     * Prepares an observable created from a {@link mapper.ValueMapper}.
     */
    ObservableCreate createCleanupTask();
}

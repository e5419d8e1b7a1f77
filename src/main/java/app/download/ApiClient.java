package app.download;

/**
 * Holds the media access service that DownloadApiImpl checks download limits and shares through.
 */
public final class ApiClient {

    public final MediaAccessApi mediaAccessApi;

    public ApiClient(MediaAccessApi mediaAccessApi) {
        this.mediaAccessApi = mediaAccessApi;
    }
}

/*
 * Relays the outcome of an OkHttp call to an RxJava emitter. A completed response yields the URL
 * of the request behind the final network response, which after redirects can differ from the URL
 * first requested. A transport failure is passed on as an error. Each callback writes to the
 * emitter at most once.
 */
package app.network.redirect;

import androidx.annotation.NonNull;

import java.io.IOException;

import io.reactivex.ObservableEmitter;

import okhttp3.Request;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.HttpUrl;

import okhttp3.Call;

public final class DownloadCallback implements Callback {

    /**
     * Emitter that receives the resolved URL or the failure.
     */
    public final ObservableEmitter callback;

    /**
     * Constructor.
     *
     * @param callback emitter that receives the result.
     */
    public DownloadCallback(final ObservableEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(@NonNull final Call call,
                           @NonNull final Response response) {

        // Finds the resource URL from response
        String url = null;
        // A response served only from cache has no network response, so no URL is found.
        Response networkResponse = response.networkResponse();
        if (null != networkResponse) {
            Request request = networkResponse.request();
            if (null != request) {
                HttpUrl httpUrl = request.url();
                if (null != httpUrl) {
                    url = httpUrl.toString();
                }
            }
        }

        // With no URL, this response emits nothing.
        if (null != url) {
            callback.onNext(url);
            // Closes the unused stream.
            ResponseBody body = response.body();
            if (null != body) {
                body.close();
            }
        }
    }

    @Override
    public final void onFailure(@NonNull final Call call,
                        @NonNull final IOException e) {
        callback.onError(e);
    }
}

package app.network.redirect;

import androidx.annotation.NonNull;

import java.io.IOException;

import k00.h_2;

import l20.c0_2;
import l20.g_2;
import l20.h0_2;
import l20.i0_2;
import l20.w_2;

import p20.e_2;

import x00.c_2;

/**
 * Okhttp-style callback that emits the final URL after redirects instead of downloading the body.
 */
public final class DownloadCallback implements g_2 {

    /**
     * Emitter that receives the resolved URL or the failure.
     */
    public final h_2 callback;

    /**
     * Constructor.
     *
     * @param callback emitter that receives the result.
     */
    public DownloadCallback(final c_2.a_2 callback) {
        // Stored as the wider h_2 type and cast back to c_2.a_2 at each use.
        this.callback = callback;
    }

    @Override
    public final void a(@NonNull final e_2 call,
                        @NonNull final h0_2 response) {

        // Finds the resource URL from response
        String url = null;
        // Only the network response carries the URL actually reached after redirects.
        h0_2 networkResponse = response.D;
        if (null != networkResponse) {
            c0_2 request = networkResponse.w;
            if (null != request) {
                w_2 httpUrl = request.b;
                if (null != httpUrl) {
                    url = httpUrl.j;
                }
            }
        }

        // If no URL is found, nothing is emitted and the body is not closed, so the subscriber
        // never gets an item or error.
        if (null != url) {
            ((c_2.a_2) callback).d(url);
            // Closes the unused stream.
            i0_2 body = response.C;
            if (null != body) {
                body.close();
            }
        }
    }

    /**
     * Transport failures go to the emitter as errors.
     */
    @Override
    public final void b(@NonNull final e_2 call,
                        @NonNull final IOException e) {
        ((c_2.a_2) callback).c(e);
    }
}

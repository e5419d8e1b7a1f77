package app.brands;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.JsonReader;

import com.tallatia.tallatia.app.data.models.ConfirmationGate;
import com.tallatia.tallatia.mystuff.data.Result;

import logging.Logger2;

import auth.AuthTokenStore;

import app.models.User;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/* Used only by the methods commented out below (library internals missing from this app):
import ht.w_2;

import mediacodec.n_2;
import mediacodec.s_2;
*/

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/*
import lq.m_2;

import sr.d1_2;
import sr.t1_2;
*/

/**
 * Serves several callback interfaces. kind chooses the branch in apply and h, and the other
 * methods ignore it.
 */
public final class ValueMapper implements
        Function,
        ObservableOnSubscribe,
        Consumer,
        Predicate,
        LibraryVersionComponent.VersionExtractor<Context> {
        /* A JSON reader, ExoPlayer's bundle creator and codec score, Facebook's feature callback: library internals missing from this app
        m_2.a_2,
        sr.g_2.a_2,
        s_2.f_2,
        uw.a_2.a_3 {
        */
    // Selects which of the bundled implementations runs.
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    /**
     * kind 0 drops the Void response and yields a new ConfirmationGate. Other kinds store the
     * user's token before passing the user on.
     */
    @Override
    public final Object apply(Object o) {
        switch (kind) {
            default:
                User user =(User) o;
                AuthTokenStore.setAuthToken(user.getToken());
                return Observable.just(user);
            case 0:
                Void aVoid = (Void)o;
                return Observable.just(new ConfirmationGate());
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // A host that does not answer in time is logged and reported as an error.
        if (!emitter.isDisposed()) {
            final String STATUS_URL = "https://status.service.example";
            try {
                URL url = new URL(STATUS_URL);
                InetAddress inetAddress = InetAddress.getByName(url.getHost());

                // isReachable blocks the calling thread for up to 20 000 ms.
                if (inetAddress.isReachable((int) TimeUnit.SECONDS.toMillis(20))) {
                    Logger2.logInfo("status.service.example - Connection Successful");
                    emitter.onNext(new Result(true));
                    emitter.onComplete();
                } else {
                    Logger2.logInfo("status.service.example - Not reachable / Connection Not reachable");
                    emitter.tryOnError(new IOException("status.service.example - Not reachable"));
                }
            } catch (Exception e) {
                Logger2.logDebug("status.service.example - exception caught " + e);
                emitter.onError(e);
            }
        }
    }

    /* Its interface and the JSON reader it calls are library internals missing from this app; no caller:
    @Override
    public final Object c(JsonReader jsonReader) {
        return uw.a_2.a(jsonReader);
    }
    */

    @Override
    public final void accept(Object o) {
        // Errors are ignored.
        Throwable throwable = (Throwable) o;
    }

    /* ExoPlayer's codec score provider is missing from this app; no caller:
    @Override
    public final int e(Object o) {
        n_2 codecInfo = (n_2) o;
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }
    */

    @Override
    public final boolean test(Object o) {
        CharSequence charSequence = (CharSequence) o;
        int length = charSequence.length();
        // True for empty text or for three or more characters, so "ab" gives false.
        return length == 0 || length > 2;
    }

    @Override
    public final String extract(Context context) {
        // Checks run in this order, so a device with both television and watch features gets "tv";
        // a device with none gets "".
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            return "tv";
        } else if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            return "watch";
        } else if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
            return "auto";
        } else if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
            return "embedded";
        }

        return "";
    }

    /* ExoPlayer's bundle creators and Facebook's feature callback
       are library internals missing from this app; no caller:
    @Override
    public final sr.g_2 h(Bundle bundle) {
        switch (kind) {
            default:
                // Keys are base-36 indexes: 0 is "0" and 10 would be "a". Missing indexes read as
                // -1, and missing tracks throws NullPointerException.
                int mediaItemIndex = bundle.getInt(Integer.toString(0, 36), -1);
                int[] tracks = bundle.getIntArray(Integer.toString(1, 36));
                int renderRendererIndex = bundle.getInt(Integer.toString(2, 36), -1);
                w_2.b(mediaItemIndex >= 0 && renderRendererIndex >= 0);
                Objects.requireNonNull(tracks);
                return new et.f_2.e_2(mediaItemIndex, renderRendererIndex, tracks);
            case 7:
                // durationSet is true only when key "0" holds exactly 1.
                boolean durationSet = bundle.getInt(Integer.toString(0, 36), -1) == 1;
                w_2.b(durationSet);
                float durationSetOffsetUs = bundle.getFloat(Integer.toString(1, 36), -1.0f);

                // A missing key or a stored -1.0f selects the no-argument d1_2.
                return durationSetOffsetUs == -1.0f
                        ? new d1_2()
                        : new d1_2(durationSetOffsetUs);
            case 8:
                int positionDiscontinuityReasonOrdinal =
                        bundle.getInt(Integer.toString(0, 36), 0);
                long contentPositionMs = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                long adGroupTimeUs = bundle.getLong(Integer.toString(2, 36), 0L);
                boolean adAllAdsSkipped = bundle.getBoolean(Integer.toString(3, 36));

                Bundle mediaItemIndexBundle = bundle.getBundle(Integer.toString(4, 36));
                ts.a_2 adPlaybackState =
                        mediaItemIndexBundle != null
                                ? (ts.a_2) ts.a_2.D.h(mediaItemIndexBundle)
                                : ts.a_2.B;

                t1_2.b_2 playlistTimelineBuilder = new t1_2.b_2();
                playlistTimelineBuilder.i(
                        null,
                        null,
                        positionDiscontinuityReasonOrdinal,
                        contentPositionMs,
                        adGroupTimeUs,
                        adPlaybackState,
                        adAllAdsSkipped
                );

                return playlistTimelineBuilder;
        }
    }

    // Runs the one-time setup and schedules the periodic task.
    @Override
    public final void i(boolean b) {
        if (b) {
            synchronized (oq.d_2.class) {
                if (!qq.a_2.b(oq.d_2.class)) {
                    try {
                        // getAndSet(true) lets only the first call through. The flag is set before
                        // setup runs, so a failure still leaves it true and nothing retries.
                        if (!oq.d_2.a.getAndSet(true)) {
                            if (kn.p0_2.b()) {
                                oq.d_2.a();
                            }
                            if (!qq.a_2.b(oq.b_2.class)) {
                                try {
                                    // Starts at once, then runs every 500 ms at a fixed rate.
                                    oq.b_2.b.scheduleAtFixedRate(oq.b_2.d, 0L, 500, TimeUnit.MILLISECONDS);
                                } catch (Throwable t) {
                                    qq.a_2.a(oq.b_2.class, t);
                                }
                            }
                        }
                    } catch (Throwable t) {
                        qq.a_2.a(oq.d_2.class, t);
                    }
                }
            }
        }
    }
*/
}

package app.brands;

import android.content.Context;
import android.os.Bundle;

import app.errors.ApiException;

import auth.AuthTokenStore;

import com.tallatia.tallatia.app.data.models.ConfirmationGate;
import com.tallatia.tallatia.mystuff.data.Result;
/* Used only by the methods commented out below:
import com.google.firebase.FirebaseCommonRegistrar;
*/

import notifications.NewCountResponse;

import app.models.User;

import java.io.IOException;
import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/* Internal ExoPlayer classes, missing from this app and used only by the methods commented out below:
import sr.n0_2;
import sr.t1_2;
import sr.u0_2;

import ss.y_2;
*/

/**
 * As in ValueMapper, kind picks the branch in apply and h; a, d and g ignore it.
 */
public final class RetryCallbacks implements
        Function,
        BiFunction {
        /* ExoPlayer's bundle creator and listener event (missing from this app), and a version extractor calling
           FirebaseCommonRegistrar's private safeValue:
        sr.g_2.a_2,
        ht.f_2,
        rx.f_2.a_2{
        */
    // Selects which of the bundled implementations runs.
    public final int kind;

    public RetryCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * Combines two results, and only the second, the NewCountResponse, is returned.
     */
    @Override
    public final Object apply(Object o, Object o2) {
        Result result = (Result) o;
        final NewCountResponse newCountResponse = (NewCountResponse) o2;
        return newCountResponse;
    }

    @Override
    public final Object apply(Object o) throws IOException {
        switch (kind) {
            default:
                User user = (User) o;
                AuthTokenStore.setAuthToken(user.getToken());
                return Observable.just(user);
            case 0:
                // kind 0 turns a 422 ApiException that carries a ConfirmationGate body into a
                // value with enabled set to false. Any other error, or a 422 whose body does not
                // parse, is handed to k00.g_2.e unchanged.
                Throwable throwable = (Throwable)o;
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    if (apiException.response.code() == 422) {
                        ConfirmationGate errorBody =
                                apiException.getErrorBody(ConfirmationGate.class);
                        if (errorBody != null) {
                            errorBody.enabled = false;
                            return Observable.just(errorBody);
                        }
                    }
                }

                return Observable.error(throwable);
        }
    }

    /* d (ht.f_2 on ss.y_2), g (FirebaseCommonRegistrar.a is private) and h (sr.* ExoPlayer classes): no caller
    @Override
    public final void d(Object o) {
        ((y_2.b_2) o).b.a();
    }

    @Override
    public final String g(Context context) {
        // Null when no installer is recorded, for example an adb install; then "" is returned.
        String installingPackageName = context.getPackageManager()
                .getInstallerPackageName(context.getPackageName());

        if (installingPackageName != null) {
            return FirebaseCommonRegistrar.a(installingPackageName);
        }

        return "";
    }

    @Override
    public final sr.g_2 h(Bundle bundle) {
        switch (kind) {
            // Every key is its field index in base 36: 10 is "a" and 29 is "t". A missing string,
            // int, long or float falls back to the matching field of n0_2.b0.
            case 3:
                n0_2 defaultFormat = n0_2.b0;
                n0_2.a_2 formatBuilder = new n0_2.a_2();
                // The class loader is set so getParcelable can build the parcelable values read
                // below.
                if (bundle != null) {
                    bundle.setClassLoader(ht.a_2.class.getClassLoader());
                }
                formatBuilder
                        .a = bundle.getString(Integer.toString(0, 36)) != null ? bundle.getString(Integer.toString(0, 36)) : defaultFormat.a;
                formatBuilder
                        .b = bundle.getString(Integer.toString(1, 36)) != null ? bundle.getString(Integer.toString(1, 36)) : defaultFormat.w;
                formatBuilder
                        .c = bundle.getString(Integer.toString(2, 36)) != null ? bundle.getString(Integer.toString(2, 36)) : defaultFormat.x;
                // getInt, getLong and getFloat return the default both for a missing key and for a
                // value of another type.
                formatBuilder.d = bundle.getInt(Integer.toString(3, 36), defaultFormat.y);
                formatBuilder.e = bundle.getInt(Integer.toString(4, 36), defaultFormat.z);
                formatBuilder.f = bundle.getInt(Integer.toString(5, 36), defaultFormat.A);
                formatBuilder.g = bundle.getInt(Integer.toString(6, 36), defaultFormat.B);
                formatBuilder
                        .h = bundle.getString(Integer.toString(7, 36)) != null ? bundle.getString(Integer.toString(7, 36)) : defaultFormat.D;
                formatBuilder.i = bundle.getParcelable(Integer.toString(8, 36)) != null ? (js.a_2) bundle.getParcelable(Integer.toString(8, 36)) : defaultFormat.E;
                formatBuilder
                        .j = bundle.getString(Integer.toString(9, 36)) != null ? bundle.getString(Integer.toString(9, 36)) : defaultFormat.F;
                formatBuilder
                        .k = bundle.getString(Integer.toString(10, 36)) != null ? bundle.getString(Integer.toString(10, 36)) : defaultFormat.G;
                formatBuilder.l = bundle.getInt(Integer.toString(11, 36), defaultFormat.H);
                ArrayList<byte[]> initializationData = new ArrayList<>();
                // Initialization data sits under the keys "c_0", "c_1" and so on, since 12 in base
                // 36 is "c". Reading stops at the first missing index, so a gap drops every later
                // entry.
                for (int i = 0; ; i++) {
                    byte[] data = bundle.getByteArray(Integer.toString(12, 36) + "_" + Integer.toString(i, 36));
                    if (data == null) {
                        break;
                    }
                    initializationData.add(data);
                }
                formatBuilder.m = initializationData;
                // Unlike the fields above, a missing key 13 ("d") or 20 ("k") gives null, with no
                // default from n0_2.b0.
                formatBuilder.n = (wr.d_2) bundle.getParcelable(Integer.toString(13, 36));
                formatBuilder.o = bundle.getLong(Integer.toString(14, 36), defaultFormat.K);
                formatBuilder.p = bundle.getInt(Integer.toString(15, 36), defaultFormat.L);
                formatBuilder.q = bundle.getInt(Integer.toString(16, 36), defaultFormat.M);
                formatBuilder.r = bundle.getFloat(Integer.toString(17, 36), defaultFormat.N);
                formatBuilder.s = bundle.getInt(Integer.toString(18, 36), defaultFormat.O);
                formatBuilder.t = bundle.getFloat(Integer.toString(19, 36), defaultFormat.P);
                formatBuilder.u = bundle.getByteArray(Integer.toString(20, 36));
                formatBuilder.v = bundle.getInt(Integer.toString(21, 36), defaultFormat.R);
                formatBuilder.w = (jt.b_2) ht.a_2
                        .c(jt.b_2.A, bundle.getBundle(Integer.toString(22, 36)));
                formatBuilder.x = bundle.getInt(Integer.toString(23, 36), defaultFormat.T);
                formatBuilder.y = bundle.getInt(Integer.toString(24, 36), defaultFormat.U);
                formatBuilder.z = bundle.getInt(Integer.toString(25, 36), defaultFormat.V);
                formatBuilder.A = bundle.getInt(Integer.toString(26, 36), defaultFormat.W);
                formatBuilder.B = bundle.getInt(Integer.toString(27, 36), defaultFormat.X);
                formatBuilder.C = bundle.getInt(Integer.toString(28, 36), defaultFormat.Y);
                formatBuilder.D = bundle.getInt(Integer.toString(29, 36), defaultFormat.Z);
                return new n0_2(formatBuilder);
            default:
                // Any kind other than 3 rebuilds a t1_2.c_2. Absent nested bundles leave
                // mediaMetadata and playbackParameters null.
                Bundle mediaMetadataBundle = bundle.getBundle(Integer.toString(1, 36));
                u0_2 mediaMetadata =
                        mediaMetadataBundle != null ? (u0_2) u0_2.A.h(mediaMetadataBundle) : null;
                // Missing position and duration keys default to -9223372036854775807; the offsets,
                // session id and buffered duration default to 0.
                long playbackPositionUs =
                        bundle.getLong(Integer.toString(2, 36), -9223372036854775807L);
                long requestedContentPositionUs =
                        bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
                long requestedMaxPositionUs =
                        bundle.getLong(Integer.toString(4, 36), -9223372036854775807L);

                boolean isPlaying = bundle.getBoolean(Integer.toString(5, 36), false);
                boolean isLoading = bundle.getBoolean(Integer.toString(6, 36), false);

                Bundle playbackParametersBundle = bundle.getBundle(Integer.toString(7, 36));
                u0_2.d_2 playbackParameters = playbackParametersBundle != null
                        ? (u0_2.d_2) u0_2.d_2.B.h(playbackParametersBundle)
                        : null;

                boolean isLive = bundle.getBoolean(Integer.toString(8, 36), false);
                long currentLiveOffsetUs =
                        bundle.getLong(Integer.toString(9, 36), 0L);
                long contentDurationUs =
                        bundle.getLong(Integer.toString(10, 36), -9223372036854775807L);
                int audioSessionId = bundle.getInt(Integer.toString(11, 36), 0);
                int totalBufferedDurationMs = bundle.getInt(Integer.toString(12, 36), 0);
                long targetLiveOffsetUs = bundle.getLong(Integer.toString(13, 36), 0L);
                t1_2.c_2 playerInfoBuilder = new t1_2.c_2();
                playerInfoBuilder.b(
                        t1_2.c_2.N,
                        mediaMetadata,
                        null,
                        playbackPositionUs,
                        requestedContentPositionUs,
                        requestedMaxPositionUs,
                        isPlaying,
                        isLoading,
                        playbackParameters,
                        currentLiveOffsetUs,
                        contentDurationUs,
                        audioSessionId,
                        totalBufferedDurationMs,
                        targetLiveOffsetUs);
                // isLive is not among the arguments of b(...), so it is set on the field
                // afterwards.
                playerInfoBuilder.G = isLive;
                return playerInfoBuilder;
        }
    }
*/
}

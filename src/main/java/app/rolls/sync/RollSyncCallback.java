package app.rolls.sync;

import android.os.Bundle;
import android.util.JsonReader;

import com.tallatia.tallatia.app.data.models.WrapAvailability;

import com.google.android.exoplayer2.util.ListenerSet;

import java.io.IOException;
import java.text.Collator;
import java.util.Collections;
import java.util.List;

import com.facebook.FacebookSdk;

import lq.m_2;

import io.reactivex.functions.Function;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import sr.m0_2;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;

import wr.i_2;

import app.solvedor.CollatorComparator;
import app.sorting.ModelSortComparator;
import io.reactivex.Observable;
import com.facebook.internal.instrumentation.crashshield.CrashShieldHandler;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

/*
    Shared callback; the mode selects the behaviour where more than one case exists.
 */

public final class RollSyncCallback implements Function, m_2.a_2, ListenerSet.Event, Bundleable.Creator, i_2.b_2, CrashlyticsReportJsonTransform.a_3 {

    public final int mode;


    @Override
    public void i(boolean track) {
        // Mode 1 sets the FacebookSdk flag; every other mode goes to the default branch.
        switch (mode) {
            case 1:
                if (track) {
                    FacebookSdk.m = true;
                } else {
                    FacebookSdk instance = FacebookSdk.a;
                }
                break;
            default:
                // Only a true value has an effect here.
                if (track) {
                    wn.a_2 instance = wn.a_2.a;
                    // The call is skipped when CrashShieldHandler.b reports the class; any Throwable is handed
                    // to CrashShieldHandler.a instead of being thrown.
                    if (!CrashShieldHandler.isObjectCrashing(wn.a_2.class)) {
                        try {
                            wn.a_2.b = true;
                            wn.a_2.a.b();
                        } catch (Throwable e) {
                            CrashShieldHandler.handleThrowable(wn.a_2.class, e);
                        }
                    }
                }
                break;
        }
    }

    public RollSyncCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object source) {
        // Sort the list of available wraps.
        WrapAvailability wrapAvailability = (WrapAvailability) source;

        // Available wraps are sorted in place, so the list inside wrapAvailability changes.
        Collections.sort(wrapAvailability.getAvailableWraps(), new ModelSortComparator(1, true));

        // Sort the list of unavailable wraps
        // using a collator for ordering
        List unAvailableWraps = wrapAvailability.getUnavailableWraps();
        final CollatorComparator stringComparator = new CollatorComparator();
        final Collator collator = Collator.getInstance();
        stringComparator.collator = collator;
        // SECONDARY strength compares accents but ignores case.
        collator.setStrength(Collator.SECONDARY);
        Collections.sort(unAvailableWraps, stringComparator);

        return Observable.just(wrapAvailability);
    }

    @Override
    public void a() {
    }

    @Override
    public void invoke(Object data) {
        // Every call sends the same fixed ExoPlaybackException value to the listener.
        Player.Listener callbacks = (Player.Listener) data;
        callbacks.l0(new ExoPlaybackException(2, new m0_2(1), 1003));
    }

    @Override
    public Object c(JsonReader in) throws IOException {
        return CrashlyticsReportJsonTransform.d(in);
    }

    @Override
    public Bundleable h(Bundle bundle) {
        // Keys are the indexes 0 to 6 written in base 36 ("0" to "6"); missing ints read as -1.
        int arg0 = bundle.getInt(Integer.toString(0, Character.MAX_RADIX), -1);
        MediaItem arg1 = (MediaItem) BundleableUtil.fromNullableBundle(MediaItem.A, bundle.getBundle(Integer.toString(1, Character.MAX_RADIX)));
        int arg2 = bundle.getInt(Integer.toString(2, Character.MAX_RADIX), -1);
        // Missing longs fall back to this near-minimum sentinel.
        long arg3 = bundle.getLong(Integer.toString(3, Character.MAX_RADIX), -9223372036854775807L);
        long arg4 = bundle.getLong(Integer.toString(4, Character.MAX_RADIX), -9223372036854775807L);
        int arg5 = bundle.getInt(Integer.toString(5, Character.MAX_RADIX), -1);
        int arg6 = bundle.getInt(Integer.toString(6, Character.MAX_RADIX), -1);
        return new Player.PositionInfo(null, arg0, arg1, null, arg2, arg3, arg4, arg5, arg6);
    }
}

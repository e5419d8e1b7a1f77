package app.rolls.sync;

import android.os.Bundle;
import android.util.JsonReader;

import com.tallatia.tallatia.app.data.models.WrapAvailability;

/* Used only by the methods commented out below (library internals missing from this app):
import ht.o_2;
*/

import java.io.IOException;
import java.text.Collator;
import java.util.Collections;
import java.util.List;

/*
import kn.u_2;

import lq.m_2;

import p00.e_2;

import sr.g_2;
import sr.h1_2;
import sr.m0_2;
import sr.n_2;
import sr.u0_2;

import wr.i_2;
*/

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import app.solvedor.CollatorComparator;
import app.sorting.ModelSortComparator;

/*
    Shared callback; the mode selects the behaviour where more than one case exists.
 */

/* Rx's mapper is io.reactivex's Function; the other interfaces (a JSON reader, ExoPlayer's bundle creator, Facebook SDK listeners) are library internals missing from this app:
public final class RollSyncCallback implements e_2, m_2.a_2, o_2.a_2, g_2.a_2, i_2.b_2, uw.a_2.a_3 {
*/
public final class RollSyncCallback implements Function {

    public final int mode;


    /* Facebook SDK and ExoPlayer internals missing from this app; no caller:
    @Override
    public void i(boolean track) {
        // Mode 1 sets the u_2 flag; every other mode goes to the default branch.
        switch (mode) {
            case 1:
                if (track) {
                    u_2.m = true;
                } else {
                    u_2 instance = u_2.a;
                }
                break;
            default:
                // Only a true value has an effect here.
                if (track) {
                    wn.a_2 instance = wn.a_2.a;
                    // The call is skipped when qq.a_2.b reports the class; any Throwable is handed
                    // to qq.a_2.a instead of being thrown.
                    if (!qq.a_2.b(wn.a_2.class)) {
                        try {
                            wn.a_2.b = true;
                            wn.a_2.a.b();
                        } catch (Throwable e) {
                            qq.a_2.a(wn.a_2.class, e);
                        }
                    }
                }
                break;
        }
    }
    */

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

    /* ExoPlayer, JSON reader and Facebook SDK internals missing from this app; no caller:
    @Override
    public void a() {
    }

    @Override
    public void invoke(Object data) {
        // Every call sends the same fixed n_2 value to the listener.
        h1_2.c_2 callbacks = (h1_2.c_2) data;
        callbacks.l0(new n_2(2, new m0_2(1), 1003));
    }

    @Override
    public Object c(JsonReader in) throws IOException {
        return uw.a_2.d(in);
    }

    @Override
    public g_2 h(Bundle bundle) {
        // Keys are the indexes 0 to 6 written in base 36 ("0" to "6"); missing ints read as -1.
        int arg0 = bundle.getInt(Integer.toString(0, Character.MAX_RADIX), -1);
        u0_2 arg1 = (u0_2) ht.a_2.c(u0_2.A, bundle.getBundle(Integer.toString(1, Character.MAX_RADIX)));
        int arg2 = bundle.getInt(Integer.toString(2, Character.MAX_RADIX), -1);
        // Missing longs fall back to this near-minimum sentinel.
        long arg3 = bundle.getLong(Integer.toString(3, Character.MAX_RADIX), -9223372036854775807L);
        long arg4 = bundle.getLong(Integer.toString(4, Character.MAX_RADIX), -9223372036854775807L);
        int arg5 = bundle.getInt(Integer.toString(5, Character.MAX_RADIX), -1);
        int arg6 = bundle.getInt(Integer.toString(6, Character.MAX_RADIX), -1);
        return new h1_2.d_2(null, arg0, arg1, null, arg2, arg3, arg4, arg5, arg6);
    }
    */
}

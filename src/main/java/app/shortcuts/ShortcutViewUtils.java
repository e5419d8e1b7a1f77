package app.shortcuts;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.c6_2;

import ht.o_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.p_2;

import xr.h_2;
import xr.l_2;

public final class ShortcutViewUtils implements l_2, o_2.a_2 {

    /**
     * Both constructor arguments are ignored.
     */
    public ShortcutViewUtils(tr.b_2.a_2 source, int kind) {
    }

    /**
     * Sum of the c6_2-converted client padding and the other three values unchanged.
     */
    public static int computeOffset(int clientPadding, int scrollerPadding, int interval, int offset) {
        return c6_2.f(clientPadding) + scrollerPadding + interval + offset;
    }

    public static View inflateItem(RecyclerView parent, int layoutId, RecyclerView createdView, boolean attachToParent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, createdView, attachToParent);
    }

    /**
     * Any failure building the service list is rethrown as ServiceConfigurationError, keeping the
     * cause.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new p_2[]{new g20.a_2()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    @Override
    public h_2[] d() {
        return new h_2[]{new gs.e_2()};
    }

    @Override
    public void invoke(Object value) {
        ((tr.b_2) value).getClass();
    }
}

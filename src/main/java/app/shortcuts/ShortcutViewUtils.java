/*
 * Static helpers: layout inflation for the shortcut picker's fallback row, and a fixed list
 * holding one coroutine main-dispatcher factory. The constructor ignores its arguments.
 */
package app.shortcuts;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.MainDispatcherFactory;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class ShortcutViewUtils {

    public ShortcutViewUtils(AnalyticsListener.EventTime source, int kind) {
    }

    /**
     * Inflates layoutId using the parent's context, with createdView as the root. The adapter
     * passes the same group for both and false for attachToParent, so the view gets layout params
     * for the parent but is not added to it.
     */
    public static View inflateItem(ViewGroup parent, int layoutId, ViewGroup createdView, boolean attachToParent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, createdView, attachToParent);
    }

    /**
     * Returns an iterator over a single AndroidDispatcherFactory. Any failure while building it is
     * rethrown as a ServiceConfigurationError wrapping the cause.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Casts value to AnalyticsListener and does nothing else. A value of another type throws
     * ClassCastException, and null throws NullPointerException.
     */
    public void invoke(Object value) {
        ((AnalyticsListener) value).getClass();
    }
}

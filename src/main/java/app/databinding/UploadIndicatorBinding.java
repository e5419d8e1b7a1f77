/*
 * Wraps an UploadIndicator view for view binding. bind checks, in order, that the failed text, the
 * icon and the pending text children exist, and throws a NullPointerException naming the first
 * missing id. The view is cast to UploadIndicator after the first two checks pass. Once the third
 * check passes, it is used as both the root and the indicator.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.UploadIndicator;
import androidx.viewbinding.ViewBindings;

public final class UploadIndicatorBinding implements ViewBinding {
    @NonNull
    public final UploadIndicator indicator;
    
    
    /**
     * In bind, both arguments are the same view.
     */
    public UploadIndicatorBinding(@NonNull final UploadIndicator rootView, @NonNull final UploadIndicator indicator) {
        this.rootIndicator = rootView;
        this.indicator = indicator;
    }
    
    @NonNull
    public static UploadIndicatorBinding bind(@NonNull final View view) {
        final int upload_indicator_failed_text_view = R.id.upload_indicator_failed_text_view;
        // findChildViewById searches under the given view; the children are only checked for
        // presence and are not kept.
        if (ViewBindings.findChildViewById(view, upload_indicator_failed_text_view) != null) {

            final int upload_indicator_icon = R.id.upload_indicator_icon;
            if (ViewBindings.findChildViewById(view, upload_indicator_icon) != null) {

                // Throws ClassCastException if the view is not an UploadIndicator, even when the
                // pending-text check would fail next.
                final UploadIndicator uploadIndicator = (UploadIndicator)view;

                final int upload_indicator_pending_text_view = R.id.upload_indicator_pending_text_view;
                if (ViewBindings.findChildViewById(view, upload_indicator_pending_text_view) != null) {
                    return new UploadIndicatorBinding(uploadIndicator, uploadIndicator);
                }
                // getResourceName supplies the full name of the missing id for the message.
                final String resourceName = view.getResources().getResourceName(upload_indicator_pending_text_view);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            final String resourceName = view.getResources().getResourceName(upload_indicator_icon);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final String resourceName = view.getResources().getResourceName(upload_indicator_failed_text_view);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returned by getRoot; it is the same object as indicator when built by bind.
     */
    @NonNull
    private final UploadIndicator rootIndicator;

    @Override
    @NonNull
    public UploadIndicator getRoot() {
        return rootIndicator;
    }

    /** The bound upload indicator view. */
    @NonNull
    public UploadIndicator getUploadIndicator() {
        return indicator;
    }
}

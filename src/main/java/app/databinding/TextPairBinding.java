package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import viewbinding.BindingMarker;

/**
 * Plain view holder with no data-binding state. The root view is accepted but not kept.
 */
public final class TextPairBinding implements BindingMarker {
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;

    public TextPairBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleView,
                           @NonNull AppCompatTextView subtitleView) {
        // rootView is dropped. Callers that need the root must keep their own reference.
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}

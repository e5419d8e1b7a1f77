/*
 * Holds the views of a list section header: a root RelativeLayout with a divider, an inner
 * container, and title and subtitle text views, all marked non-null and fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class ListSectionBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TallatiaFontTextView titleView;
    @NonNull
    public final TallatiaFontTextView subtitleView;

    public ListSectionBinding(
            @NonNull final RelativeLayout rootView,
            @NonNull final View divider,
            @NonNull final RelativeLayout container,
            @NonNull final TallatiaFontTextView titleView,
            @NonNull final TallatiaFontTextView subtitleView) {
        this.rootView = rootView;
        this.divider = divider;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}

/*
 * Holds resolved references to a screen's root layout, four included layouts as nested bindings, a
 * content layout, a frame container and two text views. It does no binding itself: callers reach
 * into the nested bindings for their views. getRoot returns the same root that the public rootView
 * field exposes.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeLayoutBinding implements ViewBinding {
    @NonNull
    public final CardTextBinding headerLayout;
    @NonNull
    public final ValidatingFormBinding footerLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ThreeButtonBinding emptyStateLayout;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TallatiaFontTextView subtitleText;
    @NonNull
    public final TextTileBinding toolbarLayout;
    @NonNull
    public final TallatiaFontTextView titleText;

    public RelativeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextTileBinding toolbarLayout, @NonNull CardTextBinding headerLayout, @NonNull ValidatingFormBinding footerLayout, @NonNull RelativeLayout contentLayout, @NonNull FrameLayout frameContainer, @NonNull TallatiaFontTextView titleText, @NonNull ThreeButtonBinding emptyStateLayout, @NonNull TallatiaFontTextView subtitleText) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
        this.emptyStateLayout = emptyStateLayout;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}

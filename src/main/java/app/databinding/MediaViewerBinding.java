/*
 * Holds direct references to the views of the media viewer screen for view binding, with no
 * data-binding logic. The constructor stores fifteen arguments into fourteen public fields plus
 * the private root, and getRoot hands back the outer FrameLayout. Two of the fields, controls and
 * pager, are themselves bindings for included layouts.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerHeaderConstraintLayout;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import androidx.viewbinding.ViewBinding;

public final class MediaViewerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Despite the name, this holds the ConstraintLayout passed as headerContainer; the actual root
     * is rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
 public final MediaViewerHeaderConstraintLayout headerLayout;
    @NonNull
 public final CommentItemBinding controls;
    @NonNull
 public final ThreeTextBinding pager;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final TallatiaFontTextView nameText;
    @NonNull
    public final TallatiaFontTextView captionText;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final TallatiaFontTextView timerText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    public MediaViewerBinding(@NonNull FrameLayout rootLayout
            , @NonNull AppCompatTextView titleView
            , @NonNull AppCompatTextView subtitleView
            , @NonNull ConstraintLayout headerContainer
            , @NonNull FrameLayout fragmentContainer
            , @NonNull TallatiaFontTextView nameText
            , @NonNull TallatiaFontTextView captionText
            , @NonNull TallatiaFontTextView timerText
            , @NonNull AppCompatTextView countText
            , @NonNull ProgressBar progressBar
            , @NonNull RecyclerView recyclerView
            , @NonNull MediaViewerHeaderConstraintLayout headerActions
            , @NonNull AppCompatTextView controlsContainer
            , @NonNull CommentItemBinding controlsInclude
            , @NonNull ThreeTextBinding pagerContainer) {
        this.rootView = rootLayout;
        this.rootLayout = headerContainer;
        this.frameContainer = fragmentContainer;
        this.nameText = nameText;
        this.captionText = captionText;
        this.timerText = timerText;
        this.countText = countText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.headerLayout = headerActions;
        this.footerText = controlsContainer;
        this.controls = controlsInclude;
        this.pager = pagerContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}

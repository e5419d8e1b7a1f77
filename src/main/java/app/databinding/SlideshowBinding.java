/*
 * View binding for a slideshow layout with a ConstraintLayout root and eight child views: a close
 * frame, restart and toggle buttons, continuous, shuffle and settings images, a recycler view and
 * a view flipper. The constructor only stores each view, and getRoot returns the root.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.app.presentation.features.slideshow.ui.SSRecyclerView;
import com.tallatia.tallatia.common.TimerToggleViewFlipper;

public final class SlideshowBinding implements androidx.viewbinding.ViewBinding {


    /**
     * restart and toggle are the two AppCompatImageButton arguments, so they can be swapped
     * without a compile error.
     */
    @NonNull
    public final AppCompatImageButton activitySlideShowRestart;

    @NonNull
    public final AppCompatImageButton activitySlideShowToggleSlideShow;

    /**
     * continuous, settings and shuffle are the three AppCompatImageView arguments, passed in that
     * order, and the compiler cannot tell them apart.
     */
    @NonNull
    public final AppCompatImageView activitySlideShowContinuous;

    @NonNull
    public final AppCompatImageView activitySlideShowShuffle;

    @NonNull
    public final AppCompatImageView activitySlideShowSettings;

    /**
     * The close control is a FrameLayout rather than a button type.
     */
    @NonNull
    public final FrameLayout activitySlideShowCloseButton;

    @NonNull
    public final SSRecyclerView fragmentSsRecyclerView;

    @NonNull
    public final TimerToggleViewFlipper fragmentSsViewAnimator;

    /**
     * Each view is the child of fragment_ss with the id the field is named after; rootView is the
     * layout's root, returned by getRoot().
     */
    public SlideshowBinding(@NonNull ConstraintLayout rootView,
                            @NonNull FrameLayout activitySlideShowCloseButton,
                            @NonNull AppCompatImageView activitySlideShowContinuous,
                            @NonNull AppCompatImageButton activitySlideShowRestart,
                            @NonNull AppCompatImageView activitySlideShowSettings,
                            @NonNull AppCompatImageView activitySlideShowShuffle,
                            @NonNull AppCompatImageButton activitySlideShowToggleSlideShow,
                            @NonNull SSRecyclerView fragmentSsRecyclerView,
                            @NonNull TimerToggleViewFlipper fragmentSsViewAnimator) {
        this.activitySlideShowCloseButton = activitySlideShowCloseButton;
        this.activitySlideShowContinuous = activitySlideShowContinuous;
        this.activitySlideShowRestart = activitySlideShowRestart;
        this.activitySlideShowSettings = activitySlideShowSettings;
        this.activitySlideShowShuffle = activitySlideShowShuffle;
        this.activitySlideShowToggleSlideShow = activitySlideShowToggleSlideShow;
        this.fragmentSsRecyclerView = fragmentSsRecyclerView;
        this.fragmentSsViewAnimator = fragmentSsViewAnimator;
        // Assigned last; since it is private, callers reach it only through getRoot.
        this.rootView = rootView;
    }

    /** The layout's root, kept for {@link #getRoot()}. */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.app.presentation.features.slideshow.ui.SSRecyclerView;
import com.tallatia.tallatia.common.TimerToggleViewFlipper;

/**
 * Plain holder for the slideshow screen's views.
 */
public final class SlideshowBinding implements androidx.viewbinding.ViewBinding {


    @NonNull
    public final AppCompatImageButton buttonOne;

    @NonNull
    public final AppCompatImageButton buttonTwo;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageThree;

    @NonNull
    public final AppCompatImageView imageTwo;

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final SSRecyclerView slideshowRecycler;

    @NonNull
    public final TimerToggleViewFlipper timerFlipper;

    /**
     * rootView is accepted but never stored; rootFrame is a separate child, so callers needing the
     * root must keep their own reference.
     */
    public SlideshowBinding(@NonNull ConstraintLayout rootView,
                            @NonNull FrameLayout rootFrame,
                            @NonNull AppCompatImageView imageOne,
                            @NonNull AppCompatImageButton buttonOne,
                            @NonNull AppCompatImageView imageTwo,
                            @NonNull AppCompatImageView imageThree,
                            @NonNull AppCompatImageButton buttonTwo,
                            @NonNull SSRecyclerView slideshowRecycler,
                            @NonNull TimerToggleViewFlipper timerFlipper) {
        this.rootFrame = rootFrame;
        this.imageOne = imageOne;
        this.buttonOne = buttonOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.buttonTwo = buttonTwo;
        this.slideshowRecycler = slideshowRecycler;
        this.timerFlipper = timerFlipper;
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

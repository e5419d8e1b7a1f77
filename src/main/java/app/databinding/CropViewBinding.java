/*
 * Holds four already-found views of a crop screen for direct access. It performs no lookup or
 * binding itself and only keeps what the caller passes in.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lyft.android.scissors.CropView;

import androidx.viewbinding.ViewBinding;

public final class CropViewBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final CropView cropView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Stores the arguments as given; the caller must supply non-null views from the matching
     * layout.
     */
    public CropViewBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final AppCompatTextView titleText, @NonNull final CropView cropView, @NonNull final AppCompatTextView actionText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.cropView = cropView;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the layout root that holds the other three views.
        return rootLayout;
    }
}

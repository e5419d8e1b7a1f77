/*
 * Plain view binding over a LinearLayout root and two custom font text views. It stores the views
 * it is given and returns the root from getRoot.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final TallatiaFontTextView firstText;

    @NonNull
    public final TallatiaFontTextView secondText;

    public TwoTextBinding(@NonNull LinearLayout rootView, @NonNull TallatiaFontTextView firstText,
            @NonNull TallatiaFontTextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
        // The root field is declared below the constructor, but as a final field it is still
        // assigned exactly once here, before getRoot can be called.
        this.rootView = rootView;
    }

    /** The layout's root, kept for {@link #getRoot()}. */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

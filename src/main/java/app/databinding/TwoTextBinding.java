package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import o5.a_2;

/**
 * Holds the two text views of a linear layout; the root view is taken but not stored, so callers
 * cannot reach it through this binding.
 */
public final class TwoTextBinding implements a_2 {
    @NonNull
    public final TallatiaFontTextView firstText;

    @NonNull
    public final TallatiaFontTextView secondText;

    /**
     * All three views must be non-null; no inflation happens here, the caller passes views it
     * already found.
     */
    public TwoTextBinding(@NonNull LinearLayout rootView, @NonNull TallatiaFontTextView firstText,
            @NonNull TallatiaFontTextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}

package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

/**
 * View holder for a footer holding three text views, with no binding logic. It only keeps the
 * references passed in.
 */
public final class TextFooterBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TallatiaFontTextView firstText;
    @NonNull
    public final TallatiaFontTextView secondText;
    @NonNull
    public final TallatiaFontTextView thirdText;

    public TextFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TallatiaFontTextView firstText, @NonNull TallatiaFontTextView secondText, @NonNull TallatiaFontTextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

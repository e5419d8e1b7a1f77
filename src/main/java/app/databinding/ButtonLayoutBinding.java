package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import o5.a_2;

/**
 * View-binding holder for a button and its message; the root layout is accepted but not stored.
 */
public final class ButtonLayoutBinding implements a_2 {
    @NonNull
    public final TallatiaFontButton actionButton;
    @NonNull
    public final TallatiaFontTextView messageText;

    /**
     * The button is passed before the message text.
     */
    public ButtonLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TallatiaFontButton tallatiaFontButton, @NonNull TallatiaFontTextView tallatiaFontTextView) {
        this.actionButton = tallatiaFontButton;
        this.messageText = tallatiaFontTextView;
    }
}

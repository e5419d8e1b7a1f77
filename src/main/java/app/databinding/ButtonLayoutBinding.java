/*
 * Holds the views of a layout whose ConstraintLayout root contains a button and a message text,
 * all found by the caller beforehand; getRoot hands back that root for adding to a screen.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import androidx.viewbinding.ViewBinding;

public final class ButtonLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TallatiaFontButton actionButton;
    @NonNull
    public final TallatiaFontTextView messageText;

    /**
     * No lookup or null check happens here, so the caller must pass views taken from the same
     * inflated layout; getRoot returns exactly the first argument.
     */
    public ButtonLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TallatiaFontButton tallatiaFontButton, @NonNull TallatiaFontTextView tallatiaFontTextView) {
        this.rootView = constraintLayout;
        this.actionButton = tallatiaFontButton;
        this.messageText = tallatiaFontTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

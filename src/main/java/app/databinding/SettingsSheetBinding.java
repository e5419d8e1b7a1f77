package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

/**
 * Plain view binding for the settings sheet; it holds the views and has no rebind logic.
 */
public final class SettingsSheetBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TallatiaFontButton actionButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TallatiaFontTextView footerText;

    @NonNull
    public final TallatiaFontTextView primaryText;

    @NonNull
    public final TallatiaFontTextView secondaryText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Views are stored exactly as passed, and the argument order differs from the field order: the
     * root, then primary, secondary, button, content layout, toolbar and footer.
     */
    public SettingsSheetBinding(
        @NonNull final ConstraintLayout ConstraintLayout3Bind,
        @NonNull final TallatiaFontTextView TallatiaFontTextView4Bind,
        @NonNull final TallatiaFontTextView TallatiaFontTextView5Bind,
    @NonNull final TallatiaFontButton TallatiaFontButton6Bind,
    @NonNull final LinearLayout LinearLayout7Bind,
    @NonNull final Toolbar Toolbar8Bind,
    @NonNull final TallatiaFontTextView TallatiaFontTextView9Bind) {
        this.rootView = ConstraintLayout3Bind;
        this.primaryText = TallatiaFontTextView4Bind;
        this.secondaryText = TallatiaFontTextView5Bind;
        this.actionButton = TallatiaFontButton6Bind;
        this.contentLayout = LinearLayout7Bind;
        this.toolbar = Toolbar8Bind;
        this.footerText = TallatiaFontTextView9Bind;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

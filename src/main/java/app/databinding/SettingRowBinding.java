package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

/**
 * Plain holder for a settings row with optional arrow, icon and switch views.
 */
public final class SettingRowBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TallatiaFontTextView subtitleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TallatiaFontTextView titleText;

    @NonNull
    public final SwitchCompat toggleSwitch;

    /**
     * Parameter order differs from field order; titleText and subtitleText share a type, so
     * swapping them compiles.
     */
    public SettingRowBinding(@NonNull ConstraintLayout rootView,
                             @NonNull LinearLayout contentLayout,
                             @NonNull AppCompatImageView iconImage,
                             @NonNull ImageView arrowImage,
                             @NonNull TallatiaFontTextView titleText,
                             @NonNull SwitchCompat toggleSwitch,
                             @NonNull TallatiaFontTextView subtitleText) {
        this.rootLayout = rootView;
        this.arrowImage = arrowImage;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toggleSwitch = toggleSwitch;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}

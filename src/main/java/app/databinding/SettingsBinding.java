/*
 * View binding that holds a settings screen's views: the root layout, a toolbar, two
 * label/switch/spinner groups and a volume seek bar. The constructor only stores the references,
 * and getRoot returns the root.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TallatiaFontTextView primaryLabel;
    @NonNull
    public final SwitchCompat primarySwitch;
    @NonNull
    public final AppCompatSpinner primarySpinner;
    @NonNull
    public final TallatiaFontTextView secondaryLabel;
    @NonNull
    public final SwitchCompat secondarySwitch;
    @NonNull
    public final AppCompatSpinner secondarySpinner;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final AppCompatSeekBar volumeSeekBar;

    /**
     * The parameter order differs from the field order (the switch comes before the label), so
     * callers must pass the views in parameter order.
     */
    public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat primarySwitch, @NonNull TallatiaFontTextView primaryLabel, @NonNull AppCompatSeekBar volumeSeekBar, @NonNull AppCompatSpinner primarySpinner, @NonNull SwitchCompat secondarySwitch, @NonNull MaterialToolbar toolbar, @NonNull TallatiaFontTextView secondaryLabel, @NonNull AppCompatSpinner secondarySpinner) {
        this.rootView = rootView;
        this.primarySwitch = primarySwitch;
        this.primaryLabel = primaryLabel;
        this.volumeSeekBar = volumeSeekBar;
        this.primarySpinner = primarySpinner;
        this.secondarySwitch = secondarySwitch;
        this.toolbar = toolbar;
        this.secondaryLabel = secondaryLabel;
        this.secondarySpinner = secondarySpinner;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

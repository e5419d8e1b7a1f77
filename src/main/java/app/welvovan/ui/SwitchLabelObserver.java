/*
 * Updates the branding switch area from view-model values: type 0 sets the divider visibility from
 * a Boolean, and any other type builds the switch text from a brand label.
 */
package app.welvovan.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import util.AppUtils;

public final class SwitchLabelObserver implements Observer {
    public final int type;
    public final WelvoVanFragment fragment;

    public SwitchLabelObserver(WelvoVanFragment welvoVanFragment, int type) {
        this.type = type;
        this.fragment = welvoVanFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Boolean visible = (Boolean) obj;
                WelvoVanFragment welvoVanFragment = this.fragment;
                // A false value sets GONE, not INVISIBLE, so it also frees the divider's space.
                if (visible.booleanValue()) {
                    welvoVanFragment.binding.brandingDivider.setVisibility(View.VISIBLE);
                    return;
                } else {
                    welvoVanFragment.binding.brandingDivider.setVisibility(View.GONE);
                    return;
                }
            default:
                String label = (String) obj;
                WelvoVanFragment welvoVanFragment2 = this.fragment;
                if (AppUtils.isNotBlank(label)) {
                    // The view model's own names are swapped for localized strings; the
                    // defaultName check comes first, so it wins if both names are equal.
                    if (label.equals(welvoVanFragment2.viewModel.defaultName)) {
                        label = welvoVanFragment2.getString(R.string.label_landing_page_tallatia);
                    } else if (label.equals(welvoVanFragment2.viewModel.noBrandingName)) {
                        label = welvoVanFragment2.getString(R.string.label_no_branding);
                    }
                    // For example, a label "Blue" that matches neither name is put unchanged into
                    // the fragment_auto_assigned_switch_text format string.
                    welvoVanFragment2.binding.brandingSwitch.setText(String.format(welvoVanFragment2.getString(R.string.fragment_auto_assigned_switch_text), new Object[]{label}));
                    return;
                }
                // A blank label, such as the empty one BrandSwitchListener sends when the switch
                // is off, gets the default text with no brand in it.
                welvoVanFragment2.binding.brandingSwitch.setText(welvoVanFragment2.getString(R.string.fragment_auto_assigned_switch_text_default));
                return;
        }
    }
}

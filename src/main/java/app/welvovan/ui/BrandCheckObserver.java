/*
 * Applies a view-model value in one of two ways chosen by type: 0 turns the branding switch on,
 * and any other type writes the value into the helper text.
 */
package app.welvovan.ui;

import androidx.lifecycle.Observer;

public final class BrandCheckObserver implements Observer {
    public final int type;
    public final WelvoVanFragment fragment;

    public BrandCheckObserver(WelvoVanFragment welvoVanFragment, int type) {
        this.type = type;
        this.fragment = welvoVanFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                this.fragment.binding.brandingSwitch.setChecked(true);
                // setChecked notifies its listener only on a change, so this direct call runs the
                // listener even when the switch was already on.
                this.fragment.switchListener.onCheckedChanged(this.fragment.binding.brandingSwitch, true);
                return;
            default:
                WelvoVanFragment welvoVanFragment = this.fragment;
                welvoVanFragment.binding.helperText.setText((String) obj);
                return;
        }
    }
}

package app.welvovan.ui;

import android.widget.RadioButton;
import androidx.lifecycle.Observer;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.BrandingObject;

/**
 * Reacts to WelvoVanFragment's brandNameEvent events: the kind 2 branch of the
 * merged FragmentObserver, split out so the observer is typed to the one screen it serves.
 */
public final class WelvoVanBrandNameEventObserver implements Observer {
    public final WelvoVanFragment fragment;

    public WelvoVanBrandNameEventObserver(WelvoVanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        WelvoVanFragment folderFragment = (WelvoVanFragment) fragment;
        String brandId = (String) argument;
        // Exactly one button ends up checked, the one whose tagged branding id matches
        // ignoring case; an id with no match leaves every button unchecked.
        for (int i = 0; i < folderFragment.binding.layoutRadioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) folderFragment.binding.layoutRadioGroup.getChildAt(i);
            // Assumes every child of the group carries a BrandingObject tag; an untagged
            // child throws NullPointerException here.
            if (((BrandingObject) radioButton.getTag(R.id.brand_folder_radio_button_id)).getId().equalsIgnoreCase(brandId)) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }
    }
}

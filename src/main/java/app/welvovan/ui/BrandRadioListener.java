/*
 * Records the brand whose radio button was just checked in the view model and turns off brand
 * inheritance; each button carries its BrandingObject as a tag.
 */
package app.welvovan.ui;

import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.BrandingObject;
import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.WelvoVanViewModel;

public final class BrandRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final WelvoVanFragment fragment;

    public BrandRadioListener(WelvoVanFragment welvoVanFragment) {
        this.fragment = welvoVanFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Every child is cast to AppCompatRadioButton, so the group must hold only those. If no
        // child has checkedId, as when the check is cleared and checkedId is -1, nothing in the
        // view model changes.
        for (int index = 0; index < radioGroup.getChildCount(); index++) {
            AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) radioGroup.getChildAt(index);
            BrandingObject brandingObject = (BrandingObject) appCompatRadioButton.getTag(R.id.brand_folder_radio_button_id);
            if (appCompatRadioButton.getId() != checkedId) {
                continue;
            } else {
                WelvoVanViewModel welvoVanViewModel = this.fragment.viewModel;
                // A button without a tag sets selectedBrand to null and skips the events, but
                // inheritBrand is still cleared below.
                welvoVanViewModel.selectedBrand = brandingObject;
                if (brandingObject != null) {
                    // The built-in "tallatia" and "none" brands have no image, so loading stops. Any
                    // other brand starts loading and pushes its URL and default image.
                    if (brandingObject.getId().equalsIgnoreCase("tallatia") || brandingObject.getId().equalsIgnoreCase("none")) {
                        // The match ignores case, so an id such as "NONE" also stops loading.
                        welvoVanViewModel.loadingEvent.setValue(Boolean.FALSE);
                    } else {
                        welvoVanViewModel.loadingEvent.setValue(Boolean.TRUE);
                        welvoVanViewModel.folderNameEvent.setValue(brandingObject.getUrl());
                        welvoVanViewModel.folderEvent.setValue(brandingObject.getDefaultImage());
                    }
                }
                welvoVanViewModel.inheritBrand = false;
                return;
            }
        }
    }
}

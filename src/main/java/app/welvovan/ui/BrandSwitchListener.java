/*
 * Works out which brand a folder would get from its parent or ancestors when the inherit switch is
 * turned on, and sends a brand id and a display label through the view model. The label goes to
 * brandEvent, which SwitchLabelObserver turns into the switch text; the id goes to brandNameEvent.
 * When the switch is turned off, only an empty label is sent, so the switch shows its default
 * text.
 */
package app.welvovan.ui;

import android.widget.CompoundButton;

import com.tallatia.tallatia.app.data.models.BrandingObject;
import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.WelvoVanViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;
import util.AppUtils;

import java.util.ListIterator;

public final class BrandSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final WelvoVanFragment fragment;

    public BrandSwitchListener(WelvoVanFragment welvoVanFragment) {
        this.fragment = welvoVanFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        WelvoVanViewModel welvoVanViewModel = this.fragment.viewModel;
        welvoVanViewModel.inheritBrand = isChecked;
        // loadingFlag drives the divider visibility in SwitchLabelObserver, so the divider shows
        // only while the switch is on.
        welvoVanViewModel.loadingFlag.setValue(isChecked);
        String label = "";
        if (isChecked) {
            // With no parent folder the mode is the empty label, which matches none of the modes
            // below; unless the folder is shared, no id is sent and the label stays empty.
            String brandingMode = welvoVanViewModel.welvoVan.getParentGroupFolder() != null ? welvoVanViewModel.welvoVan.getParentGroupFolder().getBrandingMode() : label;
            // Shared folders and parents in "tallatia" mode both resolve to the tallatia brand. The id
            // event is sent even if the brand is missing from the cache.
            if (welvoVanViewModel.brandInfo.isSharedFolder(welvoVanViewModel.welvoVan) || brandingMode.equalsIgnoreCase("tallatia")) {
                BrandingObject brandingObject = WelvoVanViewModel.findBrandByName("tallatia", welvoVanViewModel.brandCache.getBrandingObjects());
                if (brandingObject != null) {
                    label = brandingObject.getLabel();
                }
                welvoVanViewModel.brandNameEvent.setValue("tallatia");
            } else {
                if (!brandingMode.equalsIgnoreCase("none")) {
                    if (!brandingMode.equalsIgnoreCase("inherit")) {
                        // A custom parent with a blank id, or with an id not found in the cache,
                        // leaves the label empty and sends no id.
                        if (brandingMode.equalsIgnoreCase("custom") && welvoVanViewModel.welvoVan.getParentGroupFolder() != null) {
                            String brandingObjectId = welvoVanViewModel.welvoVan.getParentGroupFolder().getBrandingObjectId();
                            if (AppUtils.isNotBlank(brandingObjectId)) {
                                BrandingObject brandingObject = WelvoVanViewModel.findBrandByName(brandingObjectId, welvoVanViewModel.brandCache.getBrandingObjects());
                                if (brandingObject != null) {
                                    label = brandingObject.getLabel();
                                    welvoVanViewModel.brandNameEvent.setValue(brandingObject.getId());
                                }
                            }
                        }
                    } else {
                        // defaultName and noBrandingName are the view model's own names;
                        // SwitchLabelObserver swaps either one for a localized string when it
                        // reaches the switch text.
                        String defaultLabel = welvoVanViewModel.defaultName;
                        String ancestorLabel = "";
                        if (welvoVanViewModel.welvoVan.getAncestors() != null && !welvoVanViewModel.welvoVan.getAncestors().isEmpty()) {
                            // Walk the ancestors from the last one back until one defines the branding.
                            ListIterator listIterator = welvoVanViewModel.welvoVan.getAncestors().listIterator(welvoVanViewModel.welvoVan.getAncestors().size());
                            while (true) {
                                if (!listIterator.hasPrevious()) {
                                    break;
                                }
                                // A custom ancestor whose brand is not in the cache does not stop
                                // the walk. For example, ancestors [A: none, B: custom with an
                                // unknown id] skip B and stop at A, giving noBrandingName.
                                Folder2 folder2 = (Folder2) listIterator.previous();
                                if (folder2.getBrandingMode().equalsIgnoreCase("tallatia")) {
                                    // If defaultName is blank, this still counts as undecided, and
                                    // the fallback below sends tallatia.
                                    ancestorLabel = defaultLabel;
                                    break;
                                } else if (folder2.getBrandingMode().equalsIgnoreCase("none")) {
                                    ancestorLabel = welvoVanViewModel.noBrandingName;
                                    break;
                                } else if (folder2.getBrandingMode().equalsIgnoreCase("custom")) {
                                    BrandingObject brandingObject = WelvoVanViewModel.findBrandByName(folder2.getBrandingObjectId(), welvoVanViewModel.brandCache.getBrandingObjects());
                                    if (brandingObject != null) {
                                        ancestorLabel = brandingObject.getLabel();
                                        break;
                                    }
                                }
                            }
                        }
                        // If no ancestor decides the brand, this falls back to tallatia with the
                        // default name. For example, ancestors that are all "inherit" end up here.
                        if (AppUtils.isNotBlank(ancestorLabel)) {
                            label = ancestorLabel;
                            // The id sent is "inherit" rather than the ancestor's brand id; only
                            // the label names the brand.
                            welvoVanViewModel.brandNameEvent.setValue("inherit");
                        } else {
                            welvoVanViewModel.brandNameEvent.setValue("tallatia");
                            label = defaultLabel;
                        }
                    }
                } else {
                    BrandingObject brandingObject = WelvoVanViewModel.findBrandByName("none", welvoVanViewModel.brandCache.getBrandingObjects());
                    if (brandingObject != null) {
                        label = brandingObject.getLabel();
                    }
                    welvoVanViewModel.brandNameEvent.setValue("none");
                }
            }
        }
        // Sent in every case and last, so the switch text follows the id event whenever one was
        // sent.
        welvoVanViewModel.brandEvent.setValue(label);
    }
}

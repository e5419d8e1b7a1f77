/*
 * Handles a loaded BrandingContainer for the view model. It caches the container and publishes its
 * brand list, then publishes a brand name, or an inherit signal, chosen by the branding mode of
 * the view model's welvoVan object. Errors go unchanged to the view model's errors LiveData.
 */
package app.branding;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.BrandingContainer;
import com.tallatia.tallatia.app.data.models.BrandingObject;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.WelvoVanViewModel;

import java.util.ArrayList;

public final class WelvoVanLoadObserver extends ErrorCallback<BrandingContainer> {
    public final WelvoVanViewModel brandViewModel;

    public WelvoVanLoadObserver(WelvoVanViewModel brandViewModel) {
        this.brandViewModel = brandViewModel;
    }

    @Override
    public void onNext(BrandingContainer object) {
        // The container is cached before any event fires, so observers of brandsEvent or
        // brandNameEvent can already read brandCache.
        brandViewModel.brandCache = object;
        ArrayList<BrandingObject> brands = object.getBrandingObjects();
        brandViewModel.brandsEvent.setValue(brands);
        // Modes are compared without case, so "Custom" and "CUSTOM" take the same branch; a mode
        // matching none of the four publishes no name at all.
        if (brandViewModel.welvoVan.getBrandingMode().equalsIgnoreCase("tallatia")) {
            brandViewModel.brandNameEvent.setValue("tallatia");
        } else if (brandViewModel.welvoVan.getBrandingMode()
                .equalsIgnoreCase("none")) {
            brandViewModel.brandNameEvent.setValue("none");
        } else if (brandViewModel.welvoVan.getBrandingMode()
                .equalsIgnoreCase("custom")) {
            // The custom brand's name is the label of the loaded brand the folder points at.
            for (BrandingObject brand : brands) {
                // Every matching brand sets the name, so with duplicate ids the last one in the
                // list wins; with no match no name event is sent.
                if (brand.getId() != null && brand.getId().equals(brandViewModel.welvoVan.getBrandingObjectId())) {
                    brandViewModel.brandNameEvent.setValue(brand.getLabel());
                }
            }
        } else if (brandViewModel.welvoVan.getBrandingMode()
                .equalsIgnoreCase("inherit")) {
            // Inherit mode sends only this signal and no brand name.
            brandViewModel.inheritEvent.setValue(null);
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        brandViewModel.errors.setValue(error);

    }

    @Override
    public void onComplete() {

    }
}

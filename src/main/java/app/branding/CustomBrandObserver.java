/*
 * Reacts to the result of a custom-brand request by updating the view model's LiveData fields.
 * Success and failure both reset flagStates to false; success clears errorEvent, and failure
 * publishes the ErrorResponse to errors.
 */
package app.branding;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.BrandingObject;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.CustomBrandViewModel;

public final class CustomBrandObserver extends ErrorCallback<BrandingObject> {
    public final CustomBrandViewModel customBrandViewModel;

    public CustomBrandObserver(CustomBrandViewModel customBrandViewModel) {
        this.customBrandViewModel = customBrandViewModel;
    }

    @Override
    public void onNext(@NonNull BrandingObject object) {
        // The loaded BrandingObject itself is not used; only the flag reset and the cleared error
        // reach the view model.
        customBrandViewModel.flagStates.setValue(false);
        customBrandViewModel.errorEvent.setValue(null);
    }

    @Override
    public void onError(ErrorResponse error) {
        customBrandViewModel.flagStates.setValue(false);
        customBrandViewModel.errors.setValue(error);
    }

    @Override
    public void onComplete() {

    }
}

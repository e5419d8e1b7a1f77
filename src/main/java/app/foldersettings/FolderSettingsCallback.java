package app.foldersettings;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.BrandingContainer;
import com.tallatia.tallatia.app.presentation.features.mystuff.foldersettings.FolderSettingsViewModel;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

/**
 * Receives the folder owner's branding for the folder settings screen: it is kept on the view
 * model and the screen refreshes; a failure is shown. Either way the busy flag is lowered.
 */
public final class FolderSettingsCallback extends ErrorCallback {

    public final FolderSettingsViewModel viewModel;

    public FolderSettingsCallback(FolderSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(@NonNull Object o) {
        viewModel.ownerFolder = (BrandingContainer) o;
        viewModel.flagStates.post(false);
        viewModel.refreshEvent.post(null);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        viewModel.flagStates.post(false);
        viewModel.errors.post(errorResponse);
    }

    @Override
    public final void onComplete() {
    }
}

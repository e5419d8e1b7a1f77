/*
 * Handles a Folder2 result by copying its details into the view model's specialFoldersInfo. It
 * then fires syncDialogEvent if the user preferences record that the initial intro was shown.
 * Completion and errors do nothing.
 */
package app.home;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfoUtils;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;

public final class HomeViewModelFirstItemCallback extends ErrorCallback {
    public final HomeActivityViewModel viewModel;

    public HomeViewModelFirstItemCallback(HomeActivityViewModel homeActivityViewModel) {
        this.viewModel = homeActivityViewModel;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onSuccess(@NonNull Object obj) {
        // cast object
        Folder2 parcelFolder = (Folder2) obj;
        HomeActivityViewModel homeActivityViewModel = this.viewModel;
        SpecialFoldersInfoUtils.fillFromFolder(homeActivityViewModel.specialFoldersInfo, parcelFolder);
        // only once the initial intro has been shown
        if (homeActivityViewModel.userPreferences.getBoolean("showed_initial_intro", false)) {
            // notify observers of show sync event
            homeActivityViewModel.syncDialogEvent.setValue(null);
        }
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {

    }
}

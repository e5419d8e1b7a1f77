/*
 * Fills the view model's roll lists from a wrap availability result. Available wraps go to
 * knownRolls and unavailable ones to pendingItems. selectedFolders then gets either the known
 * rolls or the integer 3 when there are none, followed by the integer 2 when pending items exist.
 * Errors are published to the view model's errors stream.
 */
package app.rolls.sync;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

import com.tallatia.tallatia.app.data.models.WrapAvailability;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.features.rolls.viewmodels.SyncToRollViewModel;

import util.AppUtils;

public final class SyncToRollSuccessSubscriber extends ErrorCallback {

    public final SyncToRollViewModel viewModel;

    public SyncToRollSuccessSubscriber(SyncToRollViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(Object data) {
        WrapAvailability availability = (WrapAvailability) data;
        SyncToRollViewModel viewModel = this.viewModel;

        viewModel.knownRolls.addAll(availability.getAvailableWraps());
        viewModel.pendingItems.addAll(availability.getUnavailableWraps());

        if (AppUtils.isEmptyList(viewModel.knownRolls)) {
            viewModel.selectedFolders.add(3);
            viewModel.emptyLiveData.setValue(false);
        } else {
            viewModel.selectedFolders.addAll(viewModel.knownRolls);
            viewModel.emptyLiveData.setValue(true);
        }

        if (AppUtils.isNotEmpty(viewModel.pendingItems)) {
            viewModel.selectedFolders.add(2);
        }

        // With exactly one known roll, index 0 holds that roll when selectedFolders started empty,
        // because the known rolls are added before the integer 2, so that roll is selected with an
        // empty string.
        if (viewModel.knownRolls.size() == 1) {
            viewModel.selectRollForSync((Wrap) viewModel.selectedFolders.get(0), "");
        }

        viewModel.navigateEvent.setValue(null);
    }

    @Override
    public void onError(ErrorResponse error) {
        this.viewModel.errors.setValue(error);
    }

    @Override
    public void onComplete() {
    }
}

package app.folder.dialog;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.mystuff.alerts.foldercreate.FolderCreateViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

/**
 * The answer to the create-folder dialog's submit (app/ui/listeners/SwitchClickListener 3): the new
 * folder goes to the dialog's listener (the screen that opened it), then the dialog closes; on an
 * error the dialog stays open and the error is posted. addAnother is the dialog's switch as it was
 * when tapped; nothing reads it.
 */
public final class FolderCreateCallback extends ErrorCallback<Folder2> {

    public final FolderCreateViewModel viewModel;
    public final boolean addAnother;

    public FolderCreateCallback(FolderCreateViewModel viewModel, boolean addAnother) {
        this.viewModel = viewModel;
        this.addAnother = addAnother;
    }

    @Override
    public void onSuccess(@NonNull Folder2 folder) {
        viewModel.flagStates.setValue(false);
        viewModel.getListener().onFolderCreated(folder, false, true);
        viewModel.getFolderCreatedEvent().setValue(null);
    }

    @Override
    public void onError(@NonNull ErrorResponse error) {
        viewModel.flagStates.setValue(false);
        viewModel.errors.setValue(error);
    }
}

package app.folder.dialog;

import android.view.View;

import com.tallatia.tallatia.app.data.models.ItemGroup;

import java.util.List;

import app.callout.SolveDor;
import io.reactivex.observers.DisposableSingleObserver;
import logging.Logger2;

/**
 * Receives the get-started call-outs for naming a new folder (BackgroundTask kind 2) and, when one
 * is due and the dialog still shows its view, points it at the folder name field. The shown
 * call-out becomes the dialog's pendingDialog.
 */
public final class GetStartedSequenceCallback extends DisposableSingleObserver<Object> {

    public final CreateFolderDialog dialog;

    public GetStartedSequenceCallback(CreateFolderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        List<?> callOuts = (List<?>) result;
        if (callOuts.isEmpty() || !dialog.isViewAlive() || dialog.pendingDialog != null) {
            return;
        }
        ItemGroup callOut = (ItemGroup) callOuts.get(0);
        SolveDor.Builder builder = new SolveDor.Builder(dialog.requireContext());
        builder.setAnchorView(dialog.getBinding().nameInput);
        builder.setCallOut(callOut);
        builder.setOnDismissListener(new DismissListener(dialog));
        builder.setOnPopUpWindowViewsClickListeners(new SolveDor.PopupClickListener() {
            @Override
            public void onPrimaryAction() {
                // Same as confirming the call-out's dialog (tag 36): runs its action.
                dialog.onConfirmed(36);
            }

            @Override
            public void onSecondaryAction() {
                dialog.viewModel.dismissCallOut(callOut.getGroupName());
                dialog.pendingDialog.dismiss();
            }

            @Override
            public void onViewClicked(View selectedView) {
                dialog.pendingDialog.dismiss();
            }
        });
        dialog.pendingDialog = builder.build();
        dialog.pendingDialog.show();
    }

    @Override
    public void onError(Throwable e) {
        Logger2.d(e);
    }
}

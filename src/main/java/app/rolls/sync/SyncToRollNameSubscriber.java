/*
 * Builds a readable path for a folder returned by a lookup and publishes it, with the roll name,
 * to the view model's picker. The view model's flag state is cleared first on both success and
 * failure. The path joins the ancestor names and then the folder's own name with " / ", and for a
 * group folder whose permissions do not allow managing it may start with the view model's pending
 * title.
 */
package app.rolls.sync;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

import com.tallatia.tallatia.app.presentation.features.rolls.viewmodels.SyncToRollViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;
import app.permissions.PermissionLetters;

import pairs.StringPair;

import util.AppUtils;

public final class SyncToRollNameSubscriber extends ErrorCallback {

    public final SyncToRollViewModel viewModel;
    public final String rollName;

    public SyncToRollNameSubscriber(SyncToRollViewModel calbeNiaViewModel, String rollName) {
        this.viewModel = calbeNiaViewModel;
        this.rollName = rollName;
    }

    @Override
    public void onNext(Object data) {
        Folder2 responseFolder = (Folder2) data;
        SyncToRollViewModel viewModel = this.viewModel;

        viewModel.flagStates.setValue(false);

        StringBuilder rollPath = new StringBuilder();

        // For group folders the path may start with the pending title
        if (responseFolder.isGroupFolder()) {
            // A root group folder with no ancestors and without manage permission starts with the
            // pending title. Otherwise the last ancestor is taken as the root, and the title is
            // added only if that root is a group-folder root, is not a special folder, and the
            // folder itself lacks manage permission.
            if (AppUtils.isEmptyList(responseFolder.getAncestors())
                    && responseFolder.isRootOfGroupFolder()
                    && !PermissionLetters.canManage(responseFolder.getPermissionOrEmpty())) {
                rollPath.append(viewModel.pendingTitle);
            } else if (responseFolder.getAncestors().size() > 0) {
                Folder2 rootAncestor = responseFolder.getAncestors()
                            .get(responseFolder.getAncestors().size() - 1);

                if (rootAncestor != null
                        && rootAncestor.isGroupFolder()
                        && rootAncestor.isRootOfGroupFolder()
                        && !viewModel.rollSettings.isSpecialFolder(rootAncestor)) {
                    if (!PermissionLetters.canManage(responseFolder.getPermissionOrEmpty())) {
                        rollPath.append(viewModel.pendingTitle);
                    }
                }
            }
        }

        // Example: title "T", ancestors A and B, and name C give "T / A / B / C"; with no title
        // and no ancestors the path is just "C".
        for (int i = 0; i < responseFolder.getAncestors().size(); i++) {
            Folder2 ancestor = responseFolder.getAncestors().get(i);
            // The first name gets no separator unless a title was already added
            if (i == 0 && rollPath.toString().isEmpty()) {
                rollPath.append(ancestor.getName());
            } else {
                rollPath.append(" / ").append(ancestor.getName());
            }

        }

        // The folder name follows a separator unless nothing was added before it.
        if (rollPath.length() > 0) {
            rollPath.append(" / ");
        }
        rollPath.append(responseFolder.getName());

        if (AppUtils.isBlank(this.rollName)) {
            viewModel.pickerLiveData.setValue(
                    new StringPair("", rollPath.toString())
            );
        } else {
            viewModel.pickerLiveData.setValue(
                    new StringPair(this.rollName, rollPath.toString())
            );
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        SyncToRollViewModel viewModel = this.viewModel;
        viewModel.flagStates.setValue(false);

        // Without a roll name the error goes to the errors stream; with one, the picker still gets
        // the name, paired with an empty path.
        if (AppUtils.isBlank(this.rollName)) {
            viewModel.errors.setValue(error);
        } else {
            viewModel.pickerLiveData.setValue(new StringPair(this.rollName, ""));
        }
    }

    @Override
    public void onComplete() {
    }
}

/*
 * Dismissal handler for the pending callout. It always allows dismissal, then clears the view
 * model's canSubmit, unchecks the privacy switch to match, and re-runs every binding expression;
 * getBinding() makes it throw if the view is gone.
 */
package app.folder.dialog;

import app.callout.SolveDor;

public final class DismissListener implements SolveDor.DismissListener {


    public final CreateFolderDialog dialog;

    public DismissListener(CreateFolderDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public boolean canDismiss() {
        return true;
    }

    @Override
    public void onDismiss() {
        dialog.viewModel.canSubmit = false;
        dialog.getBinding().privacySwitch.setChecked(dialog.viewModel.canSubmit);
        dialog.getBinding().invalidateAll();
    }

}

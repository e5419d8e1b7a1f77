/*
 * Dismiss listener tied to one ItemGroup. Before a SolveDor dismisses, it has the owner's
 * presenter show that item and always allows the dismissal. After dismissal it clears the owner's
 * solveDor field and turns highlighting off.
 */
package app.contracts;

import com.tallatia.tallatia.app.data.models.ItemGroup;

import app.callout.SolveDor;

public final class TaskRemoveListener implements SolveDor.DismissListener {
    public final MediaPickerBottomSheet owner;
    public final ItemGroup item;

    public TaskRemoveListener(MediaPickerBottomSheet mediaPickerBottomSheet, ItemGroup itemGroup) {
        this.owner = mediaPickerBottomSheet;
        this.item = itemGroup;
    }

    @Override // app.callout.SolveDor.DismissListener
    public final boolean canDismiss() {
        this.owner.presenter.showItem(this.item);
        return true;
    }

    @Override // app.callout.SolveDor.DismissListener
    public final void onDismiss() {
        MediaPickerBottomSheet mediaPickerBottomSheet = this.owner;
        // Clearing solveDor lets BackKeyListener send back presses to handleBackPress again.
        mediaPickerBottomSheet.solveDor = null;
        mediaPickerBottomSheet.presenter.setHighlighted(false);
    }
}

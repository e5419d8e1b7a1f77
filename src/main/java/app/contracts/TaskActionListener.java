/*
 * Click listener for a SolveDor popup owned by a MediaPickerBottomSheet. The primary action asks
 * the owner's presenter to dismiss the dialog. The secondary action and view clicks have empty
 * bodies, so they do nothing.
 */
package app.contracts;

import android.view.View;

import androidx.annotation.NonNull;

import app.callout.SolveDor;

public final class TaskActionListener implements SolveDor.PopupClickListener {
    public final MediaPickerBottomSheet owner;

    public TaskActionListener(MediaPickerBottomSheet mediaPickerBottomSheet) {
        this.owner = mediaPickerBottomSheet;
    }

    @Override // app.callout.SolveDor.PopupClickListener
    public final void onPrimaryAction() {
        this.owner.presenter.dismissDialog();
    }

    @Override // app.callout.SolveDor.PopupClickListener
    public final void onSecondaryAction() {
    }

    @Override // app.callout.SolveDor.PopupClickListener
    public final void onViewClicked(@NonNull View view) {
    }
}

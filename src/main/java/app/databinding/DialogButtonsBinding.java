/*
 * Declares the view references for a dialog layout with a cancel button, a confirm button and a
 * divider, plus a dialogHandler slot. A concrete subclass supplies setDialogHandler and the
 * binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.cards.FolderListListener;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final View divider;

    public FolderListListener dialogHandler;

    public DialogButtonsBinding(Object _bindingComponent, View _root, AppCompatButton cancelButton, AppCompatButton confirmButton, View divider) {
        // 0 tells ViewDataBinding that there are no observable fields to track.
        super(0, _root, _bindingComponent);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.divider = divider;
    }

    public abstract void setDialogHandler(FolderListListener dialogHandler);
}

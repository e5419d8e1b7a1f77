/*
 * Concrete data binding for a two-button dialog bar with a divider between the buttons. Setting a
 * FolderListListener raises a dirty bit and schedules a rebind. executeBindings then shows the
 * divider only while the handler reports selection mode, and on a full pass attaches the click
 * callbacks. Each button click reaches onClick with a source id that selects which handler method
 * runs, and the handler is read at click time.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.tallatia.tallatia.R;
import app.cards.FolderListListener;

public final class CustomActionToolbarBottomBinding extends DialogButtonsBinding implements ClickListener.ClickHandler {

    /**
     * Bit 0x1 means the dialog handler changed and 0x2 means a full rebind was requested. The
     * starting value of -1 marks every bit dirty until the constructor's invalidateAll replaces it
     * with 0x2.
     */
    public long dirtyFlags = -1L;
    public final ClickListener clickCallbackFirst;
    public final ClickListener clickCallbackSecond;

    public CustomActionToolbarBottomBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private CustomActionToolbarBottomBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[1], (AppCompatButton) bindings[2], (View) bindings[0]);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.divider.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 2 goes on the confirm button and runs onSelectionCleared; id 1 goes on the
        // cancel button and runs onRefresh.
        this.clickCallbackFirst = new ClickListener(this, 2);
        this.clickCallbackSecond = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setDialogHandler(FolderListListener Handler) {
        this.dialogHandler = Handler;
        synchronized (this) {
            // Bit 0x1 falls inside the 0x3 mask, so the next executeBindings recomputes the
            // divider from the new handler.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        // A null handler makes the click a no-op; because the field is read here, a later
        // setDialogHandler takes effect without a rebind.
        switch (sourceId) {
            case 2: {
                FolderListListener dialogHandler = this.dialogHandler;
                if (dialogHandler != null) {
                    dialogHandler.onSelectionCleared();
                }
                break;
            }
            case 1: {
                FolderListListener dialogHandler = this.dialogHandler;
                if (dialogHandler != null) {
                    dialogHandler.onRefresh();
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter running during the bind sets its bit
        // anew and causes another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FolderListListener dialogHandler = this.dialogHandler;
        long handlerDirty = dirtyFlags & 0x3L;
        int dividerVisibility = View.VISIBLE;
        if (handlerDirty != 0L) {
            boolean dialogHandlerIsSelectionMode;
            // With no handler the bar counts as not in selection mode. Example: flags 0x3 with
            // isSelectionMode true keep VISIBLE; false or a null handler gives GONE.
            if (dialogHandler != null) {
                dialogHandlerIsSelectionMode = dialogHandler.isSelectionMode();
            } else {
                dialogHandlerIsSelectionMode = false;
            }
            if (handlerDirty != 0L) {
                dirtyFlags |= dialogHandlerIsSelectionMode ? 0x8L : 0x4L;
            }
            if (!dialogHandlerIsSelectionMode) {
                dividerVisibility = View.GONE;
            }
        }
        if ((0x2L & dirtyFlags) != 0L) {
            this.cancelButton.setOnClickListener(this.clickCallbackSecond);
            this.confirmButton.setOnClickListener(this.clickCallbackFirst);
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            ((LinearLayout) this.divider).setVisibility(dividerVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
}

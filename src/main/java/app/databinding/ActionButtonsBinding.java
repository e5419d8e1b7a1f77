/*
 * Binds a dialog's button bar (a cancel button, a confirm button and a divider) to a
 * FolderListListener. The long dirtyFlags mask records what must be rebound: bit 0 (value 1) is
 * set when the handler changes, and bit 1 (value 2) is set by invalidateAll. executeBindings takes
 * and clears the mask under the object lock, wires the two click callbacks and sets the divider's
 * visibility. Taps come back through onClick with the id each ClickListener was created with, and
 * are passed to whichever handler is set at that moment.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.cards.FolderListListener;
import com.tallatia.tallatia.R;

public final class ActionButtonsBinding extends DialogButtonsBinding implements ClickListener.ClickHandler
{
    /**
     * Pending-rebind bit mask; it holds -1 until the constructor's invalidateAll replaces it with
     * 2.
     */
    public long dirtyFlags;
    /**
     * Created with id 2 and set on the confirm button in executeBindings, so case 2 of onClick
     * handles its taps.
     */
    public final ClickListener callback2;
    /**
     * Created with id 1 and set on the cancel button, so case 1 of onClick handles its taps.
     */
    public final ClickListener callback1;
    
    public ActionButtonsBinding(@NonNull final View root, final DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ActionButtonsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // mapBindings filled 3 slots; slots 1 and 2 are the two buttons, and slot 0 is the view
        // that is later cast to RelativeLayout as the divider.
        super(bindingComponent, root, (AppCompatButton)bindings[1], (AppCompatButton)bindings[2], (View)bindings[0]);
        this.dirtyFlags = -1L;
        // Clearing the tags drops the markers that mapBindings used to find these views.
        this.cancelButton.setTag((Object)null);
        this.confirmButton.setTag((Object)null);
        this.divider.setTag((Object)null);
        // Registers this binding on the root view so it can be looked up from the view later.
        root.setTag(R.id.dataBinding, (Object)this);
        this.callback2 = new ClickListener(this, 2);
        this.callback1 = new ClickListener(this, 1);
        // Marks everything dirty and schedules the first bind.
        this.invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than OR-ing it drops a pending handler bit, but executeBindings
            // tests mask 3, and 2 & 3 != 0, so the divider is still refreshed.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // No observable fields are bound, so field changes never mark anything dirty.
        return false;
    }
    
    @Override
    public final void setDialogHandler(final FolderListListener dialogHandler) {
        this.dialogHandler = dialogHandler;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies listeners of the property id passed, then schedules a rebind so the divider's
        // visibility follows the new handler's selection mode.
        this.notifyPropertyChanged(37);
        this.requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void onClick(final View view, final int n) {
        // A null handler makes the tap a no-op. Id 2 (confirm button) clears the selection and id
        // 1 (cancel button) refreshes.
        switch (n) {
            case 2: {
                final FolderListListener dialogHandler = this.dialogHandler;
                if (dialogHandler != null) {
                    dialogHandler.onSelectionCleared();
                    break;
                }
                break;
            }
            case 1: {
                final FolderListListener dialogHandler2 = this.dialogHandler;
                if (dialogHandler2 != null) {
                    dialogHandler2.onRefresh();
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public final void executeBindings() {
        // The mask is copied and reset under the lock, so bits set while the bind runs are kept
        // for the next pass.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FolderListListener dialogHandler = this.dialogHandler;
        // Bits 0 and 1 both affect the divider.
        final long n = dirtyFlags & 0x3L;
        int visibility = 0;
        if (n != 0L) {
            boolean selectionMode = false;
            if (dialogHandler != null) {
                selectionMode = dialogHandler.isSelectionMode();
            }
            final long n2 = dirtyFlags;
            if ((n2 & 0x3L) != 0x0L) {
                if (selectionMode) {
                    dirtyFlags = (n2 | 0x8L);
                }
                else {
                    dirtyFlags = (n2 | 0x4L);
                }
            }
            // Example: a null handler leaves selectionMode false, so the divider becomes GONE (8);
            // in selection mode it stays VISIBLE (0).
            if (!selectionMode) {
                visibility = 8;
            }
        }
        // Listeners are set only on a full invalidation (bit 1), not when only the handler
        // changes, because onClick reads the handler at tap time.
        if ((0x2L & dirtyFlags) != 0x0L) {
            this.cancelButton.setOnClickListener((View.OnClickListener)this.callback1);
            this.confirmButton.setOnClickListener((View.OnClickListener)this.callback2);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ((RelativeLayout)this.divider).setVisibility(visibility);
        }
    }
}

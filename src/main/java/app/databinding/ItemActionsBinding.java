/*
 * Concrete binding for a row of two text actions that call back into a SkipTutorialOptionsListener
 * with the current ItemGroup. The listener created with id 1 is set on primaryText, and id 1 makes
 * onClick call onSkipCallOut; id 2 on secondaryText leads to onKeepCallOut. The listeners are
 * attached only on the pass that follows invalidateAll, while onClick reads state and item at
 * click time, so later setter calls take effect without touching the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.callout.SkipTutorialOptionsListener;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ItemGroup;

public final class ItemActionsBinding extends ItemStateBinding implements ClickListener.ClickHandler {
    public long dirtyFlags;

    
    @NonNull
    public final AppCompatTextView primaryText;

    
    @NonNull
    public final AppCompatTextView secondaryText;

    public final ClickListener primaryClickListener;

    public final ClickListener secondaryClickListener;

    public ItemActionsBinding(@NonNull final View view, final DataBindingComponent component) {
        // With no id map, mapBindings fills three slots from tags alone: the LinearLayout root and
        // the two text views.
        this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private ItemActionsBinding(final View view, final DataBindingComponent component, final Object[] c) {
        super(0, view, component);
        this.dirtyFlags = -1;
        ((LinearLayout) c[0]).setTag((Object) null);
        (this.primaryText = (AppCompatTextView) c[1]).setTag((Object) null);
        (this.secondaryText = (AppCompatTextView) c[2]).setTag((Object) null);
        view.setTag(R.id.dataBinding, (Object) this);
        // The ids 1 and 2 given here are the values onClick branches on, so changing one means
        // changing the matching case.
        this.primaryClickListener = new ClickListener(this, 1);
        this.secondaryClickListener = new ClickListener(this, 2);
        this.invalidateAll();
    }

    
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit executeBindings acts on; bits 1 and 2, set by setState and
            // setItem, are cleared without touching the views.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object obj) {
        return false;
    }

    
    
    @Override
    public final void setItem(final ItemGroup o) {
        this.item = o;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    
    
    @Override
    public final void setState(final SkipTutorialOptionsListener o) {
        this.state = o;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    
    
    @Override
    public final void onClick(final View view, final int n) {
        // Any id other than 1 or 2 does nothing. A null state also does nothing, while a null item
        // is passed through unchanged.
        if (n != 1) {
            if (n == 2) {
                final SkipTutorialOptionsListener state = this.state;
                final ItemGroup item2 = this.item;
                if (state != null) {
                    state.onKeepCallOut(item2);
                }
            }
        } else {
            final SkipTutorialOptionsListener state2 = this.state;
            final ItemGroup item3 = this.item;
            if (state2 != null) {
                state2.onSkipCallOut(item3);
            }
        }
    }

    
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For example, after setItem alone the flags are 2; since 2 & 4 is 0, the click listeners
        // are not set again.
        final long dirtyFlagsL4 = dirtyFlags & 0x4L;
        if (dirtyFlagsL4 != 0) {
            this.primaryText.setOnClickListener(this.primaryClickListener);
            this.secondaryText.setOnClickListener(this.secondaryClickListener);
        }
    }

    
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0
;        }
    }
}

/*
 * Concrete binding for an organisation-list screen whose content is a Compose view under a
 * toolbar. The public constructor gathers three view slots through mapBindings. The private
 * constructor passes the compose view and toolbar to the superclass, tags the root with this
 * binding and requests a first pass. With no variables bound, the dirty bits only record whether
 * that pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cards.ToolbarState;

import com.tallatia.tallatia.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ListOrgsFragmentBinding extends ComposeToolbarBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        ListOrgsFragmentBinding.sViewsWithIds.put(R.id.fragment_list_orgs_toolbar, 1);
        ListOrgsFragmentBinding.sViewsWithIds.put(R.id.fragment_list_orgs_compose_view, 2);
    }
    public long dirtyFlags;

    public ListOrgsFragmentBinding(@NonNull final View view, final DataBindingComponent component) {
        // Slot 0 is the root ConstraintLayout, and slots 1 and 2 come from sViewsWithIds, giving
        // c[1] the toolbar and c[2] the compose view.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, ListOrgsFragmentBinding.sViewsWithIds));
    }

    private ListOrgsFragmentBinding(final DataBindingComponent component, final View view, final Object[] c) {
        super(component, view, (ComposeView) c[2], (MaterialToolbar) c[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) c[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh; executeBindings only clears it, and hasPendingBindings
            // stays true until then.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object obj) {
        return false;
    }

    
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    
    
    @Override
    public final void setState(final ToolbarState state) {
    }

    
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0
;        }
    }
}

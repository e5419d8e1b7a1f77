/*
 * Concrete binding for a call-out layout with no bound variables. Its dirty bits only record that
 * invalidateAll ran, executeBindings just clears them, and hasPendingBindings reports whether that
 * pass is still owed. The static map ties the anchor view id to slot 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.callouts.ui.CallOutFrameLayout;

public final class CallOutBinding2 extends CallOutBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        CallOutBinding2.sViewsWithIds.put(R.id.anchor_view, 1);
    }
    public long dirtyFlags;

    
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses; any nonzero value keeps hasPendingBindings
            // true until executeBindings clears it.
            dirtyFlags = 1;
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
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0
;        }
    }

    public CallOutBinding2(final Object component, final View view, final CallOutFrameLayout layout) {
        super(component, view, layout);
    }
}

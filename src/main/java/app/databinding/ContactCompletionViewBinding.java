/*
 * Binds the contact-completion layout, which has no data variables. invalidateAll raises a single
 * dirty bit and requests a rebind, and executeBindings only clears the bits, so no view is ever
 * written from data here. The static table maps four view ids to binding slots 1 to 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView;

public final class ContactCompletionViewBinding extends ContactCompletionBinding {
/**
 * Nonzero while a rebind is pending. Every method here that reads or writes it does so while
 * holding this object's monitor.
 */
public long dirtyFlags;
public ContactCompletionViewBinding(Object bindingComponent
, 
            View root, 
            ContactCompletionView contactCompletionView) {
    super(bindingComponent, root, contactCompletionView);
}
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
       sViewsWithIds.put(R.id.contact_completion_text_input_layout, 1);
        sViewsWithIds.put(R.id.contact_completion_view_horizontal_view, 2);
        sViewsWithIds.put(R.id.contact_completion_chip_group, 3);
        sViewsWithIds.put(R.id.contact_completion_input_edit_text, 4);
    }
}

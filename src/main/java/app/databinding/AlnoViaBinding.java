/*
 * Passes a header layout, a title text, a recycler view and a nested header binding straight to
 * RecyclerListBinding, and adds only dirty-flag bookkeeping. Unlike the other bindings here,
 * dirtyFlags starts at 0 and the constructor does not call invalidateAll. So hasPendingBindings
 * stays false until invalidateAll is called, and executeBindings then only clears the flag, since
 * no values are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class AlnoViaBinding extends RecyclerListBinding {

    public static final SparseIntArray viewIdMap;

    /**
     * Defaults to 0, so a new instance has no pending bindings.
     */
    public long dirtyFlags;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.quick_drop_header, 1);
        viewIdMap.put(R.id.fragment_quick_drop_recycler_view, 2);
        viewIdMap.put(R.id.fragment_quick_drop_no_folders_message_text_view, 3);
    }

    public AlnoViaBinding(Object bindingComponent, View root, LinearLayout fragmentAlnoViaHeader, TallatiaFontTextView fragmentAlnoViaTitleText, RecyclerView fragmentAlnoViaRecyclerView, AlnoViaHeaderBinding alnoViaHeader) {
        super(bindingComponent, root, fragmentAlnoViaHeader, fragmentAlnoViaTitleText, fragmentAlnoViaRecyclerView, alnoViaHeader);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Nothing is observed, so field changes are ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}

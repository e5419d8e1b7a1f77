/*
 * Binds the folder-organizing options screen. The only value drawn here is the toolbar title,
 * taken from the name of the folder in the SofOptionsArgs item. Setters record a dirty bit under
 * the lock and request a rebind. executeBindings takes and clears the bits atomically, then sets
 * the title when the item bit or the full-rebind bit is pending.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.sof.SofViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.model.sof.SofOptionsArgs;

/**
 * Self-organizing folder options screen: the toolbar is titled with the folder being organized;
 * the option rows are driven by the fragment.
 */
public final class SofOrganizeBinding extends SofFragmentBinding {

    /** Bits: 0x1 item, 0x2 view model, 0x4 full rebind. */
    public long mDirtyFlags = -1L;

    public SofOrganizeBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Slot 0 is the root ConstraintLayout; the other slots are cast in the order the base
        // class constructor takes them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, null));
    }

    private SofOrganizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3], (LinearLayout) bindings[4], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6], (MaterialToolbar) bindings[7], (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[10]);
        this.contentLayout.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind sets only 0x4 and drops any pending item or view model bits, because
            // 0x4 alone already makes the title redraw.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public void setSofItem(SofOptionsArgs sofOptionsArgs) {
        this.mSofItem = sofOptionsArgs;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setSofViewModel(SofViewModel sofViewModel) {
        this.mSofViewModel = sofViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SofOptionsArgs item = this.mSofItem;
        // 0x5 is the item bit (0x1) together with full rebind (0x4). A new item leaves flags 0x1,
        // and 0x1 & 0x5 = 1, so the toolbar is retitled. A view model change alone leaves 0x2, and
        // 0x2 & 0x5 = 0, so the title stays as it was.
        if ((dirtyFlags & 0x5L) != 0L) {
            Folder2 folder = item != null ? item.getFolder() : null;
            // Without a folder the toolbar keeps no title.
            this.toolbar.setTitle(folder != null ? folder.getName() : null);
        }
    }
}

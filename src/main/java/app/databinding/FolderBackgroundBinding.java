/*
 * Binds the folder cover screen's title to a ViewStyleParams value through a dirty-flag cycle.
 * setViewModel and invalidateAll set a bit and request a rebind, and executeBindings later takes
 * and clears the bits under the lock and applies the enabled state. The constructor maps three
 * views from the root, clears the tags of the first view and the title, registers itself on the
 * root and forces a first full bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.galvedex.ViewStyleParams;
import com.google.android.material.appbar.MaterialToolbar;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

/**
 * Folder cover screen: the title action is enabled according to the style parameters (a missing
 * enabled state leaves it enabled).
 */
public final class FolderBackgroundBinding extends ToolbarTitleBinding {

    /** Bits: 0x1 view model; 0x2 full rebind. */
    public long mDirtyFlags = -1L;

    public FolderBackgroundBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // mapBindings collects 3 views from the layout: index 1 is used as the toolbar and index 2
        // as the title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private FolderBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TallatiaFontTextView) bindings[2], (MaterialToolbar) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: a full rebind replaces any pending view-model bit,
            // and 0x2 alone still passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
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
    public void setViewModel(ViewStyleParams viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the bits inside the lock means a setter that runs during the
            // bind sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ViewStyleParams viewModel = this.mViewModel;
        if ((dirtyFlags & 0x3L) != 0L) {
            Boolean enabled = viewModel != null ? viewModel.getEnabled() : null;
            // Example: a null view model or a null getEnabled gives true, so the title stays
            // enabled; only Boolean.FALSE disables it.
            this.titleText.setEnabled(enabled == null || enabled);
        }
    }
}

/*
 * Concrete ImageDraweeBinding that binds nothing. setModel ignores its argument, field changes
 * report false, and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import app.folders.FolderRowModel;

public final class ImageDraweeBinding2 extends ImageDraweeBinding {

    /**
     * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings stays
     * false until invalidateAll sets bit 2.
     */
    public long mDirtyFlags;

    public ImageDraweeBinding2(Object bindingComponent, View root, ImageDraweeView image) {
       super(bindingComponent, root, image);
    }

    @Override
    public final void setModel(FolderRowModel model) {}

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) { mDirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) { mDirtyFlags = 0L; }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) { if (mDirtyFlags == 0L) return false; }
        return true;
    }
}

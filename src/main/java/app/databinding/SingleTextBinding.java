/*
 * Binds a single text view whose text is always set to null. invalidateAll sets flag 0x2, and any
 * rebind with bit 0x1 or 0x2 set passes null to the text adapter for titleText.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import adapters.BindingAdapters2;

public final class SingleTextBinding extends SingleTextBinding3 {
    /**
     * Starts at zero, and with no setter here only invalidateAll raises a bit.
     */
    public long mDirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            int fieldId,
            Object object
    ) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((mDirtyFlags & 0x3L) != 0) {

            // The value is a constant null, not read from any model, so what the view shows
            // depends on how bindText handles null.
            BindingAdapters2.bindText(titleText, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public SingleTextBinding(
            Object bindingComponent,
            View root,
            AppCompatTextView mboundView0
    ) {
        super(bindingComponent, root, mboundView0);
    }
}

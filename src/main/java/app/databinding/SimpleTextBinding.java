/*
 * Data binding for a layout whose only view is a text view: it tags the views, tracks one
 * full-rebind flag and pushes nothing to the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;

/**
 * Binding with one text view and no variables, so executeBindings() has nothing to push.
 */
public final class SimpleTextBinding extends ViewBindingBase {
    /**
     * Starts at -1 so hasPendingBindings is true from construction; the constructor's
     * invalidateAll then sets it to 2.
     */
    public long dirtyFlags = -1;

    public SimpleTextBinding(@NonNull View view, androidx.databinding.DataBindingComponent object) {
        super(0, view, object);
        // Maps one view, the text view at index 0, and clears its tag once it has been mapped.
        Object[] obj = ViewDataBinding.mapBindings(object, view, 1, null, null);
        ((AppCompatTextView) obj[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observable fields are tracked, so every change is reported as not handled.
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
            // True from construction or invalidateAll until executeBindings has zeroed the flag.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}

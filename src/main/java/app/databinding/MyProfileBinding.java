/*
 * Binds a layout that has no binding expressions. It maps the root, toolbar, compose view and
 * frame layout into a four-slot array and passes the toolbar and compose view to
 * ToolbarComposeBinding. It then tags the root with itself, leaving executeBindings only to clear
 * the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class MyProfileBinding extends ToolbarComposeBinding {
    public static final SparseIntArray IDS = new SparseIntArray();
    /**
     * All bits are set at the start, so a first pass is pending even before invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    static {
        IDS.put(R.id.my_info_toolbar, 1);
        IDS.put(R.id.compose_view, 2);
        IDS.put(R.id.my_profile_frame_layout, 3);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to write, so a pass only clears the pending flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public MyProfileBinding(@NonNull View rootView, DataBindingComponent bindingComponent) {
        // Four slots: index 0 is the root, filled without an id entry, and indices 1 to 3 come
        // from IDS.
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, IDS));
    }

    // Receives the views mapped from the root layout.
    private MyProfileBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView, (ComposeView) bindings[2], (MaterialToolbar) bindings[1]);
        FrameLayout profileFrameLayout = (FrameLayout) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The tag under R.id.dataBinding lets DataBindingUtil find this binding from its root
        // view; invalidateAll then schedules the first pass.
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}

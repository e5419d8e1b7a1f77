package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds the shortcut screen's toolbar and list. There are no variables, so t() only clears the
 * flags.
 */
public final class AppShortcutFragmentBinding extends ToolbarRecyclerBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static  {
        VIEW_ID_MAP.put(R.id.fragment_app_shortcut_toolbar, 1);
        VIEW_ID_MAP.put(R.id.fragment_app_shortcut_recycler_view, 2);
    }

    public AppShortcutFragmentBinding(@NonNull View view, androidx.databinding.c_2 bindingComponent) {
        // Three slots: 0 is the root, and 1 and 2 come from VIEW_ID_MAP.
        Object[] bindings = ViewDataBinding.C(bindingComponent, view, 3, null, VIEW_ID_MAP);
        super(view, (RecyclerView) bindings[2], (MaterialToolbar) bindings[1], bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        A();
    }

    @Override
    public final void t() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void A() {
        synchronized (this) {
            // Bit 1 only marks the binding as pending; t() never reads it.
            this.dirtyFlags = 1L;
        }
        F();
    }

    @Override
    public final boolean y() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}

/*
 * Gives a screen's root ConstraintLayout, toolbar and RecyclerView to the shared
 * ToolbarRecyclerBinding base through data binding's view lookup. The constructor maps the views,
 * passes slot 2 up as the list and slot 1 as the toolbar, tags the root with this binding and
 * calls invalidateAll(), which sets a flag and requests a rebind.
 */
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
 * Binds the shortcut screen's toolbar and list. There are no variables, so executeBindings() only clears the
 * flags.
 */
public final class AppShortcutFragmentBinding extends ToolbarRecyclerBinding {
    /**
     * The constructor's invalidateAll() overwrites this -1 with 1, so the all-bits value is never
     * seen once construction ends.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static  {
        // Values are slots in the array from mapBindings(): 1 for the toolbar, 2 for the list,
        // while slot 0 is the root.
        VIEW_ID_MAP.put(R.id.fragment_app_shortcut_toolbar, 1);
        VIEW_ID_MAP.put(R.id.fragment_app_shortcut_recycler_view, 2);
    }

    public AppShortcutFragmentBinding(@NonNull View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // 3 is the slot count, the root plus the two mapped views; null means there are no
        // included layouts.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_ID_MAP));
    }

    private AppShortcutFragmentBinding(View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(view, (RecyclerView) bindings[2], (MaterialToolbar) bindings[1], bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets data binding find the existing binding for this
        // view instead of making another.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks the binding as pending; executeBindings() never reads it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are watched, so a field change never marks this binding dirty.
        return false;
    }
}

/*
 * Wraps the quick-save screen layout and hands its toolbar, recycler view and progress view to the
 * superclass's fields. Its dirty flags follow the same set, report and reset cycle as the other
 * bindings here, but no view is touched after construction.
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
import folderview2.FolderView;

/**
 * Binds no data: executeBindings() only clears the flags, and setListModel stores its value without marking
 * anything dirty.
 */
public final class QuickSaveScreenBinding extends RecyclerToolbarBinding3 {

    /**
     * The ids fill slots 1 to 4 of the five-slot array from mapBindings; slot 0 is the root
     * ConstraintLayout, whose tag is cleared below.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.fragment_quick_save_screen_toolbar, 1);
        VIEW_ID_MAP.put(R.id.fragment_quick_save_recycler_view, 2);
        VIEW_ID_MAP.put(R.id.fragment_quick_save_progress_view, 3);
        VIEW_ID_MAP.put(R.id.fragment_quick_save_progress_bar_loading, 4);
    }
    // status bit map
    public long mDirtyFlags = -1L;

    public QuickSaveScreenBinding(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }

    // Takes the views mapped once by the public constructor.
    private QuickSaveScreenBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] views) {
        // The order matters: the superclass takes the progress view first, then the recycler view,
        // then the toolbar.
        super(bindingComponent, root
                , (ConstraintLayout) views[3]
                , (RecyclerView) views[2]
                , (MaterialToolbar) views[1]
        );
        ((ConstraintLayout) views[0]).setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the full-rebind bit 0x2, which executeBindings() then clears without touching any view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings(), and again after each
        // invalidateAll().
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setListModel(FolderView listModel) {
        this.listModel = listModel;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}

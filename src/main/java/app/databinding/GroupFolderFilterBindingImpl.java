/*
 * Binds the group-folder filter toolbar layout. It locates the toolbar, three spinners and a frame
 * layout by id and hands them to SpinnerToolbarBinding. It binds no data, so executeBindings only
 * clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class GroupFolderFilterBindingImpl extends SpinnerToolbarBinding  {

    /**
     * Assigns slots 1 to 6 of the 7-slot array that mapBindings fills. Slot 0 is the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.group_folder_editing_selected_filter, 3);
        sViewsWithIds.put(R.id.filter_inviting, 4);
        sViewsWithIds.put(R.id.group_folder_inviting_selected_filter, 5);
        sViewsWithIds.put(R.id.group_folder_invitations_selected_filter, 6);
    }

    public GroupFolderFilterBindingImpl(@androidx.annotation.NonNull View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }
    private GroupFolderFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order given here must match SpinnerToolbarBinding's constructor parameters. For
        // example, slot 4 is the frame layout and slots 3, 6 and 5 are the spinners.
        super(bindingComponent, root
            , (FrameLayout) bindings[4]
            , (AppCompatSpinner) bindings[3]
            , (AppCompatSpinner) bindings[6]
            , (AppCompatSpinner) bindings[5]
            , (MaterialToolbar) bindings[1]
            );
    ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding on the root view under R.id.dataBinding lets code that holds only
        // the root find it again.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag is enough here because the layout has no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a rebind only resets the flags and hasPendingBindings then returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the include-folders screen. The public constructor lets mapBindings collect
 * the layout's views into four slots using the id-to-slot map. The private constructor hands the
 * recycler view and toolbar to the superclass, tags the root with this binding and requests a
 * first pass. No variable is bound, so the dirty bits only track whether that pass is still owed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.trending.viewmodels.IncludeFoldersViewModel;
import com.google.android.material.appbar.MaterialToolbar;

public final class IncludeFoldersFragmentBinding extends FoldersListBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        IncludeFoldersFragmentBinding.sViewsWithIds.put(R.id.fragment_include_folders_toolbar, 1);
        IncludeFoldersFragmentBinding.sViewsWithIds.put(R.id.fragment_include_folders_description_text_view, 2);
        IncludeFoldersFragmentBinding.sViewsWithIds.put(R.id.fragment_include_folders_recycler_view, 3);
    }
    public long dirtyFlags;

    public IncludeFoldersFragmentBinding(@NonNull final View view, final DataBindingComponent component) {
        // There are four slots: 0 is the root ConstraintLayout and 1 to 3 come from sViewsWithIds,
        // so c[1] is the toolbar and c[3] the recycler view.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, IncludeFoldersFragmentBinding.sViewsWithIds));
    }

    private IncludeFoldersFragmentBinding(final DataBindingComponent component, final View view, final Object[] c) {
        super(component, view, (RecyclerView) c[3], (MaterialToolbar) c[1]);
        // A value of -1 sets every bit; the invalidateAll call at the end of the constructor
        // replaces it with 2.
        this.dirtyFlags = -1;
        ((ConstraintLayout) c[0]).setTag((Object) null);
        // Storing the binding under R.id.dataBinding lets it be found again from the root view.
        view.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object obj) {
        return false;
    }

    
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    
    
    @Override
    public final void setViewModel(final IncludeFoldersViewModel viewModel) {
    }

    
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0
;        }
    }
}

/*
 * Binds the GalleNex fragment layout. The public constructor maps eight views out of the root,
 * passes seven of them to the parent binding and attaches this binding to the root. The only
 * binding work is a one-time click listener on the empty-state text; a click asks the current view
 * model to load user preferences. Setting the view model raises a dirty bit and notifies
 * observers, but no view reads that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ClickCallback;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentGalleNexBinding extends GalleNexBinding2 implements ClickCallback.ClickListener {
    public final ClickCallback galleNexClickListener;
    public long dirtyFlags;
    public FragmentGalleNexBinding(@NonNull View root, DataBindingComponent bindingComponent
    ) {
        // The slot count of 8 is the highest mapped index, 7, plus one. Slot 7 is mapped but never
        // handed to the parent.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentGalleNexBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (MaterialToolbar) bindings[6], (ConstraintLayout) bindings[3],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], (RecyclerView) bindings[5],
                (SwipeRefreshLayout) bindings[2], (ConstraintLayout) bindings[0]);
        // Starts with every bit set, but invalidateAll at the end of the constructor replaces the
        // value with 0x2 alone.
        dirtyFlags = -1L;
    this.emptyText.setTag(null);
        this.listRoot.setTag(null);
        // Lets the data binding library find this binding from its root view.
        root.setTag(R.id.dataBinding, this);
        galleNexClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setViewModel(GalleNexViewModel viewModel) {
        // Bit 0x1 only records the change and executeBindings never tests it. No rebind is needed
        // here because onClick reads mViewModel at the moment of the click.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so the listener is attached on the first pass after
        // construction or after a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.emptyText.setOnClickListener(galleNexClickListener);
        }
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // sourceId is not checked because there is only one callback. With a null view model the
        // click does nothing.
        GalleNexViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.loadUserPreferences();
        }
    }
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
       sViewsWithIds.put(R.id.fragment_suggestions_swipe_layout, 2);
        sViewsWithIds.put(R.id.fragment_suggestions_empty_layout, 3);
        sViewsWithIds.put(R.id.fragment_suggestions_empty_view, 4);
        sViewsWithIds.put(R.id.fragment_suggestions_recycler_view, 5);
        sViewsWithIds.put(R.id.fragment_my_feed_toolbar, 6);
        sViewsWithIds.put(R.id.fragment_bubbling_up_frame_layout, 7);
    }
}

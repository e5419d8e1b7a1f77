/*
 * Binds a sync-to-roll screen to a SyncToRollViewModel, with a two-way checkbox. executeBindings
 * writes the subtitle, an HTML string resource formatted with the count of known rolls, and writes
 * the checkbox state from includeSubfolders. The InverseBindingListener writes the user's checkbox
 * changes back into the view model. Bit 1 means the view model changed and bit 2 means a full
 * refresh.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.rolls.viewmodels.SyncToRollViewModel;
import com.google.android.material.appbar.MaterialToolbar;

public final class SyncToRollBinding5 extends SyncToRollBindingBase {

    /**
     * Id-only views go in slots 3 to 10. Slots 0 to 2 are the tagged root, subtitle and checkbox.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final AppCompatCheckBox mboundView2;
    /**
     * Copies the box's state straight into the view model field when the user toggles it. With no
     * view model the change is dropped, and no rebind is requested.
     */
    public final InverseBindingListener mboundView2androidChecked = new InverseBindingListener() {
        @Override // androidx.databinding.InverseBindingListener
        public final void onChange() {
            boolean isChecked = SyncToRollBinding5.this.mboundView2.isChecked();
            SyncToRollViewModel syncToRollViewModel = SyncToRollBinding5.this.viewModel;
            if (syncToRollViewModel != null) {
                syncToRollViewModel.includeSubfolders = isChecked;
            }
        }
    };
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.top_barrier, 4);
        sViewsWithIds.put(R.id.header_background_view, 5);
        sViewsWithIds.put(R.id.header_view, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.bottom_footer, 9);
        sViewsWithIds.put(R.id.content_info, 10);
    }

    public SyncToRollBinding5(@NonNull View root, DataBindingComponent bindingComponent) {
        // 11 slots and no included layouts.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private SyncToRollBinding5(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[1], (ProgressBar) bindings[7], (RecyclerView) bindings[8], (MaterialToolbar) bindings[3]);
        // Overwritten by invalidateAll() at the end of the constructor, which leaves only bit 2.
        this.mDirtyFlags = -1L;
        this.subtitleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The checkbox in slot 2 is not a superclass field, so this class keeps its own reference
        // to it.
        this.mboundView2 = (AppCompatCheckBox) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit: it is tested on its own for the listener and inside
            // mask 3 for the content.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // app.databinding.SyncToRollBindingBase
    public final void setViewModel(SyncToRollViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        boolean includeSubfolders;
        Spanned fromHtml;
        // Stays 0 when there is no view model, so the subtitle is still formatted, with a count of
        // 0.
        int knownRollCount = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SyncToRollViewModel viewModel = this.viewModel;
        // Mask 3 matches a view-model change (bit 1) or a full refresh (bit 2).
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                includeSubfolders = viewModel.includeSubfolders;
                knownRollCount = viewModel.knownRolls.size();
            } else {
                includeSubfolders = false;
            }
            // The count is formatted into the string resource first, and the result is then parsed
            // as HTML into a Spanned.
            fromHtml = Html.fromHtml(this.subtitleText.getResources().getString(R.string.label_sync_to_roll_select_a_roll_info, Integer.valueOf(knownRollCount)));
        } else {
            includeSubfolders = false;
            fromHtml = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, fromHtml);
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, includeSubfolders);
        }
        // Runs only on a full refresh. It passes no checked-change listener of its own, only the
        // inverse listener that writes back to the view model.
        if ((dirtyFlags & 2) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.mboundView2, null, this.mboundView2androidChecked);
        }
    }
}

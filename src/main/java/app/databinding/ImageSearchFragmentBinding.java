/*
 * Binds the image search screen. It maps the header, search field, result list, empty-results text
 * and two spinners, but its only bound behaviour is the search button's click, which calls
 * submitSearch on the current view model. Bit 1 records a new view model and bit 2 a full refresh.
 * executeBindings attaches the click listener only on a full refresh, since the click reads the
 * view model at the moment it happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;

import callback.ClickCallback;

public final class ImageSearchFragmentBinding extends ImageSearchBinding implements ClickCallback.ClickListener {
    public static final SparseIntArray viewIdMap;
    public final ClickCallback clickCallback;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.fragment_image_search_header, 2);
        sparseIntArray.put(R.id.fragment_image_search_edit_text, 3);
        sparseIntArray.put(R.id.fragment_image_search_recycler_view, 4);
        sparseIntArray.put(R.id.fragment_image_search_no_results_text_view, 5);
        sparseIntArray.put(R.id.fragment_image_search_spinner, 6);
        sparseIntArray.put(R.id.fragment_image_search_load_more_spinner, 7);
    }

    public ImageSearchFragmentBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 8, null, viewIdMap));
    }

    private ImageSearchFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (AppCompatButton) bindings[1], (TallatiaFontEditText) bindings[3], (ProgressBar) bindings[7], (AppCompatTextView) bindings[5], (RecyclerView) bindings[4], (ProgressBar) bindings[6]);
        this.mDirtyFlags = -1L;
        // Only the search button and the root carry binding tags, so only those two need clearing.
        this.searchButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone triggers the listener setup, which is the only work executeBindings
            // does.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void setViewModel(ImageSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void onClick(View callbackView, int callbackId) {
        ImageSearchViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submitSearch();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Setting the view model (bit 1) changes no view on its own; the listener uses the new
        // model on the next tap.
        if ((dirtyFlags & 2L) != 0) {
            this.searchButton.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}

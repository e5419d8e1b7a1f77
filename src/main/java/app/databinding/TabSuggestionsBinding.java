/*
 * Binds the suggestions tab so that a tap on its root layout calls the listener's
 * onSuggestionsTabClicked. The click listener is attached once, on the full-rebind pass, and it
 * reads the current listener at tap time. Replacing the listener therefore needs no rebind of the
 * view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import callbacks.SuggestionsTabListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsTabConstraintLayout;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

/**
 * Suggestions tab: a tap anywhere on the tab is reported to the listener.
 */
public final class TabSuggestionsBinding extends SuggestionsTabBinding implements ClickListener.ClickHandler {

    /** Bits: 0x1 listener; 0x2 full rebind. */
    public long mDirtyFlags = -1L;

    /**
     * Routes clicks to this binding's onClick with source id 1.
     */
    public final ClickListener mCallback1;

    public TabSuggestionsBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Four slots: the root layout at slot 0, then the text view and two image views at slots 1
        // to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private TabSuggestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SuggestionsTabConstraintLayout) bindings[0], (TallatiaFontTextView) bindings[1],
                (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3]);
        this.suggestionsTab.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public void setViewModel(SuggestionsTabListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding are also told that the property with id 56 changed.
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only the full-rebind bit (0x2) attaches the click listener; a listener change (0x1)
        // alone leaves the view untouched.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.suggestionsTab.setOnClickListener(mCallback1);
        }
    }

    @Override
    public void onClick(View view, int sourceId) {
        SuggestionsTabListener listener = this.mViewModel;
        // A tap before any listener is set, or after it is set to null, does nothing.
        if (sourceId == 1 && listener != null) {
            listener.onSuggestionsTabClicked();
        }
    }
}

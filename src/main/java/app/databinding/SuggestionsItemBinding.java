/*
 * Binds a suggestion row with a container, an action button and a progress bar. Three dirty bits
 * drive executeBindings: 0x1 comes from setViewModel, 0x2 from setSuggestionItemViewModel and 0x4
 * from invalidateAll. Bits 0x2 and 0x4 recompute the three visibilities from the item's SyncFlags,
 * and 0x4 alone attaches the click listeners, which route taps through onClick to the view model.
 * The flags are copied and cleared under the object's lock before any view is touched.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.cards.SuggestionsState;
import app.folder.items.ItemHolder;
import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SyncFlags;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;

public final class SuggestionsItemBinding extends SuggestionsBinding3 implements ClickListener.ClickHandler {

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1;

    public SuggestionsItemBinding(
            @NonNull View root,
            DataBindingComponent bindingComponent
    ) {
        // The layout's views are mapped once and handed to the main constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private SuggestionsItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot 0 is the root, and slots 3, 1 and 2 go to the superclass as frame, button and
        // progress bar.
        super(bindingComponent, root, (FrameLayout) bindings[3], (AppCompatButton) bindings[1], (ProgressBar) bindings[2]);
        ConstraintLayout Recycler_Adapter_getContext = (ConstraintLayout) bindings[0];
        Recycler_Adapter_getContext.setTag(null);
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Both callbacks are built before invalidateAll so they exist when the first
        // executeBindings attaches them.
        mCallback1 = new ClickListener(this,1);
        mCallback2 = new ClickListener(this,2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            int fieldId,
            Object object
    ) {
        return false;
    }

    @Override
    public final void setViewModel(SuggestionsViewModel ViewModel) {
        // Bit 0x1 lies outside both masks that executeBindings tests, so a new view model changes
        // no view; onClick reads the field at tap time.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void setSuggestionItemViewModel(ItemHolder SuggestionItemViewModel) {
        this.suggestionItemViewModel = SuggestionItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemHolder SuggestionItemViewModel = this.suggestionItemViewModel;
        // Nonzero after a new item or after invalidateAll.
        long dirtyItem = mDirtyFlags & 0x6L;
        int containerVisibility = 0;
        int actionButtonVisibility;
        int progressBarVisibility;
        if (dirtyItem != 0) {
            boolean ViewModelIsEnabled;
            boolean showActionButton;
            boolean showContainer;
            if (SuggestionItemViewModel != null) {
                // data is read without a null check, so a non-null item must carry non-null
                // SyncFlags.
                SyncFlags syncFlags = SuggestionItemViewModel.data;
                ViewModelIsEnabled = syncFlags.isEnabled;
                // Example: isEnabled false, count 3 and isHidden true make the container and the
                // button VISIBLE and the progress bar GONE. With isEnabled true, only the progress
                // bar shows, whatever count and isHidden hold.
                showContainer = !ViewModelIsEnabled && syncFlags.count > 0;
                showActionButton = !ViewModelIsEnabled && syncFlags.isHidden;
            } else {
                // With no item all three booleans are false, so all three views end up GONE.
                ViewModelIsEnabled = false;
                showActionButton = false;
                showContainer = false;
            }
            if (showContainer) {
                mDirtyFlags |= 0x100L;
            } else {
                mDirtyFlags |= 0x80L;
            }
            if (ViewModelIsEnabled) {
                mDirtyFlags |= 0x40L;
            } else {
                mDirtyFlags |= 0x20L;
            }
            if (showActionButton) {
                mDirtyFlags |= 0x10L;
            } else {
                mDirtyFlags |= 0x8L;
            }
            containerVisibility = showContainer
                    ? View.VISIBLE
                    : View.GONE;
            actionButtonVisibility = showActionButton
                    ? View.VISIBLE
                    : View.GONE;
            progressBarVisibility = ViewModelIsEnabled
                    ? View.VISIBLE
                    : View.GONE;
        } else {
            // These zeros are never applied, since the visibility block below tests the same 0x6
            // mask.
            actionButtonVisibility = 0;
            progressBarVisibility = 0;
        }

        if ((mDirtyFlags & 0x4) != 0) {

            // The container gets callback 2 (dismiss) and the action button gets callback 1 (load
            // suggestions).
            this.container.setOnClickListener(mCallback2);
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((mDirtyFlags & 0x6L) != 0) {

            this.container.setVisibility(containerVisibility);
            this.actionButton.setVisibility(actionButtonVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public final ClickListener mCallback1;
    public final ClickListener mCallback2;

    @Override
    public final void onClick(View view, int callbackId) {
        switch (callbackId) {
            case 1 : {
                // The field is typed SuggestionsState and cast back; setViewModel only stores a
                // SuggestionsViewModel, so the cast holds for values set through it.
                SuggestionsState ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ((SuggestionsViewModel) ViewModel).suggestionsState.loadSuggestions();
                }
                break;
            }
            case 2 : {
                SuggestionsState ViewModel1 = this.viewModel;
                if (ViewModel1 != null) {
                    ((SuggestionsViewModel) ViewModel1).dismissEvent.setValue(null);
                }
                break;
            }
        }
    }
}

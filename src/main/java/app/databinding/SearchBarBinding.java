/*
 * Binds a search bar with a back button, a clear button and an input field. The constructor maps
 * five views, two of them by id through VIEW_IDS, keeps the back button itself, registers on the
 * root and calls invalidateAll. The 0x2 flag that invalidateAll sets makes the first
 * executeBindings attach the two click listeners. Taps come back through onClick by callback id
 * and go to the current StateListener; for the back button, the call chosen depends on whether the
 * input is empty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import callback.ClickListener;
import com.tallatia.tallatia.R;
import listeners2.StateListener;

public final class SearchBarBinding extends SearchInputBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.search_open_view, 3);
        VIEW_IDS.put(R.id.search_input_text, 4);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x2.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final AppCompatImageView mBackButton;

    public SearchBarBinding(
            @NonNull View root,
            DataBindingComponent bindingComponent
    ) {
        // The layout's views are mapped once and handed to the main constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private SearchBarBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot 0 is the frame root and slot 2 is the back button kept here. Slots 1, 4 and 3 go to
        // the superclass as image view, edit text and frame.
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatEditText) bindings[4], (FrameLayout) bindings[3]);
        FrameLayout Reactions_getRoot = (FrameLayout) bindings[0];
        Reactions_getRoot.setTag(null);
        this.mBackButton = (AppCompatImageView) bindings[2];
        this.mBackButton.setTag(null);
        this.clearButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Both callbacks are built before invalidateAll so they exist when the first
        // executeBindings attaches them.
        mInputCallback = new ClickListener(this,2);
        mOpenCallback = new ClickListener(this,1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2;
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
    public final void setViewModel(StateListener ViewModel) {
        // Sets 0x1, which executeBindings never tests, so a new listener causes no view update;
        // onClick reads the field at tap time.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((mDirtyFlags & 0x2L) != 0) {

            // Traced through onClick: the back button's callback 2 checks the query, and the clear
            // button's callback 1 calls onClear.
            this.mBackButton.setOnClickListener(mInputCallback);
            this.clearButton.setOnClickListener(mOpenCallback);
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

    public final ClickListener mInputCallback;
    public final ClickListener mOpenCallback;

    @Override
    public final void onClick(View view, int callbackId) {
        switch (callbackId) {
            case 1 : {
                StateListener ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.onClear();
                }
                break;
            }
            case 2 : {
                StateListener ViewModel = this.viewModel;
                // Each check stops quietly on null: with no edit text or no text there is no call,
                // and a null listener skips both branches.
                AppCompatEditText editText = this.searchEditText;
                if (editText != null) {
                    editText.getText();
                    if (editText.getText() != null) {
                        editText.getText().toString();
                        if (editText.getText().toString() != null) {
                            // An empty query closes the search, otherwise the query is cleared.
                            if (editText.getText().toString().isEmpty()) {
                                if (ViewModel != null) {
                                    ViewModel.onRefresh();
                                }
                            } else if (ViewModel != null) {
                                ViewModel.onReset();
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}

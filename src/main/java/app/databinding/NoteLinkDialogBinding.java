/*
 * Binds a note link dialog layout to a NoteInsertViewModel. setViewModel stores the model, sets
 * bit 0x1 and requests a rebind. executeBindings then copies and clears mDirtyFlags under the
 * lock, shows the link input layout only in one model state and copies the note title into the
 * link edit text. On a full bind it also wires the save and discard buttons. Taps come back
 * through onClick and go to the model's save or discard event, and they have no effect while the
 * model is null. The constructor maps the views first and ends with invalidateAll to schedule the
 * first full bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.note.NoteInsertViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters2;
import callback.ClickListener;

public final class NoteLinkDialogBinding extends NoteLinkDialogBindingBase implements ClickListener.ClickHandler {

    /**
     * Slots 5 to 7 of the eight-entry bindings array come from these ids; the toolbar, for
     * example, lands in slot 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_note_link_toolbar, 5);
        sViewsWithIds.put(R.id.dialog_link_title_edit_text, 6);
        sViewsWithIds.put(R.id.dialog_type_url_text_input_layout, 7);
    }

    /**
     * Starts at -1 so every bit is set until invalidateAll() resets it; bit 0x1 is the viewModel and bit 0x2
     * is the initial full bind.
     */
    public long mDirtyFlags = -1L;

    public final ClickListener mCallback2;

    public final ClickListener mCallback1;

    public NoteLinkDialogBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private NoteLinkDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TallatiaFontEditText) bindings[6], (TextInputLayout) bindings[1], (AppCompatTextView) bindings[3], (RelativeLayout) bindings[0], (AppCompatTextView) bindings[4], (MaterialToolbar) bindings[5], (TallatiaFontEditText) bindings[2], (TextInputLayout) bindings[7]);
        this.linkInputLayout.setTag(null);
        this.saveButton.setTag(null);
        this.rootLayout.setTag(null);
        this.discardButton.setTag(null);
        this.linkEditText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // executeBindings attaches mCallback1 to saveButton and mCallback2 to discardButton, so
        // onClick receives 1 for save and 2 for discard.
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, but 0x2 still passes the 0x3 test, so the model is
                // reread and the listeners are set.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Always false, so a change inside the same model reaches the views only after
        // setViewModel or invalidateAll.
        return false;
    }

    @Override
    public final void setViewModel(NoteInsertViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings() recompute the visibility and text that come from the
            // model.
            mDirtyFlags |= 0x1L;
        }
        // 56: id of the viewModel variable
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        switch (sourceId) {
            // A discard tap writes null into the model's discard event, and a save tap (case 1)
            // does the same with the save event. Both are skipped while the model is null.
            case 2: {
                // localize variables for thread safety
                NoteInsertViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.getDiscardEvent().setValue(null);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                NoteInsertViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.getSaveEvent().setValue(null);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Clearing under the lock keeps flags raised by another thread during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // localize variables for thread safety
        NoteInsertViewModel viewModel = this.viewModel;
        long viewModelDirtyFlags = dirtyFlags & 0x3L;
        // Starts VISIBLE and is switched to GONE below only when the model state says not to show
        // the field.
        int linkInputLayoutVisibility = View.VISIBLE;
        String viewModelNoteTitle = null;
        if (viewModelDirtyFlags != 0L) {
            boolean showLinkInputLayout;
            // Example: hasChanges true with empty content (length 0) shows the field, while
            // content "abc" or hasChanges false hides it. getNoteContent must not return null, or
            // length() throws.
            if (viewModel != null) {
                // visible only while there are changes and the content is still empty
                showLinkInputLayout = viewModel.getHasChanges() && viewModel.getNoteContent().length() <= 0;
                viewModelNoteTitle = viewModel.getNoteTitle();
            } else {
                // Without a model the field is hidden and the edit text receives null.
                viewModelNoteTitle = null;
                showLinkInputLayout = false;
            }
            if (viewModelDirtyFlags != 0L) {
                // Bits 0x4 and 0x8 only record the chosen branch in the local copy; mDirtyFlags is
                // untouched.
                dirtyFlags |= showLinkInputLayout ? 0x8L : 0x4L;
            }
            if (!showLinkInputLayout) {
                linkInputLayoutVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            this.linkInputLayout.setVisibility(linkInputLayoutVisibility);
            BindingAdapters2.setText(this.linkEditText, viewModelNoteTitle);
        }
        // Listeners are attached only on a full bind. They read this.viewModel at tap time, so a
        // later model needs no rewiring.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.saveButton.setOnClickListener(mCallback1);
            this.discardButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Binds the delete-organization screen. The constructor maps the views, creates one click handler
 * and forces a full rebind. executeBindings attaches that handler to the delete button and decides
 * from the password field's text and the checkbox, as they stand at that moment, whether the
 * button is enabled. A click passes the current text and checkbox state to the view model's
 * deleteOrganization, so a click has an effect only after setViewModel has supplied a view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.organization.delete.DeleteOrganizationViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class DeleteOrganizationBinding2 extends DeleteOrganizationBinding implements ClickListener.ClickHandler {

    /**
     * Slots 0 and 1 are not listed, because the root layout and the delete button come from their
     * binding tags. The eight views here fill slots 2 to 9 of the 10-entry array.
     */
    public static final SparseIntArray ID_TO_INDEX = new SparseIntArray();
    public final ClickListener clickCallback;
    /**
     * 0x1 marks a new view model and 0x2 a full rebind. 0x4 and 0x8 appear only in
     * executeBindings' local copy, where they record which branch decided the enabled state.
     */
    public long dirtyFlags = -1L;

    static {
        ID_TO_INDEX.put(R.id.toolbar, 2);
        ID_TO_INDEX.put(R.id.warning_icon, 3);
        ID_TO_INDEX.put(R.id.title, 4);
        ID_TO_INDEX.put(R.id.description, 5);
        ID_TO_INDEX.put(R.id.password_edit_text_header, 6);
        ID_TO_INDEX.put(R.id.password, 7);
        ID_TO_INDEX.put(R.id.password_checkbox, 8);
        ID_TO_INDEX.put(R.id.delete_button_barrier, 9);
    }

    public DeleteOrganizationBinding2(@NonNull View root, DataBindingComponent bindingComponent) {
        // Views are looked up once and handed to the constructor below.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, ID_TO_INDEX));
    }

    private DeleteOrganizationBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialButton) bindings[1],
                (AppCompatEditText) bindings[7],
                (AppCompatCheckBox) bindings[8],
                (AppCompatTextView) bindings[6],
                (MaterialToolbar) bindings[2]
        );
        // Binding tags on the tag-mapped views are cleared, then the root is tagged with this
        // binding so it can be retrieved from the root view later.
        this.deleteButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
    public final void setViewModel(DeleteOrganizationViewModel viewModel) {
        // Setting the view model leaves the button state alone, because executeBindings acts only
        // on 0x2. onClick reads viewModel when the click happens.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read only on a full rebind. For example, text "abc" gives true and an empty field gives
        // false.
        boolean hasPassword = false;
        if ((dirtyFlags & 0x2L) != 0) {
            hasPassword = !this.nameEditText.getText().toString().isEmpty();
        }
        // Delete is enabled once text is typed, otherwise it follows the checkbox.
        boolean deleteEnabled = false;
        // Traced: text "abc" sets 0x8, so deleteEnabled is true whatever the checkbox says. Empty
        // text sets 0x4, so deleteEnabled equals checkBox.isChecked() at this moment. Without 0x2
        // neither bit is set, and the button is left untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            if (hasPassword) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            deleteEnabled = true;
        } else {
            if ((dirtyFlags & 0x4L) != 0) {
                deleteEnabled = this.checkBox.isChecked();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.deleteButton.setOnClickListener(this.clickCallback);
            this.deleteButton.setEnabled(deleteEnabled);
        }
    }

    @Override
    public final void onClick(View view, int viewId) {
        // Nothing happens when the view model, checkbox, edit text or its text is null. Otherwise
        // the text as typed and the checkbox state are passed on.
        DeleteOrganizationViewModel currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            CompoundButton compoundButtonCheckBoxIsChecked = this.checkBox;
            if (compoundButtonCheckBoxIsChecked != null) {
                compoundButtonCheckBoxIsChecked.isChecked();
                AppCompatEditText appCompatEditTextNameEditText = this.nameEditText;
                if (appCompatEditTextNameEditText != null) {
                    appCompatEditTextNameEditText.getText();
                    if (appCompatEditTextNameEditText.getText() != null) {
                        appCompatEditTextNameEditText.getText().toString();
                        boolean booleanValue = compoundButtonCheckBoxIsChecked.isChecked();
                        currentViewModel.deleteOrganization(appCompatEditTextNameEditText.getText().toString(), booleanValue);
                    }
                }
            }
        }
    }
}

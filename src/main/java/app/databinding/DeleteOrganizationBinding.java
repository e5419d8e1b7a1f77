/*
 * Declares the binding for the delete-organization screen. It holds the screen's five views and a
 * view model variable. A subclass must supply setViewModel, and inflate builds the binding from
 * fragment_delete_organization through DataBindingUtil.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.organization.delete.DeleteOrganizationViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class DeleteOrganizationBinding extends ViewDataBinding {
public static final int STABLE_FLAGS = 0;
/**
 * Holds the view model the subclass receives through setViewModel. This class itself never reads
 * it.
 */
public DeleteOrganizationViewModel viewModel;
@androidx.annotation.NonNull
public final MaterialButton deleteButton;
@androidx.annotation.NonNull
public final AppCompatEditText nameEditText;
@androidx.annotation.NonNull
public final AppCompatCheckBox checkBox;
@androidx.annotation.NonNull
public final AppCompatTextView titleText;
@androidx.annotation.NonNull
public final MaterialToolbar toolbar;

    public DeleteOrganizationBinding(Object bindingComponent, View view, MaterialButton deleteButton, AppCompatEditText nameEditText, AppCompatCheckBox checkBox, AppCompatTextView titleText, MaterialToolbar toolbar) {
        super(0, view, bindingComponent);
        this.deleteButton = deleteButton;
        this.nameEditText = nameEditText;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * Each concrete binding decides how the view model is stored and which views it updates.
     */
    public abstract void setViewModel(DeleteOrganizationViewModel vm);

    /** Inflates the delete organization screen; the layout is bound by DeleteOrganizationBinding2. */
    @androidx.annotation.NonNull
    public static DeleteOrganizationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged, so with a null root or false the inflated view
        // is not added to any parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.fragment_delete_organization, root,
                attachToRoot);
    }
}

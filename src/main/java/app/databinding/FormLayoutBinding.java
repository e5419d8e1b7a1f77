package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * View-binding holder for a form row that includes four nested bindings; the root layout is not
 * stored.
 */
public final class FormLayoutBinding implements ViewBinding {
    @NonNull
    public final RowHeaderBinding actionsView;
    public final RelativeLayout containerLayout;
    @NonNull
    public final EditFieldsBinding2 errorView;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final TypeDateBinding header;
    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final ToolbarBinding3 statusView;

    /**
     * The first RelativeLayout is the root and is dropped; the second becomes containerLayout.
     */
    public FormLayoutBinding(@NonNull RelativeLayout relativeLayout, @NonNull TypeDateBinding typeDateBinding, @NonNull AppCompatEditText appCompatEditText, @NonNull AppCompatTextView appCompatTextView, RelativeLayout relativeLayout2, @NonNull AppCompatTextView appCompatTextView2, @NonNull RowHeaderBinding rowHeaderBinding, @NonNull EditFieldsBinding2 editFieldsBinding2, @NonNull ToolbarBinding3 toolbarBinding3) {
        this.rootView = relativeLayout;
        this.header = typeDateBinding;
        this.inputField = appCompatEditText;
        this.hintText = appCompatTextView;
        this.containerLayout = relativeLayout2;
        this.labelText = appCompatTextView2;
        this.actionsView = rowHeaderBinding;
        this.errorView = editFieldsBinding2;
        this.statusView = toolbarBinding3;
    }

    @NonNull
    private final RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}

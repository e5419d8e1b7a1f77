/*
 * Finds and holds the views of form_layout: a type/date header, an input field with hint and label
 * texts, a container layout, an image-actions row, a fields block with title and description
 * inputs, and a toolbar. inflate builds the view tree and passes its root to bind, which looks up
 * each view by id, wraps the nested parts in their own binding objects and throws on the first
 * missing id. The result exposes the views as final fields and the root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout params are not resolved
        // against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root by hand, so bind receives the layout root
        // rather than the parent; when attachToParent is true, parent must be non-null or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.form_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds form_layout: the header is the type/date row, the image area is the included
     * quick_save_images_layout and the two text inputs sit in the fields container.
     */
    @NonNull
    public static FormLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so breaking out of this block leaves id naming
        // the view that was missing; only a complete set of views reaches the return.
        missingId: {
            id = R.id.form_layout_header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            TypeDateBinding headerBinding = TypeDateBinding.bind(header);

            id = R.id.form_layout_input_field;
            AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.form_layout_hint_text;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // No break follows this lookup: a missing container does not stop binding and is
            // passed on as null.
            id = R.id.form_layout_container;
            RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);

            id = R.id.form_layout_label_text;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.form_layout_actions;
            View actions = ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break missingId;
            }
            // The actions row is bound through DataBindingUtil with quick_save_images_layout,
            // giving that layout's data-binding object rather than a plain view binding.
            RowHeaderBinding actionsBinding = DataBindingUtil.bind(actions, R.layout.quick_save_images_layout);

            id = R.id.form_layout_fields;
            RelativeLayout fields = ViewBindings.findChildViewById(rootView, id);
            if (fields == null) {
                break missingId;
            }
            id = R.id.form_layout_title_input;
            TallatiaFontEditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }
            id = R.id.form_layout_description_input;
            TallatiaFontEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }
            // The fields RelativeLayout is passed twice, serving as both the nested binding's root
            // and its container view.
            EditFieldsBinding2 fieldsBinding = new EditFieldsBinding2(fields, titleInput, descriptionInput, fields);

            id = R.id.form_layout_toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar likewise serves as both root and toolbar of its nested binding.
            ToolbarBinding3 toolbarBinding = new ToolbarBinding3(toolbar, toolbar);

            // The cast requires form_layout's root to be a RelativeLayout; any other root throws
            // ClassCastException here, after every lookup has succeeded.
            return new FormLayoutBinding((RelativeLayout) rootView, headerBinding, inputField, hintText,
                    containerLayout, labelText, actionsBinding, fieldsBinding, toolbarBinding);
        }
        // getResourceName turns the numeric id into a package:type/name string, so the message
        // names the missing view, for example one ending in id/form_layout_toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

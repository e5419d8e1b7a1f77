/*
 * View binding for a LinearLayout that holds a toolbar and a text input. The constructor stores
 * the root, the TextInputLayout and its edit text as final public fields, and getRoot() returns
 * that same root.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

public final class EditToolbarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TallatiaFontEditText text;
    @NonNull
    public final TextInputLayout layout;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final LinearLayout rootView;

    public EditToolbarBinding(@NonNull LinearLayout rootView, @NonNull TallatiaFontEditText text,
                               @NonNull TextInputLayout layout, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.text = text;
        this.layout = layout;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same object as the public rootView field.
        return rootView;
    }
}

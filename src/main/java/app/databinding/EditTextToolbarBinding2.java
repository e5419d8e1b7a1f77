/*
 * View binding for a layout whose root is a LinearLayout holding an edit text, its TextInputLayout
 * and a Material toolbar; the constructor only stores the four views, and getRoot hands back the
 * root.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

public final class EditTextToolbarBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TallatiaFontEditText editText;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Arguments must come in root, edit text, input layout, toolbar order, and all four are
     * required non-null.
     */
    public EditTextToolbarBinding2(@NonNull final LinearLayout rootView, @NonNull final TallatiaFontEditText editText, @NonNull final TextInputLayout textInputLayout,
                                   @NonNull final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.editText = editText;
        this.textInputLayout = textInputLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

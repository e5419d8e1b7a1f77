/*
 * Holds a root RelativeLayout, an inner RelativeLayout container and two font edit texts for a
 * title and a description. The constructor only stores them, and getRoot returns the root.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;

public final class EditFieldsBinding2 implements ViewBinding {

    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TallatiaFontEditText titleInput;
    @NonNull
    public final TallatiaFontEditText descriptionInput;

    /**
     * The fourth argument, not the first, becomes container; the first becomes the root.
     */
    public EditFieldsBinding2(@NonNull RelativeLayout layout,
                               @NonNull TallatiaFontEditText fontEditText,
                               @NonNull TallatiaFontEditText fontEditText2,
                               @NonNull RelativeLayout rl) {
        this.rootView = layout;
        this.container = rl;
        titleInput = fontEditText;
        descriptionInput = fontEditText2;
    }

    /**
     * Returned by getRoot; it is set from the constructor's first argument.
     */
    @NonNull
    private final RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}

/*
 * View binding for a ConstraintLayout root holding one label text; it only stores the two views
 * passed in and returns the root from getRoot().
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextTileBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final ConstraintLayout rootView;

    public TextTileBinding(
            @NonNull ConstraintLayout rootView, 
            @NonNull AppCompatTextView labelText
    ) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

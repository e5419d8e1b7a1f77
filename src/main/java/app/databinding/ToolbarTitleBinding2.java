/*
 * Holds the title text and toolbar of a small layout whose root is the LinearLayout passed as
 * myLayout1, which getRoot returns.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarTitleBinding2 implements ViewBinding {

    @NonNull
    public final TallatiaFontTextView titleText;

    @NonNull
    public final MaterialToolbar toolbar;

    public ToolbarTitleBinding2(
            @NonNull LinearLayout myLayout1,
            @NonNull TallatiaFontTextView titleText,
            @NonNull MaterialToolbar toolbar) {
        // rootView is declared below the constructor, but it is still a final field assigned
        // exactly once here, as Java requires.
        this.rootView = myLayout1;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @NonNull
    private final LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

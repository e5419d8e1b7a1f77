/*
 * Holds a title toolbar layout's root LinearLayout, its MaterialToolbar and its title text view.
 * There is no inflate or bind method, so the caller must find these views and pass them in.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarTitleBinding3 implements ViewBinding {
    @androidx.annotation.NonNull
    public final TallatiaFontTextView titleText;
    @androidx.annotation.NonNull
    public final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores the three views exactly as given and does no lookup or null check of its own.
     */
    public ToolbarTitleBinding3(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull MaterialToolbar toolbar, @androidx.annotation.NonNull TallatiaFontTextView titleText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout passed to the constructor, which is the view to attach or use
        // as content.
        return rootView;
    }
}

/*
 * Holds a LinearLayout root with a title text view and a toolbar. bind finds both by type among
 * the root's direct children instead of by id, and the constructor just stores them.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarLayoutBinding implements ViewBinding {
    @NonNull
    public final TallatiaFontTextView titleText;
    @NonNull
    public final MaterialToolbar toolbar;

    public ToolbarLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull TallatiaFontTextView tallatiaFontTextView, @NonNull MaterialToolbar materialToolbar) {
        this.rootView = linearLayout;
        this.titleText = tallatiaFontTextView;
        this.toolbar = materialToolbar;
    }

    @NonNull
    private final LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds an inflated toolbar layout: a LinearLayout holding the title text and the toolbar
     * (found among its children by type, the layout has no ids of its own).
     */
    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull android.view.View rootView) {
        // The cast throws ClassCastException unless the root is a LinearLayout.
        LinearLayout root = (LinearLayout) rootView;
        TallatiaFontTextView title = null;
        MaterialToolbar toolbar = null;
        // Only direct children are scanned; the first TallatiaFontTextView becomes the title and
        // the first MaterialToolbar the toolbar, and later views of either type are ignored.
        for (int i = 0; i < root.getChildCount(); i++) {
            android.view.View child = root.getChildAt(i);
            if (title == null && child instanceof TallatiaFontTextView) {
                title = (TallatiaFontTextView) child;
            } else if (toolbar == null && child instanceof MaterialToolbar) {
                toolbar = (MaterialToolbar) child;
            }
        }
        // When both are missing the message names only the title text; for example, children
        // holding just a toolbar give "title text", and children holding just a title give
        // "toolbar".
        if (title == null || toolbar == null) {
            throw new NullPointerException("Missing required view in toolbar layout: "
                    + (title == null ? "title text" : "toolbar"));
        }
        return new ToolbarLayoutBinding(root, title, toolbar);
    }
}

/*
 * View binding for a toolbar screen whose ConstraintLayout root holds a MaterialToolbar and four
 * text views. bind() looks up each child by ID under the root and passes the root twice, as
 * rootView and as layoutRoot.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarLayoutBinding3 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatTextView backText;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Arguments go action, back, subtitle, title, layout root, toolbar. This differs from the
     * field order, so callers must follow the parameter list.
     */
    public ToolbarLayoutBinding3(
            @NonNull ConstraintLayout rootView, 
            @NonNull AppCompatTextView actionText, 
            @NonNull AppCompatTextView backText, 
            @NonNull AppCompatTextView subtitleText, 
            @NonNull AppCompatTextView titleText, 
            @NonNull ConstraintLayout layoutRoot, 
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.backText = backText;
        this.layoutRoot = layoutRoot;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Binds the referral link screen's layout (fragment_referral_link), whose root is also the
     * layout root.
     */
    @NonNull
    public static ToolbarLayoutBinding3 bind(@NonNull android.view.View view) {
        // A view that is not a ConstraintLayout fails here with ClassCastException before any
        // lookup runs.
        ConstraintLayout root = (ConstraintLayout) view;
        return new ToolbarLayoutBinding3(root,
                (AppCompatTextView) root.findViewById(com.tallatia.tallatia.R.id.referral_link_action_text),
                (AppCompatTextView) root.findViewById(com.tallatia.tallatia.R.id.referral_link_back_text),
                (AppCompatTextView) root.findViewById(com.tallatia.tallatia.R.id.referral_link_subtitle_text),
                (AppCompatTextView) root.findViewById(com.tallatia.tallatia.R.id.referral_link_title_text),
                root,
                (MaterialToolbar) root.findViewById(com.tallatia.tallatia.R.id.referral_link_toolbar));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

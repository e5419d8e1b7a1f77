/*
 * Plain view binding for a screen whose root is a ConstraintLayout. The root holds a toolbar, an
 * action button, an icon, a nested constraint layout and several text views. The class does no
 * lookups or inflation itself: every view reference comes in through the constructor and is
 * exposed as a final public field. The root stays private and is reached only through getRoot().
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

public final class ConstraintBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;
    @NonNull
    public final AppCompatTextView valueText;
    @NonNull
    public final AppCompatTextView subtitleText;
    /**
     * A layout nested inside the root, distinct from rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The root view parameter is returned by getRoot(); contentLayout holds the nested constraint
     * layout. Every argument must be non-null.
     */
    public ConstraintBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
                              @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout contentLayout,
                              @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText, @NonNull AppCompatImageView iconImage,
                              @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView footerText, @NonNull MaterialToolbar toolbar,
                              @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
        // Each argument is stored as given, and the fields are final, so the references are fixed
        // for the binding's lifetime.
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.hintText = hintText;
        this.footerText = footerText;
        this.toolbar = toolbar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same instance that was passed to the constructor.
        return rootView;
    }
}

/*
 * Holds the root LinearLayout of a view-binding layout together with its title and subtitle text
 * views, and returns the root from getRoot().
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;

    public TextPairBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleView,
                           @NonNull AppCompatTextView subtitleView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Although declared after the constructor, this field is final and set only there; getRoot()
     * returns it typed as LinearLayout rather than as a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

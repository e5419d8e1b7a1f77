/*
 * Holds a horizontally scrolling reactions bar: the scroll root, a title text view and the
 * reactions layout, all passed in already found. getRoot returns the scroll view.
 */
package app.databinding;

import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import androidx.viewbinding.ViewBinding;

public final class ReactionsBarBinding implements ViewBinding {
    @NonNull
    public final HorizontalScrollView root;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final ReactionsLayout reactionsLayout;

    /**
     * Stores the three views as given; no lookup or null check happens here.
     */
    public ReactionsBarBinding(
            @NonNull HorizontalScrollView root,
            @NonNull AppCompatTextView titleView,
            @NonNull ReactionsLayout reactionsLayout
    ) {
        this.root = root;
        this.titleView = titleView;
        this.reactionsLayout = reactionsLayout;
    }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return root;
  }
}

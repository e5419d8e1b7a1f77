/*
 * Holds a ConstraintLayout screen with a toolbar, a progress bar and a RecyclerView, kept exactly
 * as passed to the constructor. getRoot returns that layout as the ViewBinding root.
 */
package app.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ToolbarListBinding implements ViewBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    public ToolbarListBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
                              @NonNull ProgressBar progressBar,
                              @NonNull RecyclerView recyclerView) {
    // No null checks are made here; the NonNull annotations only tell callers what they must pass.
    this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

  @NonNull
  private final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

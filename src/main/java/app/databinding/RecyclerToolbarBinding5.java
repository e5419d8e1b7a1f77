/*
 * Holds a screen's root ConstraintLayout together with its RecyclerView and MaterialToolbar as
 * plain view references, with no data binding or dirty tracking.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class RecyclerToolbarBinding5 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;


  /**
   * Recycler view
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Toolbar
   */
  @NonNull
  public final MaterialToolbar toolbar;

  public RecyclerToolbarBinding5(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root layout the constructor received; the class never replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

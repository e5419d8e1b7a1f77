package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a toolbar-and-list layout whose root is a RelativeLayout.
 */
public final class RelativeRecyclerBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final MaterialToolbar toolbar;

    public RelativeRecyclerBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
        // The root is kept as rootLayout. The fields are assigned as given, with no null checks.
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}

/*
 * Holds a RelativeLayout root with its RecyclerView and MaterialToolbar as a view binding. bind()
 * looks for the list and then the toolbar among the root's children and builds the binding only
 * when both are present; otherwise it throws, naming the first id that was not found.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tallatia.tallatia.R;

public final class RelativeRecyclerBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final MaterialToolbar toolbar;

    public RelativeRecyclerBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /** Binds fragment_enum_chooser: its list and toolbar under the RelativeLayout root. */
  @NonNull
  public static RelativeRecyclerBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the error message below names the view that
    // failed.
    int id = R.id.enum_chooser_fragment_recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView != null) {
      id = R.id.fragment_account_settings_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar != null) {
        // The root itself must be a RelativeLayout, or this cast throws.
        return new RelativeRecyclerBinding((RelativeLayout) rootView, recyclerView, toolbar);
      }
    }
    // getResourceName() gives the full package:type/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the my-organizations list layout: a ConstraintLayout root holding a ComposeView and a
 * MaterialToolbar. inflate builds the view tree unattached, adds it to the parent if asked, and
 * passes it to bind. bind looks up both children by id and throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.tallatia.tallatia.R;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

public final class ComposeConstraintBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MaterialToolbar toolbar;

  public ComposeConstraintBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates fragment_my_organizations_list and binds it. */
  @NonNull
  public static ComposeConstraintBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root itself rather than
    // the parent, which is what bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_my_organizations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeConstraintBinding2 bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, on failure, it holds the id of the view that
    // was missing. For example, when the compose view is found but the toolbar is not, the
    // exception names the toolbar id.
    int id = R.id.my_orgs_list_compose_view;
    ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
    if (composeView != null) {
      id = R.id.my_orgs_list_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar != null) {
        return new ComposeConstraintBinding2((ConstraintLayout) rootView, composeView, toolbar);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

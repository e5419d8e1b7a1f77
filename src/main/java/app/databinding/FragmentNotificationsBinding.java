/*
 * Holds typed references to the notifications screen's views, looked up once from an inflated
 * layout so callers skip repeated id lookups. inflate builds the view tree from the layout and
 * hands it to bind, which finds each required child by id in a fixed order, wraps the included
 * bottom toolbar in its own binding, and either returns a binding holding all of them or throws
 * naming the first id it could not find. The root view serves both as getRoot's result and as the
 * root-layout field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.tallatia.tallatia.R;

/**
 * View binding for layout fragment_notifications: the notifications screen with its toolbar, tabs,
 * the pull-to-refresh list, the empty-list text and the bottom action bar used while selecting.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the same rootView for this field and for
   * fragmentNotificationsRootLayout, so both refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding made by BottomActionToolbarBinding.bind on the included view, so the
   * toolbar's children are reached through it rather than directly.
   */
  @NonNull
  public final BottomActionToolbarBinding bottomActionToolbar;

  @NonNull
  public final AppCompatTextView fragmentNotificationsEmptyTextView;

  @NonNull
  public final RecyclerView fragmentNotificationsRecyclerView;

  @NonNull
  public final ConstraintLayout fragmentNotificationsRootLayout;

  @NonNull
  public final SwipeRefreshLayout fragmentNotificationsSwipeLayout;

  @NonNull
  public final TabLayout fragmentNotificationsTabLayout;

  @NonNull
  public final Toolbar fragmentNotificationsToolbar;

  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomActionToolbarBinding bottomActionToolbar,
      @NonNull AppCompatTextView fragmentNotificationsEmptyTextView,
      @NonNull RecyclerView fragmentNotificationsRecyclerView,
      @NonNull ConstraintLayout fragmentNotificationsRootLayout,
      @NonNull SwipeRefreshLayout fragmentNotificationsSwipeLayout,
      @NonNull TabLayout fragmentNotificationsTabLayout,
      @NonNull Toolbar fragmentNotificationsToolbar) {
    this.rootView = rootView;
    this.bottomActionToolbar = bottomActionToolbar;
    this.fragmentNotificationsEmptyTextView = fragmentNotificationsEmptyTextView;
    this.fragmentNotificationsRecyclerView = fragmentNotificationsRecyclerView;
    this.fragmentNotificationsRootLayout = fragmentNotificationsRootLayout;
    this.fragmentNotificationsSwipeLayout = fragmentNotificationsSwipeLayout;
    this.fragmentNotificationsTabLayout = fragmentNotificationsTabLayout;
    this.fragmentNotificationsToolbar = fragmentNotificationsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, passing parent only so the root gets layout params
    // from it; attaching separately below keeps the returned root the inflated view, whereas
    // LayoutInflater would return the parent if it attached.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the screen's views under rootView, the layout's root.
   *
   * @throws NullPointerException naming the id of a view the layout lacks
   */
  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the code below the block can name exactly the
    // view that was missing.
    int id;
    // A labelled block used as a forward jump: any failed lookup breaks out of it, skipping the
    // constructor call and falling through to the throw.
    missingId: {
      id = R.id.bottom_action_toolbar;
      View bottomActionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionToolbar == null) {
        break missingId;
      }
      // The bottom toolbar is bound before the later lookups, so if its own children are missing,
      // its bind throws before this method checks the remaining ids.
      BottomActionToolbarBinding binding_bottomActionToolbar = BottomActionToolbarBinding.bind(bottomActionToolbar);

      id = R.id.fragment_notifications_empty_text_view;
      AppCompatTextView fragmentNotificationsEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNotificationsEmptyTextView == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_recycler_view;
      RecyclerView fragmentNotificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNotificationsRecyclerView == null) {
        break missingId;
      }

      // Not looked up: the root must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      ConstraintLayout fragmentNotificationsRootLayout = (ConstraintLayout) rootView;

      id = R.id.fragment_notifications_swipe_layout;
      SwipeRefreshLayout fragmentNotificationsSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNotificationsSwipeLayout == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_tab_layout;
      TabLayout fragmentNotificationsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNotificationsTabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_toolbar;
      Toolbar fragmentNotificationsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNotificationsToolbar == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((ConstraintLayout) rootView, binding_bottomActionToolbar,
          fragmentNotificationsEmptyTextView, fragmentNotificationsRecyclerView,
          fragmentNotificationsRootLayout, fragmentNotificationsSwipeLayout,
          fragmentNotificationsTabLayout, fragmentNotificationsToolbar);
    }
    // Reached only after a break; getResourceName turns the id into its package:type/entry name,
    // for example one ending in id/fragment_notifications_toolbar if the toolbar was the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

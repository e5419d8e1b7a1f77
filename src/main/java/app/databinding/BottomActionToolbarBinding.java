/*
 * Holds the bottom action bar's views. inflate creates the bottom_action_toolbar layout and hands
 * it to bind, which checks that both buttons exist under the root and then builds the binding.
 * rootView and the bottomActionToolbar field hold the same ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatia.tallatia.R;

/**
 * View binding for layout bottom_action_toolbar: the bar with a left and a right text button shown
 * at the bottom of a list while items are selected.
 */
public final class BottomActionToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The bar itself (the layout's root, id bottom_action_toolbar). */
  @NonNull
  public final ConstraintLayout bottomActionToolbar;

  @NonNull
  public final AppCompatTextView bottomActionToolbarLeftButton;

  @NonNull
  public final AppCompatTextView bottomActionToolbarRightButton;

  private BottomActionToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomActionToolbar,
      @NonNull AppCompatTextView bottomActionToolbarLeftButton,
      @NonNull AppCompatTextView bottomActionToolbarRightButton) {
    this.rootView = rootView;
    this.bottomActionToolbar = bottomActionToolbar;
    this.bottomActionToolbarLeftButton = bottomActionToolbarLeftButton;
    this.bottomActionToolbarRightButton = bottomActionToolbarRightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomActionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomActionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false even when attaching is wanted. The parent
    // still supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.bottom_action_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the bar's views under rootView, which must be the bar itself.
   *
   * @throws NullPointerException naming the id of a button the layout lacks
   */
  @NonNull
  public static BottomActionToolbarBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the missing button. For example,
    // if only the right button is absent, id holds bottom_action_toolbar_right_button.
    int id;
    missingId: {
      // The root itself is the bar, so this cast fails if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout bottomActionToolbar = (ConstraintLayout) rootView;

      id = R.id.bottom_action_toolbar_left_button;
      AppCompatTextView bottomActionToolbarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionToolbarLeftButton == null) {
        break missingId;
      }

      id = R.id.bottom_action_toolbar_right_button;
      AppCompatTextView bottomActionToolbarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionToolbarRightButton == null) {
        break missingId;
      }

      // This is reached only when both buttons were found; every missing case breaks out to the
      // throw below.
      return new BottomActionToolbarBinding((ConstraintLayout) rootView, bottomActionToolbar,
          bottomActionToolbarLeftButton, bottomActionToolbarRightButton);
    }
    // getResourceName gives the package:type/name form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

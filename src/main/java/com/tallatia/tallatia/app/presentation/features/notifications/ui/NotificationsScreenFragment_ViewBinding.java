/*
 * Binds the notifications screen fragment's views and wires its two bottom toolbar buttons to the
 * fragment's click handlers. The constructor looks up each view by resource id and assigns it to
 * the fragment's field. For the two buttons it also keeps the view and attaches a click listener.
 * unbind nulls the fragment's fields, then detaches those listeners using the kept views. A second
 * unbind call throws.
 */
package com.tallatia.tallatia.app.presentation.features.notifications.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.DebouncingClickListener;
import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.google.android.material.tabs.TabLayout;

public class NotificationsScreenFragment_ViewBinding implements Unbinder {
  public NotificationsScreenFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's button fields have been
   * nulled.
   */
  public View leftButtonView;
  public View rightButtonView;

  public NotificationsScreenFragment_ViewBinding(NotificationsScreenFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_notifications_swipe_layout, "field 'mSwipeRefreshLayout'"), R.id.fragment_notifications_swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mToolbar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_notifications_toolbar, "field 'mToolbar'"), R.id.fragment_notifications_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_notifications_recycler_view, "field 'mRecyclerView'"), R.id.fragment_notifications_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_notifications_empty_text_view, "field 'mEmptyTextView'"), R.id.fragment_notifications_empty_text_view, "field 'mEmptyTextView'", AppCompatTextView.class);
    target.mBottomActionToolbar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.bottom_action_toolbar, "field 'mBottomActionToolbar'"), R.id.bottom_action_toolbar, "field 'mBottomActionToolbar'", ConstraintLayout.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    View view = ViewBindingUtils.findRequiredView(source, R.id.bottom_action_toolbar_left_button, "field 'mLeftButton' and method 'onLeftButtonClick'");
    target.mLeftButton = ViewBindingUtils.castView(view, R.id.bottom_action_toolbar_left_button, "field 'mLeftButton'", AppCompatTextView.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the constructor parameter captured by the anonymous class, not this.target, so
        // it still refers to the fragment even after unbind sets this.target to null.
        target.onLeftButtonClick();
      }
    });
    // The local view variable is reused for the right button, and the same pattern as the left
    // button repeats.
    view = ViewBindingUtils.findRequiredView(source, R.id.bottom_action_toolbar_right_button, "field 'mRightButton' and method 'onRightButtonClick'");
    target.mRightButton = ViewBindingUtils.castView(view, R.id.bottom_action_toolbar_right_button, "field 'mRightButton'", AppCompatTextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightButtonClick();
      }
    });
    target.mTabLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_notifications_tab_layout, "field 'mTabLayout'"), R.id.fragment_notifications_tab_layout, "field 'mTabLayout'", TabLayout.class);
    // The root layout is stored as a plain View with no type conversion.
    target.roootLayout = ViewBindingUtils.findRequiredView(source, R.id.fragment_notifications_root_layout, "field 'roootLayout'");
  }

  @Override
  public void unbind() {
    NotificationsScreenFragment target = this.target;
    // Because this check throws on a repeat call, the button views below are never dereferenced
    // after being set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mEmptyTextView = null;
    target.mBottomActionToolbar = null;
    target.mLeftButton = null;
    target.mRightButton = null;
    target.mTabLayout = null;
    target.roootLayout = null;

    // The listeners are removed, so the views no longer hold the handlers that point to the
    // fragment. The kept views are then dropped.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}

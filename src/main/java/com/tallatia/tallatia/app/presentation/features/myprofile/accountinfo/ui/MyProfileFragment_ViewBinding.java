/*
 * Connects a MyProfileFragment to the views of its inflated layout. The constructor looks up each
 * required view under source, stores typed references in the fragment's fields, and attaches click
 * listeners that forward to the fragment's full-name, email, handle, avatar and recovery-email
 * handlers. It also copies a dual-pane flag from a boolean resource into the fragment. Every view
 * that gets a listener is also kept in a field here, so that unbind can detach it. Call unbind
 * once after construction; it clears the fragment's view fields and these references.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public class MyProfileFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; set to null by unbind, and that null is what makes a second unbind call throw.
   */
  public MyProfileFragment fragment;

  /**
   * Each View field below holds a view that received a click listener and exists only so unbind
   * can detach it; the five layout fields have no matching field in the fragment.
   */
  public View fullNameView;

  public View emailView;

  public View handleView;

  public View profileImageView;

  public View changeAvatarView;

  public View recoveryEmailView;

  public View nameLayout;

  public View emailLayout;

  public View recoveryEmailLayout;

  public View handleLayout;

  public View profileImageLayout;

  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.fragment = target;

    View view;
    // The description string goes into ButterKnife's exception if the id is missing from source,
    // and castView reports it if the found view is not of the requested class, so a layout
    // mismatch fails here rather than later.
    view = Utils.findRequiredView(source, R.id.myprofile_full_name, "field 'mFullNameTextView' and method 'onFullNameClick'");
    target.mFullNameTextView = Utils.castView(view, R.id.myprofile_full_name, "field 'mFullNameTextView'", TextView.class);
    fullNameView = view;
    // The text view and its row (nameLayout below) both call onFullNameClick, so tapping either
    // does the same thing; email, handle and recovery email are paired the same way.
    view.setOnClickListener(new OnFullNameTextClickListener(target));
    view = Utils.findRequiredView(source, R.id.myprofile_email, "field 'mEmailAddressTextView' and method 'onEmailClick'");
    target.mEmailAddressTextView = Utils.castView(view, R.id.myprofile_email, "field 'mEmailAddressTextView'", TextView.class);
    emailView = view;
    view.setOnClickListener(new OnEmailTextClickListener(target));
    view = Utils.findRequiredView(source, R.id.myprofile_handle, "field 'mHandleTextView' and method 'onHandleClick'");
    target.mHandleTextView = Utils.castView(view, R.id.myprofile_handle, "field 'mHandleTextView'", TextView.class);
    handleView = view;
    view.setOnClickListener(new OnHandleTextClickListener(target));
    // Three views end in onAvatarClick: this image, the select-image button and the image's
    // surrounding layout.
    view = Utils.findRequiredView(source, R.id.fragment_myprofile_profile_image, "field 'mProfileImage' and method 'onAvatarClick'");
    target.mProfileImage = Utils.castView(view, R.id.fragment_myprofile_profile_image, "field 'mProfileImage'", ImageDraweeView.class);
    profileImageView = view;
    view.setOnClickListener(new OnProfileImageClickListener(target));
    // The progress bar, warning icon and toolbar get no listener, so no reference is kept here and
    // unbind only nulls the fragment's field.
    target.mProfileImageProgressbar = Utils.castView(Utils.findRequiredView(source, R.id.fragment_my_profile_image_progressbar, "field 'mProfileImageProgressbar'"), R.id.fragment_my_profile_image_progressbar, "field 'mProfileImageProgressbar'", ProgressBar.class);
    target.mChangeEmailWarningImageView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_my_profile_warning_icon, "field 'mChangeEmailWarningImageView'"), R.id.fragment_my_profile_warning_icon, "field 'mChangeEmailWarningImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_my_profile_select_image_button, "field 'mChangeAvatarTextView' and method 'onAvatarClick'");
    target.mChangeAvatarTextView = Utils.castView(view, R.id.fragment_my_profile_select_image_button, "field 'mChangeAvatarTextView'", TallatiaFontTextView.class);
    changeAvatarView = view;
    view.setOnClickListener(new OnChangeAvatarClickListener(target));
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.my_info_toolbar, "field 'toolbar'"), R.id.my_info_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.myprofile_recovery_email, "field 'recoveryEmailTextView' and method 'onRecoveryEmailClick'");
    target.recoveryEmailTextView = Utils.castView(view, R.id.myprofile_recovery_email, "field 'recoveryEmailTextView'", TallatiaFontTextView.class);
    recoveryEmailView = view;
    view.setOnClickListener(new OnRecoveryEmailTextClickListener(target));
    // Layouts are bound only for their clicks; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.myprofile_name_linear_layout, "method 'onFullNameClick'");
    nameLayout = view;
    view.setOnClickListener(new OnFullNameLayoutClickListener(target));
    view = Utils.findRequiredView(source, R.id.myprofile_email_linear_layout, "method 'onEmailClick'");
    emailLayout = view;
    view.setOnClickListener(new OnEmailLayoutClickListener(target));
    view = Utils.findRequiredView(source, R.id.myprofile_recovery_email_linear_layout, "method 'onRecoveryEmailClick'");
    recoveryEmailLayout = view;
    view.setOnClickListener(new OnRecoveryEmailLayoutClickListener(target));
    view = Utils.findRequiredView(source, R.id.myprofile_handle_linear_layout, "method 'onHandleClick'");
    handleLayout = view;
    view.setOnClickListener(new OnHandleLayoutClickListener(target));
    view = Utils.findRequiredView(source, R.id.fragment_my_profile_profileimage_layout, "method 'onAvatarClick'");
    profileImageLayout = view;
    view.setOnClickListener(new OnAvatarLayoutClickListener(target));
    // The flag comes from the view's own context, so it is resolved for the current configuration;
    // unbind leaves isDualPane as it is.
    Resources res = source.getContext().getResources();
    target.isDualPane = res.getBoolean(R.bool.is_dual_pane_view);
  }

  @Override
  public final void unbind() {
    // Read the fragment once into a local, because the field is cleared before the fragment's
    // views are.
    MyProfileFragment target = this.fragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing this first means a repeat call throws above instead of dereferencing the
    // already-nulled view fields below.
    this.fragment = null;

    target.mFullNameTextView = null;
    target.mEmailAddressTextView = null;
    target.mHandleTextView = null;
    target.mProfileImage = null;
    target.mProfileImageProgressbar = null;
    target.mChangeEmailWarningImageView = null;
    target.mChangeAvatarTextView = null;
    target.toolbar = null;
    target.recoveryEmailTextView = null;

    // Each listener keeps the fragment in a final field, so detaching it removes the view's path
    // back to the fragment before the reference is dropped.
    this.fullNameView.setOnClickListener(null);
    this.fullNameView = null;
    this.emailView.setOnClickListener(null);
    this.emailView = null;
    this.handleView.setOnClickListener(null);
    this.handleView = null;
    this.profileImageView.setOnClickListener(null);
    this.profileImageView = null;
    this.changeAvatarView.setOnClickListener(null);
    this.changeAvatarView = null;
    this.recoveryEmailView.setOnClickListener(null);
    this.recoveryEmailView = null;
    this.nameLayout.setOnClickListener(null);
    this.nameLayout = null;
    this.emailLayout.setOnClickListener(null);
    this.emailLayout = null;
    this.recoveryEmailLayout.setOnClickListener(null);
    this.recoveryEmailLayout = null;
    this.handleLayout.setOnClickListener(null);
    this.handleLayout = null;
    this.profileImageLayout.setOnClickListener(null);
    this.profileImageLayout = null;
  }
}

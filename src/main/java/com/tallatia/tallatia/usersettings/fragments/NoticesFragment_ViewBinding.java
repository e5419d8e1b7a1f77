/*
 * Binds the toolbar and the UIConfigModeWebView of a NoticesFragment layout into its fields by id,
 * throwing when either view is missing or of another type, and nulls both fields on unbind.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.web.ui.UIConfigModeWebView;

public class NoticesFragment_ViewBinding implements Unbinder {
  public NoticesFragment target;

  public NoticesFragment_ViewBinding(NoticesFragment target, View source) {
    this.target = target;

    target.mTermsOfServiceWebView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_terms_of_service_web_view, "field 'mTermsOfServiceWebView'"), R.id.fragment_terms_of_service_web_view, "field 'mTermsOfServiceWebView'", UIConfigModeWebView.class);
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.fragment_notices_toolbar, "field 'mToolbar'"), R.id.fragment_notices_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NoticesFragment target = this.target;
    // Nulling target first makes a second unbind throw here rather than clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTermsOfServiceWebView = null;
    target.mToolbar = null;
  }
}

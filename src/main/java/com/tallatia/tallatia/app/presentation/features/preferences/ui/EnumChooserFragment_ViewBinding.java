package com.tallatia.tallatia.app.presentation.features.preferences.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

/**
 * Binds the recycler view and toolbar of EnumChooserFragment by id and clears them on unbind.
 */
public class EnumChooserFragment_ViewBinding implements Unbinder {
  public EnumChooserFragment fragment;

  public EnumChooserFragment_ViewBinding(EnumChooserFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup fails fast with the field name if the id is missing or has a different view
    // type.
    fragment.enumChooserRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.enum_chooser_fragment_recycler_view, "field 'enumChooserRecyclerView'"), R.id.enum_chooser_fragment_recycler_view, "field 'enumChooserRecyclerView'", RecyclerView.class);
    fragment.accountSettingsToolbar = Utils.castView(Utils.findRequiredView(source, R.id.fragment_account_settings_toolbar, "field 'accountSettingsToolbar'"), R.id.fragment_account_settings_toolbar, "field 'accountSettingsToolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    EnumChooserFragment fragment = this.fragment;
    // A second unbind throws instead of repeating the clearing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.enumChooserRecyclerView = null;
    fragment.accountSettingsToolbar = null;
  }
}

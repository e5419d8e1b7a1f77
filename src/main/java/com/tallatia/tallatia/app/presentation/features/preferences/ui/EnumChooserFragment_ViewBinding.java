/*
 * Fills the two view fields of EnumChooserFragment, the recycler view and the toolbar, from an
 * inflated layout and clears them again. Each view is found in source by id with c_2.c and cast to
 * its field type with c_2.b.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import b6.c_2;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class EnumChooserFragment_ViewBinding implements Unbinder {
  public EnumChooserFragment fragment;

  public EnumChooserFragment_ViewBinding(EnumChooserFragment fragment, View source) {
    this.fragment = fragment;

    fragment.enumChooserRecyclerView = c_2.b(c_2.c(source, R.id.enum_chooser_fragment_recycler_view, "field 'enumChooserRecyclerView'"), R.id.enum_chooser_fragment_recycler_view, "field 'enumChooserRecyclerView'", RecyclerView.class);
    fragment.accountSettingsToolbar = c_2.b(c_2.c(source, R.id.fragment_account_settings_toolbar, "field 'accountSettingsToolbar'"), R.id.fragment_account_settings_toolbar, "field 'accountSettingsToolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    EnumChooserFragment fragment = this.fragment;
    // The first unbind nulls this.fragment, so a second call throws instead of clearing the fields
    // twice.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.enumChooserRecyclerView = null;
    fragment.accountSettingsToolbar = null;
  }
}

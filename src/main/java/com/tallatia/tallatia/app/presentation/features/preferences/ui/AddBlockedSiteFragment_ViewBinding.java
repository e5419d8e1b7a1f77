/*
 * Fills the three view fields of AddBlockedSiteFragment from an inflated layout and clears them
 * again. For each id, the constructor looks up the view in source with c_2.c and casts it with
 * c_2.b to the field's type, passing a field description both times.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import b6.c_2;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.google.android.material.textfield.TextInputLayout;

public class AddBlockedSiteFragment_ViewBinding implements Unbinder {
  public AddBlockedSiteFragment fragment;

  public AddBlockedSiteFragment_ViewBinding(AddBlockedSiteFragment fragment, View source) {
    this.fragment = fragment;

    fragment.toolbar = c_2.b(c_2.c(source, R.id.my_info_toolbar, "field 'toolbar'"), R.id.my_info_toolbar, "field 'toolbar'", Toolbar.class);
    fragment.addDomainEditText = c_2.b(c_2.c(source, R.id.add_domain_edit_text, "field 'addDomainEditText'"), R.id.add_domain_edit_text, "field 'addDomainEditText'", AppCompatEditText.class);
    fragment.addDomainEditTextInputLayout = c_2.b(c_2.c(source, R.id.add_domain_text_input_layout, "field 'addDomainEditTextInputLayout'"), R.id.add_domain_text_input_layout, "field 'addDomainEditTextInputLayout'", TextInputLayout.class);
  }

  @Override
  public final void unbind() {
    AddBlockedSiteFragment fragment = this.fragment;
    // Makes unbind single-use: the first call nulls this.fragment, so a second call throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.toolbar = null;
    fragment.addDomainEditText = null;
    fragment.addDomainEditTextInputLayout = null;
  }
}

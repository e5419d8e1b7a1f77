/*
 * Wires the five views of CreateRollDomainFragment from the inflated layout into its fields and
 * later clears them. The constructor looks each view up by id as a required view and casts it to
 * the field's type, so a missing id or a different view class fails at bind time with an exception
 * naming the field. unbind nulls the same five fields and can run only once per binding.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CreateRollDomainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public CreateRollDomainFragment target;

  public CreateRollDomainFragment_ViewBinding(CreateRollDomainFragment target, View source) {
    this.target = target;

    target.mCreateRollDomainEditText = Utils.castView(Utils.findRequiredView(source, R.id.fragment_create_roll_domain_edit_text, "field 'mCreateRollDomainEditText'"), R.id.fragment_create_roll_domain_edit_text, "field 'mCreateRollDomainEditText'", TallatiaFontEditText.class);
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.my_info_toolbar, "field 'mToolbar'"), R.id.my_info_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCreateRollDomain = Utils.castView(Utils.findRequiredView(source, R.id.fragment_create_roll_domain_url, "field 'mCreateRollDomain'"), R.id.fragment_create_roll_domain_url, "field 'mCreateRollDomain'", TextView.class);
    target.mValidationErrorTextView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_create_roll_domain_validation_error, "field 'mValidationErrorTextView'"), R.id.fragment_create_roll_domain_validation_error, "field 'mValidationErrorTextView'", TextView.class);
    target.mDomainTextInput = Utils.castView(Utils.findRequiredView(source, R.id.fragment_create_roll_domain_text_input, "field 'mDomainTextInput'"), R.id.fragment_create_roll_domain_text_input, "field 'mDomainTextInput'", TextInputLayout.class);
  }

  @Override
  public final void unbind() {
    CreateRollDomainFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment keeps no references to these views
    // once unbound.
    target.mCreateRollDomainEditText = null;
    target.mToolbar = null;
    target.mCreateRollDomain = null;
    target.mValidationErrorTextView = null;
    target.mDomainTextInput = null;
  }
}

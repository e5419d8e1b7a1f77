/*
 * Binds the alert layout's cancel and ok buttons to MandatoryAlertDialogFragment's click handlers
 * after the base binding has run. unbind removes those listeners once, throws on a second call,
 * and calls the base unbind last.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.ui;

import android.view.View;

import viewbinding.DebouncingClickListener;
import viewbinding.ViewBindingUtils;

import com.tallatia.tallatia.R;

public class MandatoryAlertDialogFragment_ViewBinding extends BaseAlertDialogFragment_ViewBinding {
  /**
   * Null after unbind, which makes any later unbind call throw.
   */
  public MandatoryAlertDialogFragment target;

  public View negativeButtonView;
  public View positiveButtonView;

  public MandatoryAlertDialogFragment_ViewBinding(final MandatoryAlertDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Only these two buttons are looked up; this binding sets no layout or custom-button fields.
    view = ViewBindingUtils.findRequiredView(source, R.id.fragment_alert_cancel_button, "method 'onNegativeButtonClick'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public final void doClick(View v) {
        target.onNegativeButtonClick();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.fragment_alert_ok_button, "method 'onPositiveButtonClick'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public final void doClick(View v) {
        target.onPositiveButtonClick();
      }
    });
  }

  @Override
  public final void unbind() {
    MandatoryAlertDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Listeners are detached before the fields are cleared, and the base bindings are released
    // last.
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;

    super.unbind();
  }
}

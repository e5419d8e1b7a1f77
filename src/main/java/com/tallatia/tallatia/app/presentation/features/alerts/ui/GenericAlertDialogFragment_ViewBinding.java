/*
 * Connects GenericAlertDialogFragment's views and click handlers to the inflated view. The
 * constructor lets the base binding run first, then looks up the two layouts and the logo by id
 * and stores them in the fragment's fields. It also attaches listeners that forward ok, cancel and
 * custom-button clicks to the fragment's handler methods. unbind undoes this and can run only
 * once.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.DebouncingClickListener;
import viewbinding.ViewBindingUtils;

import com.tallatia.tallatia.R;

public class GenericAlertDialogFragment_ViewBinding extends BaseAlertDialogFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  public GenericAlertDialogFragment target;

  /**
   * Kept so unbind can detach their listeners and drop the references.
   */
  public View positiveButtonView;
  public View negativeButtonView;
  public View customButtonView;

  public GenericAlertDialogFragment_ViewBinding(final GenericAlertDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Assigns package-private fields of the fragment, so this class has to stay in the same
    // package.
    target.layout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_alert_layout, "field 'layout'"), R.id.fragment_alert_layout, "field 'layout'", ConstraintLayout.class);
    target.contentLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_alert_content_layout, "field 'contentLayout'"), R.id.fragment_alert_content_layout, "field 'contentLayout'", ConstraintLayout.class);
    target.logoImageView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_alert_logo_image_view, "field 'logoImageView'"), R.id.fragment_alert_logo_image_view, "field 'logoImageView'", AppCompatImageView.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.fragment_alert_ok_button, "method 'onPositiveButtonClick'");
    positiveButtonView = view;
    // doClick only forwards to the fragment's handler; the presenter call happens there.
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public final void doClick(View v) {
        target.onPositiveButtonClick();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.fragment_alert_cancel_button, "method 'onNegativeButtonClick'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public final void doClick(View v) {
        target.onNegativeButtonClick();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.fragment_alert_custom_button, "method 'onCustomButtonClick'");
    customButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCustomButtonClick();
      }
    });
  }

  @Override
  public final void unbind() {
    // A local copy lets the field be cleared first while the fragment's fields can still be reset.
    GenericAlertDialogFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.layout = null;
    target.contentLayout = null;
    target.logoImageView = null;

    // Listeners are removed before the references are dropped.
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    customButtonView.setOnClickListener(null);
    customButtonView = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}

/*
 * Connects the picker's two buttons to its fields and its click handler, and undoes that on
 * unbind. Each button is found by id, cast to AppCompatTextView and stored on the picker. It is
 * also kept here as a plain View so unbind can remove its click listener. Both listeners forward
 * to onViewClicked, which tells the buttons apart by id.
 */
package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import viewbinding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class ClearWebBottomSheetPicker_ViewBinding implements Unbinder {
  public ClearWebBottomSheetPicker target;

  public View historyButtonView;

  public View cookiesButtonView;

  public ClearWebBottomSheetPicker_ViewBinding(final ClearWebBottomSheetPicker target,
      View source) {
    this.target = target;

    // One local is reused for both lookups, and each result is saved to its field before the
    // variable is reassigned.
    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.fragment_clear_history_button, "field 'fragmentClearHistoryButton' and method 'onViewClicked'");
    target.fragmentClearHistoryButton = ViewBindingUtils.castView(view, R.id.fragment_clear_history_button, "field 'fragmentClearHistoryButton'", AppCompatTextView.class);
    this.historyButtonView = view;
    view.setOnClickListener(new HistoryClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, R.id.fragment_clear_cookies_button, "field 'fragmentClearCookiesButton' and method 'onViewClicked'");
    target.fragmentClearCookiesButton = ViewBindingUtils.castView(view, R.id.fragment_clear_cookies_button, "field 'fragmentClearCookiesButton'", AppCompatTextView.class);
    this.cookiesButtonView = view;
    view.setOnClickListener(new CookiesClickListener(target));
  }

  @Override
  public void unbind() {
    ClearWebBottomSheetPicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than touch the view fields, which
    // are already null by then.
    this.target = null;

    target.fragmentClearHistoryButton = null;
    target.fragmentClearCookiesButton = null;

    historyButtonView.setOnClickListener(null);
    historyButtonView = null;
    cookiesButtonView.setOnClickListener(null);
    cookiesButtonView = null;
  }
}

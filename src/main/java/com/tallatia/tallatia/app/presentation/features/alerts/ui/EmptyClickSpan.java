/*
 * ClickableSpan with an empty onClick: marked text keeps link styling, but clicks do nothing.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.ui;

import android.view.View;

import android.text.style.ClickableSpan;

public final class EmptyClickSpan extends ClickableSpan {
  @Override public void onClick(View widget) {}
}

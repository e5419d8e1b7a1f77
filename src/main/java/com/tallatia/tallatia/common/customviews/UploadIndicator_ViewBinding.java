/*
 * Binds an UploadIndicator's three child views after inflation and releases them again. The
 * constructor finds each view by id in source and casts it into the target's icon, pendingTextView
 * and failedTextView fields, and unbind clears those same fields.
 */
package com.tallatia.tallatia.common.customviews;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;

public class UploadIndicator_ViewBinding implements Unbinder {
  public UploadIndicator target;

  public UploadIndicator_ViewBinding(UploadIndicator target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and castView throws if the found
    // view is not the stated type, so a broken layout fails at bind time.
    target.icon = Utils.castView(Utils.findRequiredView(source, R.id.upload_indicator_icon, "field 'indicatorIcon'"), R.id.upload_indicator_icon, "field 'indicatorIcon'", AppCompatImageView.class);
    target.pendingTextView = Utils.castView(Utils.findRequiredView(source, R.id.upload_indicator_pending_text_view, "field 'pendingCountTextView'"), R.id.upload_indicator_pending_text_view, "field 'pendingCountTextView'", AppCompatTextView.class);
    target.failedTextView = Utils.castView(Utils.findRequiredView(source, R.id.upload_indicator_failed_text_view, "field 'failedTextView'"), R.id.upload_indicator_failed_text_view, "field 'failedTextView'", AppCompatTextView.class);
  }

  @Override
  public final void unbind() {
    UploadIndicator target = this.target;
    // Unbinding twice fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.pendingTextView = null;
    target.failedTextView = null;
  }
}

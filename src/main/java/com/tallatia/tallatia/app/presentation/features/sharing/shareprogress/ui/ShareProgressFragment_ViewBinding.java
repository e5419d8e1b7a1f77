/*
 * Binds the progress layout to ShareProgressFragment. The constructor requires the download text
 * and the cancel button, and routes cancel clicks to onCancelClicked through a debouncing
 * listener. unbind clears the fragment field and detaches that listener.
 */
package com.tallatia.tallatia.app.presentation.features.sharing.shareprogress.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class ShareProgressFragment_ViewBinding implements Unbinder {
  public ShareProgressFragment target;

  public View cancelButton;

  public ShareProgressFragment_ViewBinding(final ShareProgressFragment target, View source) {
    this.target = target;

    View view;
    target.downloadTextView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_share_progress_download_text, "field 'downloadTextView'"), R.id.fragment_share_progress_download_text, "field 'downloadTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_share_progress_cancel_button, "method 'onCancelClicked'");
    cancelButton = view;
    view.setOnClickListener(new CancelClickListener(target));
  }

  @Override
  public final void unbind() {
    ShareProgressFragment target = this.target;
    // Because target is cleared on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadTextView = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}

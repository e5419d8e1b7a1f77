/*
 * Attaches three views from the inflated header to the fields of a
 * PendingRowHeaderConstraintLayout, and detaches them again. The constructor looks up each view by
 * id in source, casts it to its widget type and writes it straight into the target's fields.
 * unbind then clears those fields once; a second call throws.
 */
package com.tallatia.tallatia.app.presentation.features.uploads;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class PendingRowHeaderConstraintLayout_ViewBinding implements Unbinder {
  public PendingRowHeaderConstraintLayout target;

  public PendingRowHeaderConstraintLayout_ViewBinding(PendingRowHeaderConstraintLayout target,
      View source) {
    this.target = target;

    // findRequiredView and castView use the quoted description only in the error they raise when
    // the id is missing or the view is of another type.
    target.messageView = Utils.castView(Utils.findRequiredView(source, R.id.dialog_show_pending_upload_screen_message, "field 'networkMessageTextView'"), R.id.dialog_show_pending_upload_screen_message, "field 'networkMessageTextView'", AppCompatTextView.class);
    target.networkMessageLayout = Utils.castView(Utils.findRequiredView(source, R.id.header_network_message_layout, "field 'messageLayout'"), R.id.header_network_message_layout, "field 'messageLayout'", ConstraintLayout.class);
    target.uploadNowButton = Utils.castView(Utils.findRequiredView(source, R.id.header_upload_now_button, "field 'uploadNowButton'"), R.id.header_upload_now_button, "field 'uploadNowButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    PendingRowHeaderConstraintLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind trips the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.messageView = null;
    target.networkMessageLayout = null;
    target.uploadNowButton = null;
  }
}

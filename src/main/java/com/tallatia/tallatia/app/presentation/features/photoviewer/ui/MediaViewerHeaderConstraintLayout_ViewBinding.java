/*
 * Binds the header layout's network message text and upload-now button into
 * MediaViewerHeaderConstraintLayout fields and nulls them on unbind; both lookups are required and
 * throw when their id is missing under source.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class MediaViewerHeaderConstraintLayout_ViewBinding implements Unbinder {
  public MediaViewerHeaderConstraintLayout target;

  public MediaViewerHeaderConstraintLayout_ViewBinding(MediaViewerHeaderConstraintLayout target,
      View source) {
    this.target = target;

    target.networkMessageTextView = Utils.castView(Utils.findRequiredView(source, R.id.dialog_show_pending_upload_screen_message, "field 'networkMessageTextView'"), R.id.dialog_show_pending_upload_screen_message, "field 'networkMessageTextView'", AppCompatTextView.class);
    // This is the same id the activity binding uses for its uplodaNowButton; no listener is
    // attached here.
    target.uploadNowButton = Utils.castView(Utils.findRequiredView(source, R.id.header_upload_now_button, "field 'uploadNowButton'"), R.id.header_upload_now_button, "field 'uploadNowButton'", AppCompatTextView.class);
  }

  @Override
  public final void unbind() {
    MediaViewerHeaderConstraintLayout target = this.target;
    // unbind works once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkMessageTextView = null;
    target.uploadNowButton = null;
  }
}

/*
 * Binds an UploadInfoDialogFragment to its layout with Butter Knife. The constructor finds the
 * toolbar, image view, three text views and two buttons by id, stores them in the fragment's
 * fields, and reads the tablet flag from resources. Each button is found once, then both stored as
 * a field and given a listener that calls the fragment's onCancel or onRetry. unbind clears all of
 * these once, and later calls throw.
 */
package com.tallatia.tallatia.app.presentation.features.dialogs.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;

public class UploadInfoDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public UploadInfoDialogFragment target;

  public View cancelView;

  public View retryView;

  /**
   * findRequiredView and castView fail here, naming the quoted field or method, when an id is
   * missing or the view has the wrong class, so no field is left null.
   */
  public UploadInfoDialogFragment_ViewBinding(final UploadInfoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.dialog_pending_upload_info_toolbar, "field 'toolbar'"), R.id.dialog_pending_upload_info_toolbar, "field 'toolbar'", Toolbar.class);
    target.uploadImageView = Utils.castView(Utils.findRequiredView(source, R.id.dialog_pending_upload_info_image_view, "field 'uploadImageView'"), R.id.dialog_pending_upload_info_image_view, "field 'uploadImageView'", ItemTypeImageDraweeView.class);
    target.nameTextView = Utils.castView(Utils.findRequiredView(source, R.id.dialog_pending_upload_info_image_name_text_view, "field 'nameTextView'"), R.id.dialog_pending_upload_info_image_name_text_view, "field 'nameTextView'", TextView.class);
    target.errorTitleTextView = Utils.castView(Utils.findRequiredView(source, R.id.dialog_pending_upload_info_image_error_title_text_view, "field 'errorTitleTextView'"), R.id.dialog_pending_upload_info_image_error_title_text_view, "field 'errorTitleTextView'", TextView.class);
    target.errorDescTextView = Utils.castView(Utils.findRequiredView(source, R.id.dialog_pending_upload_info_image_error_desc_text_view, "field 'errorDescTextView'"), R.id.dialog_pending_upload_info_image_error_desc_text_view, "field 'errorDescTextView'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.activity_pending_upload_info_cancel, "field 'cancelUpload' and method 'onCancel'");
    target.cancelUpload = Utils.castView(view, R.id.activity_pending_upload_info_cancel, "field 'cancelUpload'", AppCompatButton.class);
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_pending_upload_info_retry, "field 'retryButton' and method 'onRetry'");
    target.retryButton = Utils.castView(view, R.id.activity_pending_upload_info_retry, "field 'retryButton'", AppCompatButton.class);
    retryView = view;
    view.setOnClickListener(new RetryClickListener(target));

    Context context = source.getContext();
    // Overwrites the fragment's tablet flag from the same boolean resource the fragment declares
    // with BindBool.
    target.isTablet = context.getResources().getBoolean(R.bool.is_tablet_device);
  }

  @Override
  public final void unbind() {
    UploadInfoDialogFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-cleared button
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.uploadImageView = null;
    target.nameTextView = null;
    target.errorTitleTextView = null;
    target.errorDescTextView = null;
    target.cancelUpload = null;
    target.retryButton = null;

    // Detaching the listeners drops their reference to the fragment so the views no longer keep it
    // alive.
    cancelView.setOnClickListener(null);
    cancelView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }

  /**
   * Calls the fragment's onCancel from doClick, which the Butter Knife base class invokes on a
   * click.
   */
  public static final class CancelClickListener extends DebouncingClickListener {
    public final UploadInfoDialogFragment fragment;

    public CancelClickListener(UploadInfoDialogFragment fragment) {
      super();
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View p0) {
      fragment.onCancel();
    }
  }

  /**
   * Calls the fragment's onRetry through the same doClick path as the cancel listener.
   */
  public static final class RetryClickListener extends DebouncingClickListener {
    public final UploadInfoDialogFragment fragment;

    public RetryClickListener(UploadInfoDialogFragment fragment) {
      super();
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View p0) {
      fragment.onRetry();
    }
  }
}

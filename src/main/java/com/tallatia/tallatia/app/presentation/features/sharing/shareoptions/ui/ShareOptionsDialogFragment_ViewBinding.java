/*
 * Wires the share options layout to ShareOptionsDialogFragment. The constructor looks up each
 * required view and writes it into the fragment's fields. It also attaches one debouncing listener
 * per clickable view, and each listener calls a fragment handler. The clickable views are kept
 * here as well, so unbind can detach their listeners and drop every reference. After unbind, the
 * binding cannot be used again.
 */
package com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public class ShareOptionsDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment the views were written into. It becomes null once unbind has run, which is
   * how a second unbind is detected.
   */
  public ShareOptionsDialogFragment target;

  /**
   * Each clickable view is kept so that unbind can remove its listener. This includes views the
   * fragment has no field for, such as the send view and both cancel views.
   */
  public View smallView;

  public View mediumView;

  public View actualView;

  public View shareableLinkView;

  public View positiveButton;

  public View cancelTextView;

  public View negativeButton;

  public ShareOptionsDialogFragment_ViewBinding(final ShareOptionsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description string, when the id is absent from source.
    // castView throws when the view is not a TextView. A layout change therefore fails here rather
    // than as a later null.
    target.mDialogText = Utils.castView(Utils.findRequiredView(source, R.id.dialog_share_options_dialog_text, "field 'mDialogText'"), R.id.dialog_share_options_dialog_text, "field 'mDialogText'", TextView.class);
    // One lookup both fills the fragment field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.share_options_image_small_text_view, "field 'mSmallTextView' and method 'onSmallClick'");
    target.mSmallTextView = Utils.castView(view, R.id.share_options_image_small_text_view, "field 'mSmallTextView'", TextView.class);
    smallView = view;
    view.setOnClickListener(new SmallClickListener(target));
    view = Utils.findRequiredView(source, R.id.share_options_image_medium_text_view, "field 'mMediumTextView' and method 'onMediumClick'");
    target.mMediumTextView = Utils.castView(view, R.id.share_options_image_medium_text_view, "field 'mMediumTextView'", TextView.class);
    mediumView = view;
    view.setOnClickListener(new MediumClickListener(target));
    view = Utils.findRequiredView(source, R.id.share_options_image_actual_text_view, "field 'mActualTextView' and method 'onActualClick'");
    target.mActualTextView = Utils.castView(view, R.id.share_options_image_actual_text_view, "field 'mActualTextView'", TextView.class);
    actualView = view;
    view.setOnClickListener(new ActualClickListener(target));
    view = Utils.findRequiredView(source, R.id.share_options_image_shareable_link_text_view, "field 'shareableLinkTextView' and method 'onShareableLinkClick'");
    target.shareableLinkTextView = Utils.castView(view, R.id.share_options_image_shareable_link_text_view, "field 'shareableLinkTextView'", TextView.class);
    shareableLinkView = view;
    view.setOnClickListener(new ShareableLinkClickListener(target));
    // These two views are bound as plain Views with no cast, so any view type at those ids is
    // accepted.
    target.mPrimaryView = Utils.findRequiredView(source, R.id.dialog_share_options, "field 'mPrimaryView'");
    target.mConfirmation = Utils.findRequiredView(source, R.id.dialog_share_options_confirmation, "field 'mConfirmation'");
    target.mContentTextView = Utils.castView(Utils.findRequiredView(source, R.id.dialog_share_options_content_text, "field 'mContentTextView'"), R.id.dialog_share_options_content_text, "field 'mContentTextView'", TextView.class);
    // The header must be a TallatiaFontTextView, not just any TextView, or the cast fails.
    target.headerTextView = Utils.castView(Utils.findRequiredView(source, R.id.dialog_share_options_header, "field 'headerTextView'"), R.id.dialog_share_options_header, "field 'headerTextView'", TallatiaFontTextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_share_options_positive_button, "method 'onClickSend'");
    positiveButton = view;
    view.setOnClickListener(new SendClickListener(target));
    view = Utils.findRequiredView(source, R.id.dialog_share_options_cancel_text_view, "method 'onCancelClick'");
    cancelTextView = view;
    view.setOnClickListener(new CancelTextClickListener(target));
    // The cancel text and this negative button get separate listener instances, but both end in
    // onCancelClick.
    view = Utils.findRequiredView(source, R.id.dialog_share_options_negative_button, "method 'onCancelClick'");
    negativeButton = view;
    view.setOnClickListener(new NegativeCancelClickListener(target));
  }

  @Override
  public final void unbind() {
    ShareOptionsDialogFragment target = this.target;
    // Clearing target first makes a second call fail here instead of reaching the nulled fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogText = null;
    target.mSmallTextView = null;
    target.mMediumTextView = null;
    target.mActualTextView = null;
    target.shareableLinkTextView = null;
    target.mPrimaryView = null;
    target.mConfirmation = null;
    target.mContentTextView = null;
    target.headerTextView = null;

    // Listeners are removed before the fields are dropped. This stops the views from holding
    // listener objects that reference the fragment.
    smallView.setOnClickListener(null);
    smallView = null;
    mediumView.setOnClickListener(null);
    mediumView = null;
    actualView.setOnClickListener(null);
    actualView = null;
    shareableLinkView.setOnClickListener(null);
    shareableLinkView = null;
    positiveButton.setOnClickListener(null);
    positiveButton = null;
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;
    negativeButton.setOnClickListener(null);
    negativeButton = null;
  }
}

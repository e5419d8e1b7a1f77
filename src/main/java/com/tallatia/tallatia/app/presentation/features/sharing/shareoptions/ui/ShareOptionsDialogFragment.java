/*
 * Presents a share or download options dialog as a passive MVP view: onCreate builds a
 * ShareOptionsPresenter from injected folder info and feeds it the item, folder, link, context and
 * item list from the arguments, onCreateView finds the ShareActionListener host, and onViewCreated
 * binds the views and attaches the presenter. Clicks are then forwarded to the presenter, which
 * calls back the show, clear and hide methods to fill in labels, sizes and visibility, while
 * several callbacks are relayed on to the host listener. The order onCreate, onCreateView,
 * onViewCreated matters because each step relies on the presenter or listener set by the one
 * before.
 */
package com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;

import app.di.AppComponent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import app.alerts2.GenericAlertDialogFragment;
import com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.presenters.ShareOptionsPresenter;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.ArrayList;

import app.notice.NoticeType;

import shareactions.ShareActionListener;
import shareoptions.ShareOptionsContract;
import shareoptions.ShareOptionsView;

import app.ui.common.FileSizeFormatter;

public class ShareOptionsDialogFragment extends MvpDialogFragment implements ShareOptionsView {
  /**
   * Bundle key for the parcelable item; onCreate also reads keys given as literals, which
   * newInstance never sets, so those reads yield null unless a caller adds them.
   */
  private static final String KEY_PARCEL_ITEM = "key_parcel_item";
  private static final String KEY_SHOW_DOWNLOAD_OPTIONS = "key_show_download_options";
  public static final int NO_REQUEST = 0;
  @BindView(R.id.dialog_share_options_confirmation)
  View mConfirmation;
  @BindView(R.id.dialog_share_options_content_text)
  TextView mContentTextView;
  @BindView(R.id.share_options_image_actual_text_view)
  TextView mActualTextView;
  @BindView(R.id.share_options_image_small_text_view)
  TextView mSmallTextView;
  @BindView(R.id.share_options_image_medium_text_view)
  TextView mMediumTextView;
  @BindView(R.id.dialog_share_options_dialog_text)
  TextView mDialogText;
  @BindView(R.id.dialog_share_options)
  View mPrimaryView;
  @BindView(R.id.share_options_image_shareable_link_text_view)
  TextView shareableLinkTextView;
  @BindView(R.id.dialog_share_options_header)
  TallatiaFontTextView headerTextView;
  /**
   * Created in onCreate and replaceable through setPresenter; every click handler and
   * onViewCreated call into it, so it must be set before the view is created.
   */
  public ShareOptionsContract optionsPresenter;
  /**
   * Host that receives relayed events; set in onCreateView from the parent fragment first, falling
   * back to the activity.
   */
  public ShareActionListener optionNotifier;

  /**
   * The show-download flag is always true here, so onCreate calls setCancelled for dialogs built
   * this way; only the item is stored, and the folder, link, context and list keys stay absent.
   */
  public static ShareOptionsDialogFragment newInstance (MyStuffItem item) {
    final Bundle args = new Bundle();
    final ShareOptionsDialogFragment df = new ShareOptionsDialogFragment();
    args.putBoolean(KEY_SHOW_DOWNLOAD_OPTIONS, true);
    args.putParcelable(KEY_PARCEL_ITEM, item);
    df.setArguments(args);
    return df;
  }

  public void setPresenter (MvpPresenter presenter) {
    // The cast throws ClassCastException if the presenter does not implement ShareOptionsContract.
    this.optionsPresenter = (ShareOptionsContract) presenter;
  }

  /**
   * Several view callbacks are relayed straight to the host listener instead of changing this
   * dialog's views; this one clears the host's selection.
   */
  @Override public void showSettings () {
    optionNotifier.clearSelection();
  }

  @Override public void showTotal (double fileSize, int count) {
    // The label's current text is the format pattern, so this relies on the layout text still
    // holding its placeholder; the cast to long drops fractional bytes, e.g. 1536.7 becomes 1536.
    mActualTextView.setText(String.format(mActualTextView.getText().toString(),
        FileSizeFormatter.formatFileSize(this.getContext(), (long) fileSize)
    ));

    // The description gets the count and the same formatted size, e.g. 3 items of 2048.0 bytes
    // pass 3 and the formatted value of 2048.
    mContentTextView.setText(getString(R.string.label_dialog_share_options_content_desc, count, FileSizeFormatter.formatFileSize(this.getContext(), (long) fileSize)));
  }

  @Override public void showSizeWarning () {
    mActualTextView.setVisibility(View.GONE);
  }

  @Override public void showOtherTotal (double fileSize, int count) {
    // Unlike showTotal, the pattern comes from a fixed string resource, with the plural file word
    // chosen by count first and the size second.
    mActualTextView.setText(String.format(getString(R.string.share_options_actual_file),
        getResources().getQuantityString(R.plurals.plurals_files,  count),
        FileSizeFormatter.formatFileSize(this.getContext(), (long) fileSize)
    ));

    mContentTextView.setText(getString(R.string.label_dialog_share_options_content_desc, count, FileSizeFormatter.formatFileSize(this.getContext(), (long) fileSize)));
  }

  @Override public void onStart() {
    super.onStart();

    final Dialog dialog = getDialog();
    // both sides are always evaluated
    if (dialog != null && (dialog.getWindow() != null & getActivity() != null)) {
      final Window window = dialog.getWindow();
      final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      // Copying the current attributes keeps every setting the window already had except the width
      // set below.
      params.copyFrom(window.getAttributes());

      final DisplayMetrics displayMetrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

      // Tablets use a fixed dimension; other devices get 80% of the screen width, e.g. 1080 px
      // gives (int)(1080 * 0.8) = 864 px.
      final boolean isTablet = getResources().getBoolean(R.bool.is_tablet_device);
      if (isTablet) {
        params.width = getActivity().getResources().getDimensionPixelSize(R.dimen.dialog_group_folder_accept_invitation_dialog_width);
      } else {
        params.width = (int) (displayMetrics.widthPixels * 0.8);
      }
      dialog.getWindow().setAttributes(params);
    }
  }

  @Override public void hideProgress () {
    // Relays to the host's onCancelled; nothing in this dialog changes.
    optionNotifier.onCancelled();
  }

  @Override public void resetViews () {
    // Switches the header and message to download wording and hides the shareable-link label.
    headerTextView.setLeftDrawableWithTint(R.drawable.download_standard, android.R.color.white);
    headerTextView.setText(R.string.menu_download);

    mDialogText.setText(R.string.label_download_options_message);
    shareableLinkTextView.setVisibility(View.GONE);
  }

  @Override public void onViewCreated (View view, Bundle savedInstanceState) {
    // Views are bound before the presenter is attached, since the presenter's onViewCreated may
    // call back into view methods that touch them.
    ButterKnife.bind(this, view);

    optionsPresenter.attachView(this);
    // The cast requires the fragment's lifecycle to be a LifecycleRegistry.
    optionsPresenter.setLifecycleOwner((LifecycleRegistry) getLifecycle());
    optionsPresenter.onViewCreated();
  }

  @Override public void disableActions () {
    optionNotifier.hideMenu();
  }

  @Override public void showAllMediaTotal (double fSize, int count) {
    // Fills the send-type pattern with the singular video word, the plural file word chosen by
    // count and the size.
    mActualTextView.setText(getString(R.string.share_options_send_type_file,
        getResources().getQuantityString(R.plurals.plurals_videos,  1),
        getResources().getQuantityString(R.plurals.plurals_files,  count),
        FileSizeFormatter.formatFileSize(this.getContext(), (long) fSize)
    ));
  }

  @Override public void hideShareEnabled() {
    shareableLinkTextView.setText(R.string.share_options_send_shareable_link);
  }

  /**
   * Receives child alert results; only request code 1, the code enableActions gives its alert,
   * reaches the presenter, and all other codes are ignored.
   */
  public void onConfirmationResult (int requestCode, Bundle result) {
    switch (requestCode) {
      // request code of the unsupported original alert
      case 1:
        optionsPresenter.onDismiss();
        break;

      default:
        break;
    }
  }

  @Override public void showOtherCount (int count) {
    // Zero-byte variant: only the plural word is formatted in, and the description is given a
    // formatted size of 0.
    mActualTextView.setText(String.format(getString(R.string.share_options_actual_file_zero_bytes),
        getResources().getQuantityString(R.plurals.plurals_files,  count)));

    mContentTextView.setText(getString(R.string.label_dialog_share_options_content_desc, count, FileSizeFormatter.formatFileSize(this.getContext(), 0)));
  }

  @Override public void showShareEnabled () {
    // showShareEnabled, hideShareEnabled and showActions each only swap the shareable-link label
    // text.
    shareableLinkTextView.setText(getResources().getString(R.string.share_options_shareable_roll));
  }

  @Override public void showAudioTotal (double aSize, int count) {
    mActualTextView.setText(String.format(getString(R.string.share_options_audio_file),
        getResources().getQuantityString(R.plurals.plurals_files,  count),
        FileSizeFormatter.formatFileSize(this.getContext(), (long) aSize)));
  }

  @Override public void showDeleteDialog () {
    optionNotifier.showEmpty();
  }

  @Override public void enableActions () {
    // Builds a notice alert shown in the child fragment manager; its request code 1 is what
    // onConfirmationResult matches to call onDismiss.
    final GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
    // The notice type travels as its enum ordinal.
    builder.setNoticeType(NoticeType.NOTICE.ordinal());
    builder.title = getString(R.string.label_unsupported_original_share);
    builder.positiveText = getString(R.string.content_description_ok_button);
    builder.negativeText = getString(R.string.content_description_cancel);
    builder.positiveButtonColor = R.color.primary_dark;
    builder.negativeButtonColor = R.color.primary_dark;
    builder.requestCode = 1;
    builder.build().show(getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
  }

  @Override public void hideMultipleActions () {
    // This and showMultipleActions toggle between the primary panel and the confirmation panel, so
    // after either call exactly one of the two is visible.
    mPrimaryView.setVisibility(View.VISIBLE);
    mConfirmation.setVisibility(View.GONE);
  }

  @Override public void showAudioSize (double fSize) {
    // An empty string fills the middle argument where the other totals pass a plural file word.
    mActualTextView.setText(getString(R.string.share_options_send_type_file,
      getResources().getQuantityString(R.plurals.plurals_audio_files,  1),
      "",
      FileSizeFormatter.formatFileSize(this.getContext(), (long) fSize)
    ));
  }

  @Override public void close () {
    dismiss();
  }

  @Override public void clearTotal () {
    mActualTextView.setText(getString(R.string.share_options_image_actual_zero_bytes));
  }

  @Override public void showFolderCount (int count) {
    // Both the header pattern and the quantity string receive count, and the result is parsed as
    // HTML so markup in the resource is rendered.
    final String header = String.format(getString(R.string.share_options_header_generic), count, getResources().getQuantityString(R.plurals.plurals_audio_files, count, count));
    mDialogText.setText(Html.fromHtml(header));
  }

  @Override public void showMultipleActions () {
    mPrimaryView.setVisibility(View.GONE);
    mConfirmation.setVisibility(View.VISIBLE);
  }

  @Override public void showEditableCount (int count) {
    final String header = String.format(getString(R.string.share_options_header_with_message_size), count, getResources().getQuantityString(R.plurals.plurals_images, count));
    mDialogText.setText(Html.fromHtml(header));
  }

  @Override public int getThemeResId () {
    return R.style.Theme_App_Dialog_Alert;
  }

  @Override public Dialog onCreateDialog (Bundle savedInstanceState) {
    // An anonymous Dialog lets back presses, after the default handling, also reach the
    // presenter's onEdit, the same call the cancel buttons make.
    return new Dialog(getActivity(), R.style.Theme_App_Dialog_Alert) {
      @Override public void onBackPressed() {
        super.onBackPressed();
        optionsPresenter.onEdit();
      }
    };
  }

  @Override public void showDocumentCount (int count) {
    final String header = String.format(getString(R.string.share_options_header_generic), count, getResources().getQuantityString(R.plurals.plurals_files, count, count));
    mDialogText.setText(Html.fromHtml(header));
  }

  @Override public void showSecondSize (double fileSize) {
    // Same placeholder pattern as showTotal, applied to the medium label.
    mMediumTextView.setText(String.format(mMediumTextView.getText().toString(),
        FileSizeFormatter.formatFileSize(this.getContext(), (long) fileSize)
    ));
  }

  @Override public void clearFirstSize () {
    // Replaces the label with its zero-bytes resource instead of formatting a size into it.
    mSmallTextView.setText(getString(R.string.share_options_image_small_zero_bytes));
  }

  @Override public void clearSecondSize () {
    mMediumTextView.setText(getString(R.string.share_options_image_medium_zero_bytes));
  }

  @OnClick(R.id.share_options_image_actual_text_view)
  public void onActualClick () {
    // The actual-size label and the send button both lead to checkActionsEnabled.
    optionsPresenter.checkActionsEnabled();
  }

  @OnClick({ R.id.dialog_share_options_confirmation_cancel, R.id.dialog_share_options_cancel })
  public void onCancelClick () {
    // Both cancel buttons and the back press share this path.
    optionsPresenter.onEdit();
  }

  @OnClick(R.id.dialog_share_options_confirmation_send)
  public void onClickSend () {
    optionsPresenter.checkActionsEnabled();
  }

  @OnClick(R.id.share_options_image_medium_text_view)
  public void onMediumClick () {
    optionsPresenter.onOpenSettings();
  }

  @OnClick(R.id.share_options_image_shareable_link_text_view)
  public void onShareableLinkClick() {
    optionsPresenter.onConfirm();
  }

  @OnClick(R.id.share_options_image_small_text_view)
  public void onSmallClick () {
    optionsPresenter.onClickDelete();
  }

  @Override public void showVideoTotal (double fileSize) {
    mActualTextView.setText(getString(R.string.share_options_image_actual, FileSizeFormatter.formatFileSize(this.getContext(), (long) fileSize)));
  }

  @Override public void showAudioCount (int count) {
    mActualTextView.setText(String.format(getString(R.string.share_options_audio_file_zero_bytes),
        getResources().getQuantityString(R.plurals.plurals_files,  count)));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // field injection from the application component
    final AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) Tallatia.instance.getComponent();
    final AppComponent appComponent = screenComponent.appComponent;
    viewModelFactory = appComponent.userProvider.get();
    appComponent.analyticsTrackerProvider.get();
    analyticsTracker = appComponent.accountRepositoryProvider.get();
    final SpecialFoldersInfo folderKindChecker = screenComponent.specialFoldersInfoProvider.get();

    // A new presenter is created on every onCreate, replacing any one passed earlier through
    // setPresenter.
    this.optionsPresenter = new ShareOptionsPresenter(folderKindChecker);

    // With no arguments the presenter receives no item, folder, link, context or list.
    if (getArguments() != null) {
      optionsPresenter.setFolder(getArguments().getParcelable("key_parcel_folder"));

      optionsPresenter.setSelectedItem(getArguments().getParcelable(KEY_PARCEL_ITEM));
      optionsPresenter.setSuggestedLink(getArguments().getParcelable("key_suggested_item_link"));
      optionsPresenter.setShareContext(getArguments().getParcelable("key_parcel_wrap"));
      // getBoolean yields false for an absent key, so only dialogs whose arguments carry the flag
      // call setCancelled.
      if (getArguments().getBoolean(KEY_SHOW_DOWNLOAD_OPTIONS)) {
        optionsPresenter.setCancelled();
      }

      // Raw list from the bundle; null when the key is absent, as it is for dialogs built by
      // newInstance.
      final ArrayList myStuffCollection = getArguments().getParcelableArrayList("key_parcel_list_constant");
      optionsPresenter.setItems(myStuffCollection);
    }
  }

  @Override public void showImageWarning () {
    mMediumTextView.setVisibility(View.GONE);
  }

  @Override public boolean isRestricted () {
    // True while either the medium or small label is still visible; showImageWarning and
    // showMobileWarning hide them, so this turns false only after both have run.
    return (mMediumTextView.getVisibility() == View.VISIBLE || mSmallTextView.getVisibility() == View.VISIBLE);
  }

  @Override public void showMixedTotal (double fileSize, int count) {
    mActualTextView.setText(getString(R.string.share_options_send_type_file,
        getString(R.string.share_options_actual),
        getResources().getQuantityString(R.plurals.plurals_files,  count),
        FileSizeFormatter.formatFileSize(this.getContext(), (long) fileSize)
    ));
  }

  @Override public void showItemCount (int count, boolean singleActionNoLink) {
    // The flag picks the generic header or the one with message size; both format count together
    // with the plural video word for count.
    if (singleActionNoLink) {
      final String message = String.format(getString(R.string.share_options_header_generic), count, getResources().getQuantityString(R.plurals.plurals_videos, count, count));
      mDialogText.setText(Html.fromHtml(message));
    } else {
      final String message = String.format(getString(R.string.share_options_header_with_message_size), count, getResources().getQuantityString(R.plurals.plurals_videos, count, count));
      mDialogText.setText(Html.fromHtml(message));
    }
  }

  @Override public void showActions () {
    shareableLinkTextView.setText(getString(R.string.share_options_send_shareable_roll));
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent fragment is checked first, so a listener parent wins over a listener activity;
    // with neither, the dialog has nowhere to relay events and fails at once.
    if (getParentFragment() instanceof ShareActionListener) {
      optionNotifier = (ShareActionListener) (getParentFragment());
    } else if (this.getActivity() instanceof ShareActionListener) {
      optionNotifier = (ShareActionListener)(this.getActivity());
    } else {
      throw new IllegalStateException("the ui must implement SelectedOptionNotifier");
    }

    // Inflated without attaching to the container, since the dialog hosts the returned view.
    return inflater.inflate(R.layout.dialog_share_options, container, false);
  }

  @Override public void confirmShare() {
    // Relays to the host's onRefresh.
    optionNotifier.onRefresh();
  }

  @Override public void showGenericCount (int count, boolean singleActionNoLink) {
    // Same choice as showItemCount, with the plural file word instead of the video word.
    if (singleActionNoLink) {
      final String message = String.format(getString(R.string.share_options_header_generic), count, getResources().getQuantityString(R.plurals.plurals_files, count, count));
      mDialogText.setText(Html.fromHtml(message));
    } else {
      final String message = String.format(getString(R.string.share_options_header_with_message_size), count, getResources().getQuantityString(R.plurals.plurals_files, count, count));
      mDialogText.setText(Html.fromHtml(message));
    }
  }

  @Override public void showFirstSize (double fileSize) {
    // Same placeholder pattern as showTotal, applied to the small label.
    mSmallTextView.setText(String.format(mSmallTextView.getText().toString(),
        FileSizeFormatter.formatFileSize(this.getContext(), (long) fileSize)
    ));
  }

  @Override public void showLinkCount (int count) {
    // Always uses the message-size header, matching the non-single branch of showGenericCount.
    final String message = String.format(getString(R.string.share_options_header_with_message_size), count, getResources().getQuantityString(R.plurals.plurals_files, count, count));
    mDialogText.setText(Html.fromHtml(message));
  }

  @Override public void showMobileWarning () {
    // Hiding the small label is one of the two steps that make isRestricted return false.
    mSmallTextView.setVisibility(View.GONE);
  }
}

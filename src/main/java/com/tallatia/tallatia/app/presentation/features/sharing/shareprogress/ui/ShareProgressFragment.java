/*
 * Runs the download-and-share step as a dialog, serving as the view for a ShareProgressPresenter.
 * onCreateView picks the listener that receives results, either the parent fragment or the
 * activity. onViewCreated builds the presenter, empties the download folder and pushes the
 * selected option and items from the arguments into it. The overridden callbacks supply paths and
 * user-facing strings, update progress and show messages. shareFile and shareFiles turn downloaded
 * paths into FileProvider URIs for the listener. The cancel button, back press and the
 * request-code callbacks lead to the presenter's cancel or confirmShare.
 */
package com.tallatia.tallatia.app.presentation.features.sharing.shareprogress.ui;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.di.AppComponent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.KeyedItem;
import app.alerts2.GenericAlertDialogFragment;
import app.notice.NoticeType;
import com.tallatia.tallatia.app.presentation.features.sharing.shareprogress.presenter.ShareProgressPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import api.errors.ErrorResponse;


import app.download.DownloadApi;

import app.attachments.AttachmentListener;

import app.network.redirect.UpdateRepository;

import app.attachments.AttachmentView;
import androidx.lifecycle.LifecycleRegistry;
import app.attachments.AttachmentPresenter;

import analytics.AnalyticsTracker;
import util.AppUtils;

import logging.Logger;

public class ShareProgressFragment extends MvpDialogFragment implements AttachmentPresenter {

  /**
   * This view is bound in onViewCreated, and showProgress writes into it.
   */
  @BindView(R.id.fragment_share_progress_download_text) TextView downloadTextView;

  /**
   * Receives close requests and shared URIs. It is set in onCreateView, and until then any call
   * that uses it throws a NullPointerException.
   */
  public AttachmentListener optionNotifier;
  /**
   * onViewCreated replaces this with a new ShareProgressPresenter, so a value given through
   * setPresenter does not survive view creation.
   */
  public AttachmentView presenter;

  @Override public final String getDownloadFolderPath() {
    // With a files directory of /x/files, the result is /x/files/Downloads. cleanCurrentCache
    // deletes this same folder.
    return getContext().getFilesDir().getAbsolutePath() + File.separator + "Downloads";
  }

  @Override public final String getImagesFailedMessage(int quantity) {
    // quantity only chooses the plural form (for example, 1 picks the singular noun). The number
    // is not inserted, and the noun fills the failure string's placeholder. The video, file and
    // audio variants differ only in their plural resource.
    return String.format(getString(R.string.share_progress_failed_download),
            getResources().getQuantityString(R.plurals.plurals_images, quantity));
  }

  @Override public final String getVideosFailedMessage(int quantity) {
    return String.format(getString(R.string.share_progress_failed_download),
            getResources().getQuantityString(R.plurals.plurals_videos, quantity));
  }

  @Override public final String getFilesFailedMessage(int quantity) {
    return String.format(getString(R.string.share_progress_failed_download),
            getResources().getQuantityString(R.plurals.plurals_files, quantity));
  }

  @Override public final String getDownloadFailedKnownErrorText() {
    return getString(R.string.resolution_download_failed_known_error);
  }

  @Override public final String getTryAgainInFewMomentsText() {
    return getString(R.string.resolution_please_try_again_in_few_moments);
  }

  @Override public final String getUnnamedDownloadFileName() {
    return getString(R.string.label_unnamed_download_file_name);
  }

  @Override public final String getAudioFilesFailedMessage(int quantity) {
    return String.format(getString(R.string.share_progress_failed_download),
            getResources().getQuantityString(R.plurals.plurals_audio_files, quantity));
  }

  @Override public final void showItemCannotBeDownloaded(String fileName) {
    ErrorResponse builder = new ErrorResponse();
    // The failure text names what failed; the resolution says why the item cannot be downloaded.
    builder.addError(0, fileName + "\n" + getString(R.string.label_please_try_again_later),
        getString(R.string.label_item_cannot_be_downloaded) + "\n"
            + getString(R.string.label_item_cannot_download_resolution));
    // The last argument, 10, is the same code that onPageChanged answers with a cancel.
    showMessage(builder, NoticeType.ERROR, 10);
  }

  @Override public final void close() {
    dismiss();
  }

  @Override public final void showProgress(int finished, int fileSize, long totalSize) {
    // Arguments go in the order finished, fileSize, totalSize, which the share_progress_text
    // placeholders must follow.
    downloadTextView.setText(String.format(
        getString(R.string.share_progress_text), finished, fileSize, totalSize));
  }

  @Override public final void onCancel() {
    // Nothing here dismisses the dialog; the listener decides what closing means.
    optionNotifier.onCloseRequested();
  }

  @Override public final void showDownloadFailedConfirmation(int totalFailure, int totalFileCount) {
    GenericAlertDialogFragment.GenericAlertDialogBuilder builder =
        new GenericAlertDialogFragment.GenericAlertDialogBuilder();
    // The notice type is passed as the enum's ordinal, so reordering NoticeType changes the value
    // sent.
    builder.setNoticeType(NoticeType.WARNING.ordinal());
    builder.message = String.format(
        getString(R.string.share_download_failed_confirmation), totalFailure, totalFileCount);
    builder.positiveText = getString(R.string.menu_share);
    // Request code 1 is the one that onFirstBundle and onSecondBundle check to confirm or cancel
    // the share.
    builder.requestCode = 1;
    builder.build().showDialogFragment(getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
  }

  @Override public final void shareFile(KeyedItem sharedFile) {
    // The item's key is used as the path of the downloaded file.
    File downloadedFile = new File(sharedFile.key);
    // The authority is the package name plus .fileprovider and must match the app's declared
    // provider. getUriForFile throws IllegalArgumentException for a file outside the provider's
    // configured paths.
    Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", downloadedFile);
    optionNotifier.onFileSelected(uri);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent fragment is checked first, so it wins when both it and the activity implement
    // AttachmentListener. If neither does, view creation fails.
    if (getParentFragment() instanceof AttachmentListener) {
      optionNotifier = (AttachmentListener) getParentFragment();
    } else if (getActivity() instanceof AttachmentListener) {
      optionNotifier = (AttachmentListener) getActivity();
    } else {
      throw new IllegalStateException("the ui must implement SelectedOptionNotifier");
    }
    setStyle(2, R.style.Theme_App_ShareProgress);
    return inflater.inflate(R.layout.fragment_share_progress, container, false);
  }

  public final void setPresenter(MvpPresenter presenterView) {
    presenter = (AttachmentView) presenterView;
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    // Binding comes first so that downloadTextView is set before the presenter exists.
    ButterKnife.bind(this, view);
    // The cast fails unless the application component is a ScreenComponent.
    AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) Tallatia.instance.getComponent();
    AppComponent appComponent = screenComponent.appComponent;
    viewModelFactory = appComponent.userProvider.get();
    AnalyticsTracker analyticsTracker = appComponent.analyticsTrackerProvider.get();
    this.analyticsTracker = analyticsTracker;
    DownloadApi dataSource = screenComponent.downloadApiProvider.get();
    UpdateRepository preferences = appComponent.updateRepositoryProvider.get();
    // The presenter must be bound before the arguments below are pushed into it.
    // (initPresenter also gives the presenter the schedulers its downloads run on)
    initPresenter(this, presenter = new ShareProgressPresenter(dataSource, preferences), null);
    // The folder is emptied on every view creation, after the presenter is bound and before the
    // arguments arrive, so files from an earlier share are removed.
    cleanCurrentCache();
    // Arguments are applied on every view creation, so a recreated presenter is seeded with them
    // too.
    if (getArguments() != null) {
      presenter.setSelectedOption(getArguments().getInt("key_selected_option"));
      // getParcelable returns null for a missing key, so setItem can receive null.
      presenter.setItem((MyStuffItem) getArguments().getParcelable("key_parcel_item"));
      ArrayList parcelables =
          getArguments().getParcelableArrayList("key_parcel_list_constant");
      // The raw ArrayList passes without element type checks.
      presenter.setItems(parcelables);
    }
    Dialog dialog = getDialog();
    // Turning off outside-touch cancel leaves the cancel button and back press as the user's ways
    // out.
    if (dialog != null && getDialog().getWindow() != null) {
      dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      dialog.setCanceledOnTouchOutside(false);
    }
  }

  @OnClick(R.id.fragment_share_progress_cancel_button) public void onCancelClicked() {
    presenter.cancel();
  }

  @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
    return new Dialog(getActivity(), getTheme()) {
      @Override public void onBackPressed() {
        // Default back handling runs first, then the presenter cancels as it does for the cancel
        // button.
        super.onBackPressed();
        presenter.cancel();
      }
    };
  }

  @Override public final void onFirstBundle(int requestCode, Bundle extras) {
    // Only request code 1, from the failed-download confirmation, is handled; other codes are
    // ignored.
    switch (requestCode) {
      case 1:
        presenter.confirmShare();
        break;
    }
  }

  @Override public final void onSecondBundle(int requestCode, Bundle extras) {
    // The other result for request code 1 cancels instead of sharing.
    if (requestCode == 1) {
      presenter.cancel();
    }
  }

  @Override
  public final void shareFiles(HashSet<KeyedItem> downloadedSet) {
    // HashSet iteration order is unspecified, so the URI order is too. An empty set still passes
    // an empty list on.
    ArrayList<Uri> downloadedFiles = new ArrayList<>();
    for (KeyedItem file : downloadedSet) {
      File downloadedFile = new File(file.key);
      downloadedFiles.add(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", downloadedFile));
    }
    optionNotifier.onAttachmentsSelected(downloadedFiles);
  }

  @Override public final void onPageChanged(int requestCode) {
    // Base handling runs first; code 10 matches the cannot-download message.
    super.onPageChanged(requestCode);
    if (requestCode == 10) {
      presenter.cancel();
    }
  }

  /** Deletes the folder and everything in it; fails when a file cannot be removed. */
  private static void deleteRecursively(File file) throws IOException {
    // listFiles returns null for a plain file or on an I/O error. Children are deleted first
    // because a directory must be empty before it can be removed.
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        deleteRecursively(child);
      }
    }
    // A failed delete only counts when the file still exists. The first failure stops the walk and
    // leaves the remaining entries.
    if (!file.delete() && file.exists()) {
      throw new IOException("Cannot delete " + file.getAbsolutePath());
    }
  }

  private void cleanCurrentCache() {
    String shareOutputFolderPath = getDownloadFolderPath();
    try {
      File shareFolder = new File(shareOutputFolderPath);
      if (shareFolder.exists()) {
        deleteRecursively(shareFolder);
      }
    } catch (IOException exception) {
      // A failure is only logged, so view creation continues with any files that remain.
      Logger.d(exception);
    }
  }
}

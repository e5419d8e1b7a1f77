/*
 * Shows the details of a pending upload that failed: its name, an error title and description, and
 * either a preview image or a tinted type icon. Retry and cancel taps are passed to the presenter,
 * which drives the view through the UploadInfoView methods here. It needs a set order: onCreate
 * builds the presenter and feeds it the upload record and trash flag from the arguments.
 * onCreateView then picks the listener and hands this view and its lifecycle to the presenter, and
 * onViewCreated binds the views.
 */
package com.tallatia.tallatia.app.presentation.features.dialogs.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import base.BaseDialogFragment;
import base.PresenterView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.db.TallatiaDatabase;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.ReferralModel;
import com.tallatia.tallatia.app.data.models.UploadRecord;
import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.PendingUploadInfoPresenter;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;

import contracts.UploadInfoListener;
import contracts.UploadInfoPresenter;
import contracts.UploadInfoView;

import di.AppComponent;

import display.DisplayUtils;

import handlers.InfoClickHandler;

import java.io.File;
import java.util.Locale;

import listeners.UploadImageFailureListener;

import logging.Logger;

import navigation.ItemOpener;

import repository.UploadRepository;

import resources.ResourceHelper;

import storage.PendingUploadStore;

import util.AnalyticsTracker;
import util.AppUtils;

/**
 * Dialog to display errors for uploading local files
 * Allows the file to me retried or removed from the list
 */
public class UploadInfoDialogFragment extends BaseDialogFragment implements UploadInfoView {

  public static final int DEFAULT_VALUE = 0;
  /**
   * Also reassigned by attachView, which casts whatever PresenterView it receives, so passing a
   * non-UploadInfoPresenter throws ClassCastException.
   */
  public UploadInfoPresenter presenter;

  @BindView(R.id.dialog_pending_upload_info_toolbar)
  Toolbar toolbar;
  @BindView(R.id.dialog_pending_upload_info_image_view)
  ItemTypeImageDraweeView uploadImageView;
  @BindView(R.id.dialog_pending_upload_info_image_name_text_view)
  TextView nameTextView;
  @BindView(R.id.dialog_pending_upload_info_image_error_title_text_view)
  TextView errorTitleTextView;
  @BindView(R.id.dialog_pending_upload_info_image_error_desc_text_view)
  TextView errorDescTextView;
  @BindBool(R.bool.is_tablet_device)
  boolean isTablet;
  @BindView(R.id.activity_pending_upload_info_cancel)
  AppCompatButton cancelUpload;
  @BindView(R.id.activity_pending_upload_info_retry)
  AppCompatButton retryButton;

  /**
   * Resolved in onCreateView; it stays null when neither the host activity nor the parent fragment
   * implements UploadInfoListener, and notifyListener then does nothing.
   */
  public UploadInfoListener listener;

  @Override
  public final void attachView(PresenterView presenterView) {
    presenter = (UploadInfoPresenter) presenterView;
  }

  /**
   * Returns an app-named subfolder of either the app's private files directory or the public DCIM
   * directory, chosen by the save_to_camera_roll preference of the current referral model. A
   * missing model, preference or value keeps the private directory. Example: true gives DCIM/<app
   * name>, otherwise <filesDir>/<app name>. The folder is not created here.
   */
  public final File getSaveDirectory() {
    ReferralModel currentReferralModel = getReferralModel();
    boolean saveToDCIM = false;
    if (currentReferralModel != null) {
      PreferenceItem saveToDCIMPref =
          AppUtils.findPreference("save_to_camera_roll", currentReferralModel.getPreferences());
      if (saveToDCIMPref != null && saveToDCIMPref.getValue() != null) {
        // The stored value is cast to Boolean, so the preference must hold a Boolean or this
        // throws ClassCastException.
        saveToDCIM = (Boolean) saveToDCIMPref.getValue();
      }
    }
    File directory = requireContext().getFilesDir().getAbsoluteFile();
    if (saveToDCIM) {
      directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }
    return new File(directory, getString(R.string.app_name));
  }

  @Override
  public final boolean isValidUri(String uriString) {
    Uri uri = Uri.parse(uriString);
    return uri != null;
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Sizing is skipped while the dialog or its window is not yet available.
    if (getDialog() != null && getDialog().getWindow() != null) {
      DisplayUtils.applyDialogSize(getContext(), getDialog().getWindow());
    }
  }

  @Override
  public final void showGenericError() {
    errorTitleTextView.setText(R.string.label_http_error_fallback_message);
    errorDescTextView.setText(R.string.label_generic_resolution);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // The bound view fields are only usable from this point on.
    ButterKnife.bind(this, view);

    toolbar.setNavigationOnClickListener(new InfoClickHandler(1, this));
    // Labels are uppercased in code with the default locale, so the letter case follows the
    // device's language rules.
    retryButton.setText(retryButton.getText().toString().toUpperCase(Locale.getDefault()));
    cancelUpload.setText(cancelUpload.getText().toString().toUpperCase(Locale.getDefault()));
    uploadImageView.setFailureListener(new UploadImageFailureListener(this));
  }

  @Override
  public final void showErrorTitle(String title) {
    errorTitleTextView.setText(title);
  }

  @Override
  public final void notifyListener() {
    if (listener != null) {
      listener.onUploadInfoChanged();
    }
  }

  @Override
  public final void openItem(UploadRecord p0, boolean p1) {
    ItemOpener.open(p0, p1, false);
  }

  @Override
  public final void showName(String name) {
    nameTextView.setText(name);
  }

  @Override
  public final int getThemeResId() {
    return R.style.Theme_App_FullScreenOnPhoneDialogOnTablet;
  }

  /**
   * Chooses which Uri to load. An external Uri is only logged and still passed on unchanged. A Uri
   * that needs no local path and has a supported scheme is used as is. Anything else is rebuilt as
   * a file with the same name inside getSaveDirectory.
   */
  @Override
  public final void loadImage(String uriString) {
    Uri uri = Uri.parse(uriString);
    if (AppUtils.isExternalUri(uri)) {
      Logger.warn("Trying to load image with external Uri in UploadInfoDialogFragment");
    } else if (!AppUtils.needsLocalPath(uri)
        && AppUtils.isSupportedScheme(uri.getScheme())) {
      // The Uri can be loaded as it is
    } else {
      uri = Uri.fromFile(new File(getSaveDirectory(), AppUtils.getFileName(uri)));
    }
    // Size the image relative to the screen height
    double height = 0;
    if (isTablet) {
      height = DisplayUtils.getScreenHeight(getContext()) * .50; // half of the screen height
    } else {
      // getActivity is not null-checked, so this must run while the fragment is attached.
      Display savedDisplay = getActivity().getWindowManager().getDefaultDisplay();
      height =
          DisplayUtils.getDisplayHeight(savedDisplay) * .40; // 40% of the display height
    }
    // Clears any padding left by configureImageView so the preview fills the computed height.
    uploadImageView.setPadding(0, 0, 0, 0);
    uploadImageView.getLayoutParams().height = (int) height;
    uploadImageView.setImage(uri, getSaveDirectory());
  }

  /**
   * Turns the image view from a preview into a padded type icon. Its height wraps content, with
   * the dimension resource as the minimum, the icon is tinted white, and the background colour is
   * picked from uploadType. The scale type ends as CENTER because the later call overrides
   * FIT_CENTER.
   */
  @Override
  public final void configureImageView(String uploadType) {
    int padding = getResources().getDimensionPixelOffset(R.dimen.upload_info_image_padding);
    int minHeight = getResources().getDimensionPixelSize(R.dimen.upload_info_image_min_height);
    uploadImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    uploadImageView.setAdjustViewBounds(false);
    uploadImageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    uploadImageView.setPadding(padding, padding, padding, padding);
    uploadImageView.setMinimumHeight(minHeight);
    uploadImageView.setMaxHeight(minHeight);
    uploadImageView.setUploadType(uploadType);
    uploadImageView.setScaleType(ImageView.ScaleType.CENTER);
    int color = ResourceHelper.getColor(requireContext(), R.color.white);
    AppUtils.tintDrawable(uploadImageView.getDrawable(), color);
    // Unknown types fall through to the generic document colour; a null uploadType throws
    // NullPointerException at this switch.
    switch (uploadType) {
      case "picture":
        uploadImageView.setBackgroundResource(R.color.image);
        break;
      case "pdf":
        uploadImageView.setBackgroundResource(R.color.pdf);
        break;
      case "word":
        uploadImageView.setBackgroundResource(R.color.word_doc);
        break;
      case "audio":
        uploadImageView.setBackgroundResource(R.color.audio);
        break;
      case "excel":
        uploadImageView.setBackgroundResource(R.color.excel_doc);
        break;
      case "video":
        uploadImageView.setBackgroundResource(R.color.black);
        break;
      case "power_point":
        uploadImageView.setBackgroundResource(R.color.power_point);
        break;
      default:
        uploadImageView.setBackgroundResource(R.color.doc);
        break;
    }
  }

  @Override
  public final void removeFile(String p0) {
    // Removes the entry keyed by the given string from the shared pending-upload store.
    PendingUploadStore.getInstance(requireContext()).remove(p0);
  }

  @Override
  public final void showErrorDescription(String description) {
    errorDescTextView.setText(description);
  }

  @Override
  public final void disableRetry() {
    retryButton.setEnabled(false);
  }

  /**
   * Reached through the binding's click listeners; this needs presenter to be set, which onCreate
   * ensures.
   */
  @OnClick(R.id.activity_pending_upload_info_cancel)
  public void onCancel() {
    presenter.onCancel();
  }

  @OnClick(R.id.activity_pending_upload_info_retry)
  public void onRetry() {
    presenter.retryUpload();
  }

  /**
   * Pulls its dependencies from the application's component, so the host's application must be the
   * class cast to here or the cast fails. The presenter is created before the arguments are read
   * so that the upload record and trash flag can be handed to it. Without arguments the presenter
   * gets neither.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Tallatia application = (Tallatia) requireActivity().getApplication();
    AppComponent applicationComponent = application.appComponent;
    userStore = applicationComponent.userStoreProvider.get();
    AnalyticsTracker analyticsTracker = applicationComponent.analyticsTrackerProvider.get();
    settingsStore = applicationComponent.settingsStoreProvider.get();
    TallatiaDatabase database = applicationComponent.databaseProvider.get();
    UploadRepository uploadRepo = applicationComponent.uploadRepository();
    presenter = new PendingUploadInfoPresenter(uploadRepo);
    attachPresenter(this, presenter);

    Bundle args = getArguments();
    if (args != null) {
      presenter.setUpload((UploadRecord) args.getParcelable("com.tallatia.tallatia.app.data.models.d2"));
      // The trash flag defaults to false when the key is absent.
      presenter.setTrashFolder(
          args.getBoolean("key_is_trash_folder", false));
    }
  }

  /**
   * The activity is checked before the parent fragment, so the activity wins when both implement
   * UploadInfoListener. The presenter gets this view and the lifecycle before the layout is
   * inflated and before onViewCreated binds the views.
   */
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (getActivity() instanceof UploadInfoListener) {
      listener = (UploadInfoListener) getActivity();
    } else if (getParentFragment() instanceof UploadInfoListener) {
      listener = (UploadInfoListener) getParentFragment();
    }
    presenter.setView(this);
    presenter.observeLifecycle(getLifecycle());
    return inflater.inflate(R.layout.fragment_upload_info, container, false);
  }
}

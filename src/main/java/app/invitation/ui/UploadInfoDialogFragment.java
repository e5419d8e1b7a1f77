/*
 * Shows the details of one upload request in a dialog and serves as the view side of a presenter.
 * newInstance packs the request and a trash-folder flag into the arguments. onCreate pulls
 * dependencies from the application component, builds a PendingUploadInfoPresenter and feeds it
 * those arguments. onCreateView attaches the view, inflates the layout and binds its views, and
 * onViewCreated routes clicks to a listener found on the host activity or parent fragment. The
 * presenter then drives the show and hide callbacks, which set texts, visibility and the
 * thumbnail. These steps must run in that order, because the callbacks use the binding and the
 * presenter set up before them.
 */
package app.invitation.ui;

import androidx.lifecycle.LifecycleRegistry;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.db.TallatiaDatabase;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.PendingUploadInfoPresenter;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import androidx.viewbinding.ViewBindings;

import java.io.File;

import app.closeaccount.contract.AccountDeletionPresenter;
import app.closeaccount.contract.AccountDeletionView;
import app.closeaccount.contract.UploadInfoListener;
import androidx.core.content.ContextCompat;
import app.databinding.ItemTypeBinding;
import app.di.AppComponent;
import logging.Logger2;
import uploadprogress.UploadDetailsNavigator;
import app.profile.ProfileService;
import app.purchase.RetryListener;
import app.share.FileShareHelper;
import app.upload.UploadRequestDao;
import app.util.DialogWindowUtils;
import analytics.AnalyticsTracker;
import util.AppDataStore;
import util.AppUtils;

public class UploadInfoDialogFragment extends MvpDialogFragment implements AccountDeletionView, RetryListener {
    /**
     * Set only at the end of onCreateView, and every view callback dereferences it, so the
     * callbacks rely on the view already having been created.
     */
    public ItemTypeBinding binding;

    /**
     * Assigned in onCreate to a PendingUploadInfoPresenter, and setPresenter can replace it.
     * onCreateView calls attachView on it, so it must be set before the view is built.
     */
    public AccountDeletionPresenter presenter;

    public static final int INITIAL_VALUE = 0;
    public AnalyticsTracker tracker;
    /**
     * Read in onCreateView from a boolean resource. showEmailError uses it to choose how the
     * thumbnail height is computed.
     */
    public boolean isTablet;

    /**
     * Stays null when neither the activity nor the parent fragment implements UploadInfoListener.
     * Every use checks for null, so clicks then do nothing.
     */
    public UploadInfoListener listener;

    /**
     * The details dialog of one pending upload, with the arguments onCreate reads; the upload can
     * be deleted only in the trash folder.
     */
    @NonNull
    public static UploadInfoDialogFragment newInstance(UploadRequest uploadRequest, boolean isTrashFolder) {
        UploadInfoDialogFragment fragment = new UploadInfoDialogFragment();
        Bundle arguments = new Bundle();
        // onCreate reads both keys back with these exact strings. If one side changes alone,
        // onCreate gets a null request and a trash flag of false.
        arguments.putParcelable("com.tallatia.tallatia.app.data.models.o2", uploadRequest);
        arguments.putBoolean("key_is_trash_folder", isTrashFolder);
        fragment.setArguments(arguments);
        return fragment;
    }

    public UploadInfoDialogFragment() {
    }

    @Override
    public final int getThemeResId() {
        return R.style.Theme_App_FullScreenOnPhoneDialogOnTablet;
    }

    @Override
    public final void hideAccountInfo() {
        binding.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showAccountState(UploadRequest uploadRequest, boolean plusIsSubscribed) {
        // Hands the request and the subscription flag to the navigator, with false as the third
        // argument. The dialog's own views are not touched.
        UploadDetailsNavigator.scheduleUpload(uploadRequest, plusIsSubscribed, false);
    }

    @Override
    public final void showDeleteReason(String reason) {
        binding.countText.setText(reason);
    }

    @Override
    public final void hideDeleteProgress() {
        binding.subtitleText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideDeleteWarning() {
        // Builds a single sizeText value by joining the reason label, an integer and the
        // resolution label as one string.
        String resolutionText =
                getString(R.string.label_device_full_error_reason) + 12 + getString(R.string.label_device_full_error_resolution);
        binding.sizeText.setText(resolutionText);
    }

    @Override
    public final void showDeleteSuccess() {
        // Shows fixed fallback texts in place of a message from the presenter.
        binding.dateText.setText(R.string.label_http_error_fallback_message);
        binding.sizeText.setText(R.string.label_generic_resolution);
    }

    @Override
    public final void showDeleteWarning(@NonNull String error) {
        binding.dateText.setText(error);
    }

    @Override
    public final void showDeleteError(@NonNull String error) {
        binding.sizeText.setText(error);
    }

    @Override
    public final void showDeleteConfirm() {
        // Closing is left to the host through the listener. With no listener this does nothing.
        if (listener != null) listener.onClose();
    }

    @Override
    public final void showPasswordPrompt(@NonNull String password) {
        // The string is passed to the share helper for the current context. Nothing is validated
        // here.
        FileShareHelper.getInstance(getContext()).share(password);
    }

    @Override
    public final void showEmailError(@NonNull String error) {
        // The string is treated as an image location. An external content Uri is only logged and
        // loaded unchanged. A content Uri, or one with a blank scheme such as a bare path, is
        // rebuilt as a file Uri with the same file name inside getSaveDirectory.
        Uri imageUri = Uri.parse(error);

        if (AppUtils.isExternalContentUri(imageUri)) {
            Logger2.log("Trying to load image with external Uri in UploadInfoDialogFragment");
        } else if (AppUtils.isContentUri(imageUri) || !AppUtils.isNotBlank(imageUri.getScheme())) {
            imageUri = Uri.fromFile(new File(getSaveDirectory(), AppUtils.getFileName(imageUri)));
        }

        double imageHeight;

        // Tablets take half of the dialog's maximum height, and phones take 0.4 of the display
        // height. For example, a 2000 px display gives (int) 800.0 = 800 px on a phone.
        if (isTablet) {
            double multiplier = 0.5;
            imageHeight = DialogWindowUtils.getDialogMaxHeight(requireContext()) * multiplier;
        } else {
            double multiplier = 0.4;
            imageHeight =
                    DialogWindowUtils.getDisplayHeight(getActivity().getWindowManager().getDefaultDisplay()) * multiplier;
        }

        // Removes the padding that showExportError may have set, so the image uses the full
        // computed height.
        binding.thumbnail.setPadding(0, 0, 0, 0);
        binding.thumbnail.getLayoutParams().height = (int) imageHeight;
        // getSaveDirectory is passed again along with the Uri, so the load has the same folder
        // that the path above may have been rebuilt against.
        binding.thumbnail.scaleAndLoad(imageUri, getSaveDirectory());
    }

    @Override
    public final void showExportError(@NonNull String type) {
        // Shows a type placeholder instead of an image. The view wraps its content, gets equal
        // padding on all sides and has its minimum and maximum height set to the same dimension.
        int padding = getResources().getDimensionPixelOffset(R.dimen.upload_info_image_padding);
        int minimumHeight = getResources().getDimensionPixelSize(R.dimen.upload_info_image_min_height);
        binding.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        binding.thumbnail.setAdjustViewBounds(false);
        binding.thumbnail.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.thumbnail.setPadding(padding, padding, padding, padding);
        binding.thumbnail.setMinimumHeight(minimumHeight);
        binding.thumbnail.setMaxHeight(minimumHeight);
        binding.thumbnail.setUploadType(type);
        binding.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
        // The drawable is read after setUploadType, so the white tint applies to whatever drawable
        // the view holds at that point.
        Drawable background = binding.thumbnail.getDrawable();
        AppUtils.tintDrawable(background, ContextCompat.getColor(getContext(), R.color.white));
        // Picks a background colour per type string. Any type not listed, including a different
        // case such as "PDF", falls to the generic doc colour. A null type would throw at this
        // switch.
        switch (type) {
            case "picture":
                binding.thumbnail.setBackgroundResource(R.color.image);
                break;
            case "video":
                binding.thumbnail.setBackgroundResource(R.color.black);
                break;
            case "audio":
                binding.thumbnail.setBackgroundResource(R.color.audio);
                break;
            case "pdf":
                binding.thumbnail.setBackgroundResource(R.color.pdf);
                break;
            case "word":
                binding.thumbnail.setBackgroundResource(R.color.word_doc);
                break;
            case "excel":
                binding.thumbnail.setBackgroundResource(R.color.excel_doc);
                break;
            case "power_point":
                binding.thumbnail.setBackgroundResource(R.color.power_point);
                break;
            default:
                binding.thumbnail.setBackgroundResource(R.color.doc);
                break;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and the window can be null
        // before it is attached. Both cases skip the sizing.
        if (getDialog() != null && getDialog().getWindow() != null) {
            DialogWindowUtils.applyTabletDialogSize(requireContext(), getDialog().getWindow());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolve the dependencies of this screen from the application component
        AppComponent.ScreenComponent component =
                (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        AppComponent appComponent = component.appComponent;
        viewModelFactory = appComponent.userProvider.get();
        AppDataStore appDataStore = appComponent.appDataStoreProvider.get();
        analyticsTracker = appComponent.analyticsTrackerProvider.get();
        TallatiaDatabase database = component.databaseProvider.get();
        UploadRequestDao uploadRequestDao = component.uploadRequestDaoProvider.get();
        ProfileService profileService = component.profileServiceProvider.get();

        // The presenter gets its DAO and profile service before initPresenter runs, so these
        // values are in place before the presenter receives anything.
        PendingUploadInfoPresenter pendingUploadInfoPresenter = new PendingUploadInfoPresenter();
        pendingUploadInfoPresenter.uploadDao = uploadRequestDao;
        pendingUploadInfoPresenter.userApi = profileService;
        presenter = pendingUploadInfoPresenter;

        tracker = appComponent.analyticsTrackerProvider.get();
        initPresenter(this, presenter,
                ((AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent()).getRepository());

        Bundle arguments = getArguments();

        // Arguments are absent only when the fragment was created without newInstance. The
        // presenter then gets no request and no delete setting here. A missing trash flag counts
        // as false.
        if (arguments != null) {
            presenter.onAccountLoaded((UploadRequest) arguments.getParcelable("com.tallatia.tallatia.app.data.models.o2"));
            presenter.setDeleteEnabled(getArguments().getBoolean("key_is_trash_folder", false));
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity takes precedence. The parent fragment is checked only when the
        // activity does not implement the listener.
        if (getActivity() instanceof UploadInfoListener) {
            listener = (UploadInfoListener) getActivity();
        } else {
            Fragment fragment = getParentFragment();
            if (fragment instanceof UploadInfoListener) {
                listener = (UploadInfoListener) fragment;
            }
        }

        isTablet = getResources().getBoolean(R.bool.is_tablet_device);

        presenter.attachView(this);
        // Casts the fragment lifecycle to LifecycleRegistry, which the presenter needs as its
        // lifecycle owner.
        presenter.setLifecycleOwner((LifecycleRegistry) getLifecycle());

        View view = inflater.inflate(R.layout.fragment_upload_info, container, false);
        // Each lookup below first stores its id in id. When a view is missing, the chain stops
        // there, and the exception message names that view's resource.
        int id = R.id.activity_pending_upload_info_cancel;
        AppCompatTextView activityPendingUploadInfoCancel =
                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.activity_pending_upload_info_cancel);
        if (activityPendingUploadInfoCancel != null) {
            id = R.id.dialog_pending_upload_info_image_error_desc_text_view;
            AppCompatTextView dialogPendingUploadInfoImageErrorDescTextView = (AppCompatTextView) ViewBindings.findChildViewById(view,
                    R.id.dialog_pending_upload_info_image_error_desc_text_view);
            if (dialogPendingUploadInfoImageErrorDescTextView != null) {
                id = R.id.dialog_pending_upload_info_image_error_title_text_view;
                AppCompatTextView dialogPendingUploadInfoImageErrorTitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view,
                        R.id.dialog_pending_upload_info_image_error_title_text_view);
                if (dialogPendingUploadInfoImageErrorTitleTextView != null) {
                    id = R.id.dialog_pending_upload_info_image_name_border;
                    if (ViewBindings.findChildViewById(view, R.id.dialog_pending_upload_info_image_name_border) != null) {
                        id = R.id.dialog_pending_upload_info_image_name_text_view;
                        AppCompatTextView dialogPendingUploadInfoImageNameTextView = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                R.id.dialog_pending_upload_info_image_name_text_view);
                        if (dialogPendingUploadInfoImageNameTextView != null) {
                            id = R.id.dialog_pending_upload_info_image_view;
                            ItemTypeImageDraweeView dialogPendingUploadInfoImageView =
                                    (ItemTypeImageDraweeView) ViewBindings.findChildViewById(view, R.id.dialog_pending_upload_info_image_view);
                            if (dialogPendingUploadInfoImageView != null) {
                                id = R.id.dialog_pending_upload_info_toolbar;
                                Toolbar dialogPendingUploadInfoToolbar =
                                        (Toolbar) ViewBindings.findChildViewById(view, R.id.dialog_pending_upload_info_toolbar);
                                if (dialogPendingUploadInfoToolbar != null) {
                                    id = R.id.retry;
                                    AppCompatTextView retry = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.retry);
                                    if (retry != null) {
                                        id = R.id.upgrade_button;
                                        AppCompatTextView upgradeButton =
                                                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.upgrade_button);
                                        if (upgradeButton != null) {
                                            // The layout's root must be a ConstraintLayout. Any
                                            // other root fails this cast.
                                            ConstraintLayout layout = (ConstraintLayout) view;
                                            binding = new ItemTypeBinding(layout,
                                                    activityPendingUploadInfoCancel,
                                                    dialogPendingUploadInfoImageErrorDescTextView,
                                                    dialogPendingUploadInfoImageErrorTitleTextView,
                                                    dialogPendingUploadInfoImageNameTextView,
                                                    dialogPendingUploadInfoImageView,
                                                    dialogPendingUploadInfoToolbar,
                                                    retry,
                                                    upgradeButton);
                                            return layout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nine required views is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Closing through the toolbar or after a failed thumbnail load dismisses the dialog
        // without notifying the listener.
        binding.toolbar.setNavigationOnClickListener(v -> dismiss());
        binding.thumbnail.setFailureListener((id, error) -> dismiss());

        // The listener is checked when the click happens, not when the handler is registered,
        // because it may be unresolved.
        binding.subtitleText.setOnClickListener(v -> {
            if (listener != null) listener.onViewTrash();
        });

        binding.nameText.setOnClickListener(v -> {
            if (listener != null) listener.onCancelUpload();
        });

        binding.titleText.setOnClickListener(v -> {
            if (listener != null) listener.onRetryUpload();
        });
    }

    @Override
    public final void onDeleteCancelled() {
        // subtitleText is the view that triggers onViewTrash. Disabling it stops taps from
        // reaching that handler.
        binding.subtitleText.setEnabled(false);
    }

    public final File getSaveDirectory() {
        // The camera-roll setting defaults to false when there are no preferences, when the
        // setting is missing or when its value is null. A value that is not a Boolean would throw
        // at the cast.
        PreferencesResponse preferencesResponse = getUser();
        boolean saveToCameraRoll = false;

        if (preferencesResponse != null) {
            PreferenceItem saveToCameraRollSetting =
                    AppUtils.findSettingByKey("save_to_camera_roll", preferencesResponse.getGroups());
            Boolean value;
            if (saveToCameraRollSetting != null && (value = (Boolean) saveToCameraRollSetting.getCurrentValue()) != null) {
                saveToCameraRoll = value;
            }
        }

        File directory = getContext().getFilesDir().getAbsoluteFile();

        // With the setting on, the folder is the public DCIM directory, otherwise the app's
        // internal files directory. Either way, a subfolder named after the app_name string is
        // appended, for example DCIM/<app name>.
        if (saveToCameraRoll) {
            directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        }

        return new File(directory, getString(R.string.app_name));
    }

    @Override
    public final void setPresenter(MvpPresenter presenter) {
        // Any presenter that does not implement AccountDeletionPresenter throws ClassCastException
        // here.
        this.presenter = (AccountDeletionPresenter) presenter;
    }

    @Override
    public final boolean isPasswordValid(@NonNull String password) {
        // Only whether Uri.parse returns a Uri for the string decides the result.
        Uri data = Uri.parse(password);
        return data != null;
    }

    /**
     * The file is too large although the account is already premium: no upgrade is offered, the
     * resolution says what a premium account can upload.
     */
    @Override
    public final void showExportSuccess() {
        binding.sizeText.setText(R.string.label_activity_my_stuff_large_file_resolution);
    }

    @Override
    public final void showManagePurchaseOnOtherPlatform() {
        binding.sizeText.setText(getString(R.string.label_manage_purchase_on_other_platform));
    }

    /**
     * A retry from RetryListener is forwarded as a delete confirmation to the presenter.
     */
    @Override
    public final void onRetry() {
        presenter.onDeleteConfirmed();
    }
}

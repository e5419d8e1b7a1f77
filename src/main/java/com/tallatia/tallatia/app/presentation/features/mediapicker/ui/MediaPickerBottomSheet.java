/*
 * Presents a bottom sheet of image and video sources and acts as the view for a
 * MediaPickerPresenter. Row clicks go to the presenter, which calls back here to reveal rows, ask
 * for permissions, open the system picker or camera, and pass chosen URIs to the host's
 * MediaPickerListener. onCreate builds the presenter and feeds it the fragment arguments and app
 * components, so it has to run before onCreateView, which asks the presenter whether the picker is
 * hidden. Results from the chooser and camera come back through onActivityResult under request
 * codes 31, 32 and 33. A guided callout anchored to the image search row is tracked in mSolveDor
 * together with a showing flag kept by the presenter.
 */
package com.tallatia.tallatia.app.presentation.features.mediapicker.ui;

import a00.SolveDorUtils;

import ae.ImageCache;

import ak.Analytics;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import b9.AppComponent;

import butterknife.BindBool;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c7.PreferencesManager;

import c9.BaseBottomSheetFragment;
import c9.PresenterView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.AppSettings;
import com.tallatia.tallatia.app.data.models.SolveDorInfo;
import com.tallatia.tallatia.app.data.models.UserProfile;
import com.tallatia.tallatia.app.presentation.features.mediapicker.presenters.MediaPickerPresenter;
import com.tallatia.tallatia.mystuff.data.ConfirmationData;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dc.ItemViewState;
import dc.MediaPickerContract;
import dc.MediaPickerListener;

import ec.ImageOptions;

import gc.DialogKeyListener;
import gc.DialogShowListener;

import h9.ConfirmationDialogFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;

import lk.LabelPair;

import ll.User;

import pb.SolveDor;

import permissions.PermissionStatus;

import rk.FileSizeFormatter;

import rz.MediaItem;

import v00.StreamUtils;

import wj.AppUtils;

import x7.Logger;

import xf.FragmentCallbacks;

import yf.PermissionRationaleDialog;

/**
 * Each overridden method below is reached through one of the implemented interfaces or the base
 * fragment. Most of them are one-line forwards or visibility toggles that the presenter drives;
 * the class itself only keeps request codes, result parsing and gallery writes.
 */
public class MediaPickerBottomSheet extends BaseBottomSheetFragment implements ItemViewState, FragmentCallbacks, ConfirmationDialogFragment.ConfirmationListener {

    /**
     * The option rows start in the state the layout gives them. The presenter reveals each one
     * through the matching show method, and nothing in this class hides them again.
     */
    @BindView(R.id.fragment_media_picker_from_folder_content)
    View fromFolderContent;

    @BindView(R.id.fragment_media_picker_from_web_page)
    View fromWebPage;

    @BindView(R.id.fragment_media_picker_image_search)
    View imageSearch;

    /**
     * Bound resource flag; onStart checks both this bound value and the live resource before it
     * widens the dialog.
     */
    @BindBool(R.bool.is_tablet_device)
    boolean isTabletDevice;

    @BindView(R.id.fragment_media_picker_layout)
    LinearLayout layout;
    /**
     * Optional host callbacks, set in onCreateView only when the parent fragment or the activity
     * implements the interface, so every use of them is null-checked.
     */
    public MediaPickerListener.BrowseListener mBrowseListener;
    public MediaPickerListener.CaptureListener mCaptureListener;
    /**
     * The current guided callout. It is non-null only from its creation in showSolveDor until its
     * dismiss listener clears it.
     */
    public SolveDor mSolveDor;
    public ImageCache mImageCache;
    /**
     * Required host callback. onCreateView throws if neither the parent fragment nor the activity
     * implements it, so the methods that use it skip the null check.
     */
    public MediaPickerListener mMediaPickerListener;
    /**
     * Written by hasPasteClipboardImage while it scans clip items and read back by
     * getPastedImagePath, so the check has to run first. The stored value may be a path that
     * failed validation or points to no file.
     */
    public String mPastedImageFullPath;
    /**
     * Created in onCreate or replaced through setPresenter; onCreateView and every click handler
     * assume it is already set.
     */
    public MediaPickerContract mPresenter;
    /**
     * This field, the image cache, the upload manager and the preferences manager are taken from
     * the application component in onCreate and handed to the presenter.
     */
    public AppSettings mSettings;
    public UserProfile mUploadManager;
    public MediaPickerListener.VideoListener mVideoListener;
    public PreferencesManager preferencesManager;

    @BindView(R.id.fragment_media_picker_no_image)
    View noImage;

    @BindView(R.id.fragment_media_picker_paste_image)
    View pasteImage;

    @BindView(R.id.fragment_media_picker_title)
    TextView mediaPickerTitle;

    @BindView(R.id.fragment_media_picker_take_screenshot)
    View screenShot;

    @BindView(R.id.fragment_media_picker_select_from_library)
    View selectFromLibrary;

    @BindView(R.id.fragment_media_picker_take_picture)
    View takePicture;

    @BindView(R.id.fragment_media_picker_take_video)
    View takeVideo;

    @BindView(R.id.fragment_media_picker_use_current_cover)
    View useCurrentCover;

    @BindDimen(R.dimen.media_picker_bottom_sheet_dialog_width)
    int windowWidth;
    public static final int DEFAULT_FLAGS = 0;

    @Deprecated
    public MediaPickerBottomSheet() {
    }

    /**
     * Cancels and then dismisses the open callout; does nothing when no callout exists.
     */
    @Override
    public void dismissCallOut() {
        SolveDor solveDor = this.mSolveDor;
        if (solveDor != null) {
            solveDor.cancel();
            this.mSolveDor.dismiss();
        }
    }

    /**
     * Forwards to the video listener when the host provides one; otherwise the request is dropped.
     */
    @Override
    public void onCancelSelection() {
        if (this.mVideoListener != null) {
            this.mVideoListener.onVideoRequested();
        }
    }

    /**
     * Forwards to the browse listener when the host provides one; otherwise the request is
     * dropped.
     */
    @Override
    public void onBrowseRequested() {
        if (this.mBrowseListener != null) {
            this.mBrowseListener.onBrowse();
        }
    }

    @Override
    public void restorePresenterState() {
        this.mPresenter.restoreState(p0);
        this.mPresenter.onResumeFlow();
    }

    @Override
    public void setPresenter(PresenterView presenterView) {
        this.mPresenter = (MediaPickerContract) presenterView;
    }

    @Override
    public void setTitleText(String str) {
        this.mediaPickerTitle.setText(str);
    }

    /**
     * The rationale dialog receives the permission name, two message strings and an int that
     * differs per permission (1 here, 0 for storage, 2 for audio). All three requests use the same
     * fragment tag.
     */
    @Override
    public void requestCameraPermission() {
        PermissionRationaleDialog.newInstance(new String[]{"android.permission.CAMERA"}, getString(R.string.label_permissions_rationale_camera), getString(R.string.label_dialog_browse_image_grant_permissions_camera), 1).show(getChildFragmentManager(), PermissionRationaleDialog.class.getName());
    }

    @Override
    public void requestStoragePermission() {
        PermissionRationaleDialog.newInstance(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, getString(R.string.label_permissions_rationale_storage), getString(R.string.label_storage_permission_grant_settings), 0).show(getChildFragmentManager(), PermissionRationaleDialog.class.getName());
    }

    @Override
    public void requestAudioPermission() {
        PermissionRationaleDialog.newInstance(new String[]{"android.permission.RECORD_AUDIO"}, getString(R.string.label_permissions_rationale_camera_audio), getString(R.string.label_dialog_browse_image_grant_permissions_camera_audio), 2).show(getChildFragmentManager(), PermissionRationaleDialog.class.getName());
    }

    @Override
    public void onCaptureRequested() {
        if (this.mCaptureListener != null) {
            this.mCaptureListener.onCapture();
        }
    }

    /**
     * Opens a system chooser over GET_CONTENT with a catch-all type that the MIME_TYPES extra
     * narrows, so strArr decides what the user can pick, and z turns on multi-select. The result
     * returns to onActivityResult under request code 31. If no app handles the intent, the
     * presenter gets an error message instead.
     */
    @Override
    public void openLibraryPicker(boolean z, String[] strArr) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            if (z) {
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            }
            intent.putExtra("android.intent.extra.MIME_TYPES", strArr);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.dialog_browse_image_select_from_library_title)), 31);
        } catch (ActivityNotFoundException unused) {
            this.mPresenter.onNoApplicationFound(getString(R.string.error_browse_image_dialog_no_application_found));
        }
    }

    @Override
    public void onCancelClicked() {
        // Required listener, so there is no null check here.
        this.mMediaPickerListener.onCancelRequested();
    }

    @Override
    public void onDismissRequested() {
        this.mMediaPickerListener.onDismiss();
    }

    @Override
    public void enablePasteImage() {
        // Enabling and disabling only change whether the row responds to clicks; its visibility is
        // set by the show methods.
        this.pasteImage.setEnabled(true);
    }

    @Override
    public void disablePasteImage() {
        this.pasteImage.setEnabled(false);
    }

    @Override
    public void disableUseCurrentCover() {
        this.useCurrentCover.setEnabled(false);
    }

    @Override
    public void enableUseCurrentCover() {
        this.useCurrentCover.setEnabled(true);
    }

    @Override
    public void showPasteImage() {
        this.pasteImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUseCurrentCover() {
        this.useCurrentCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoImage() {
        this.noImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFromFolderContent() {
        this.fromFolderContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFromWebPage() {
        this.fromWebPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTakePicture() {
        this.takePicture.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSelectFromLibrary() {
        this.selectFromLibrary.setVisibility(View.VISIBLE);
    }

    @Override
    public void showImageSearch() {
        this.imageSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScreenshot() {
        this.screenShot.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTakeVideo() {
        this.takeVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSelectVideoTitle() {
        // Replaces any title set through setTitleText with the fixed image-or-video label.
        this.mediaPickerTitle.setText(R.string.label_browse_image_dialog_select_image_video);
    }

    @Override
    public boolean isOnline() {
        // Returns false when detached, because there is no context to query.
        if (getActivity() != null) {
            return AppUtils.isNetworkAvailable(getActivity().getApplicationContext());
        }
        return false;
    }

    @Override
    public void addImageFromFile(File file, Folder folder) {
        // Hands the host the Uri that FileProvider.b returns for the file, together with the
        // target folder.
        this.mMediaPickerListener.onImageSelected(FileProvider.b(getContext(), file), folder);
    }

    @Override
    public void addImageFromUri(Folder folder, String str) {
        // The string is parsed as it is, with no existence check, unlike addImageFromPath.
        this.mMediaPickerListener.onImageSelected(Uri.parse(str), folder);
    }

    @Override
    public void addImageFromPath(Folder folder, String str) {
        // A path whose file does not exist is dropped silently, and the host is not told.
        File file = new File(str);
        if (!file.exists()) {
            return;
        }
        this.mMediaPickerListener.onImageSelected(Uri.fromFile(file), folder);
    }

    @Override
    public void addImageUris(Folder folder, ArrayList<String> arrayList) {
        // Each string becomes a Uri in the same order. An empty input gives an empty list that is
        // still passed to the host.
        ArrayList arrayList2 = new ArrayList();
        Iterator<String> it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(Uri.parse(it.next()));
        }
        this.mMediaPickerListener.onImagesAdded(folder, arrayList2);
    }

    @Override
    public void scanExternalStorage() {
        if (getActivity() != null) {
            // Asks the media scanner to rescan the external storage root; nothing happens when
            // detached.
            getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    @Override
    public File getInternalFilesDir() {
        // Needs an attached activity, because getActivity() is not checked here.
        return getActivity().getFilesDir().getAbsoluteFile();
    }

    @Override
    public File getDcimDirectory() {
        return Environment.getExternalStoragePublicDirectory("DCIM");
    }

    @Override
    public void showCancelTutorialDialog() {
        // Builds a confirmation dialog whose positive button cancels the tutorial and whose
        // negative button resumes it. Request code 36 in its arguments is the value
        // onConfirmationResult matches, and the subtitle and footer are left empty.
        String string = getResources().getString(R.string.label_guided_call_out_cancel_tutorial);
        String string2 = getString(R.string.label_guided_call_out_cancel);
        String string3 = getString(R.string.label_guided_call_out_resume_tutorial);
        String string4 = getString(R.string.label_cancel_tutorial_dialog_description);
        ConfirmationData confirmationData = new ConfirmationData();
        confirmationData.setTitle(string);
        confirmationData.setSubTitle("");
        confirmationData.setMessage(string4);
        confirmationData.setFooter("");
        confirmationData.setPositiveText(string2);
        confirmationData.setNegativeText(string3);
        confirmationData.setIconRes(-1);
        confirmationData.setTextColorRes(R.color.guided_call_out_cancel_tutorial_text_color);
        ConfirmationDialogFragment confirmationDialog = new ConfirmationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConfirmationData", confirmationData);
        bundle.putInt("RequestCode", 36);
        confirmationDialog.setArguments(bundle);
        confirmationDialog.show(getChildFragmentManager(), ConfirmationDialogFragment.class.getName());
    }

    @Override
    public LabelPair getAlternateImageMessage() {
        // Combines two resource strings into a LabelPair through AppUtils.createPair.
        return AppUtils.createPair(getString(R.string.label_activity_my_stuff_large_alternate_image_file), getString(R.string.label_activity_my_stuff_large_alternate_image_file_resolution));
    }

    @Override
    public LabelPair buildTimeRange(long j) {
        // Formats two limits with FileSizeFormatter: the maximum duration for the user's account
        // type, settings and workflow, and the fixed value 5000000000L. j goes to both range
        // formatters, and the end label also gets the plan name, so the presenter must already
        // hold a user.
        String format = FileSizeFormatter.format(getActivity(), MediaItem.getMaxDuration(this.mPresenter.getUser().getAccountType(), this.mSettings, this.mPresenter.getWorkflow()));
        String format2 = FileSizeFormatter.format(getActivity(), 5000000000L);
        return AppUtils.createPair(AppUtils.formatRangeStart(j, format, format2), AppUtils.formatRangeEnd(j, format2, this.mPresenter.getUser().getPlanName()));
    }

    @Override
    public long getVideoDuration(String str) {
        // Parses the string as a Uri and lets AppUtils.getDuration compute the length.
        return AppUtils.getDuration(Uri.parse(str));
    }

    @Override
    public void captureImage(File file) {
        // Returns without starting anything when detached or when no activity resolves
        // IMAGE_CAPTURE, so the caller gets no callback in that case. The file's Uri goes in the
        // output extra so the camera app writes the image into that file, and the result arrives
        // under code 32.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (getActivity() == null || intent.resolveActivity(getActivity().getPackageManager()) == null) {
            return;
        }
        intent.putExtra("output", FileProvider.b(getActivity(), file));
        startActivityForResult(intent, 32);
    }

    @Override
    public void takeVideo(File file) {
        // Same flow as captureImage, but for VIDEO_CAPTURE with result code 33.
        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
        if (getActivity() == null || intent.resolveActivity(getActivity().getPackageManager()) == null) {
            return;
        }
        intent.putExtra("output", FileProvider.b(getActivity(), file));
        startActivityForResult(intent, 33);
    }

    @Override
    public void resumePendingAction(int i) {
        // Replays whichever of the three actions was clicked last, using the rows' selected state
        // as the record, so an action the presenter had to pause can run again. The parameter i is
        // unused, and nothing happens when the picker is hidden or no row is selected.
        if (this.mPresenter.isPickerHidden()) {
            return;
        }
        if (this.takePicture.isSelected()) {
            this.mPresenter.onTakePictureClick();
        } else if (this.takeVideo.isSelected()) {
            this.mPresenter.onTakeVideoClick();
        } else if (this.selectFromLibrary.isSelected()) {
            this.mPresenter.onSelectFromLibraryClick();
        }
    }

    private void clearPendingAction() {
        // Clears the selected mark from all three rows, so at most one row stays selected after a
        // click.
        this.takePicture.setSelected(false);
        this.takeVideo.setSelected(false);
        this.selectFromLibrary.setSelected(false);
    }

    @OnClick({R.id.fragment_media_picker_from_folder_content})
    public void onFromFolderContent() {
        // A click on the folder-content row goes to the presenter; the host's own handler is
        // reached later through onFolderClicked.
        this.mPresenter.onFromFolderContent();
    }

    @OnClick({R.id.fragment_media_picker_from_web_page})
    public void onFromWebPage() {
        this.mPresenter.onFromWebPageClick();
    }

    @OnClick({R.id.fragment_media_picker_image_search})
    public void onImageSearchClick() {
        this.mPresenter.onImageSearch();
    }

    @Override
    public void onFolderClicked() {
        // The presenter calls this to pass the folder-content choice on to the host.
        this.mMediaPickerListener.onFromFolderContent();
    }

    @OnClick({R.id.fragment_media_picker_no_image})
    public void onNoImage() {
        this.mPresenter.onNoImageClick();
    }

    @OnClick({R.id.fragment_media_picker_paste_image})
    public void onPasteImage() {
        this.mPresenter.onPasteImageClick();
    }

    @OnClick({R.id.fragment_media_picker_select_from_library})
    public void onSelectFromLibrary(View view) {
        // Marks the clicked row as the pending action before handing off, so resumePendingAction
        // can repeat it.
        clearPendingAction();
        view.setSelected(true);
        this.mPresenter.onSelectFromLibraryClick();
    }

    @OnClick({R.id.fragment_media_picker_take_picture})
    public void onTakePicture(View view) {
        // Marks the clicked row as the pending action, as in onSelectFromLibrary.
        clearPendingAction();
        view.setSelected(true);
        this.mPresenter.onTakePictureClick();
    }

    @OnClick({R.id.fragment_media_picker_take_screenshot})
    public void onTakeScreenshot() {
        this.mPresenter.onTakeScreenshotClick();
    }

    @OnClick({R.id.fragment_media_picker_take_video})
    public void onTakeVideo(View view) {
        // Marks the clicked row as the pending action, as in onSelectFromLibrary.
        clearPendingAction();
        view.setSelected(true);
        this.mPresenter.onTakeVideoClick();
    }

    @OnClick({R.id.fragment_media_picker_use_current_cover})
    public void onUseCurrentCover() {
        this.mPresenter.onUseCurrentCoverClick();
    }

    @Override
    public void onReadyToPick() {
        this.mMediaPickerListener.onPickerReady();
    }

    @Override
    public void onBackRequested(int i) {
        this.mPresenter.onBackPressed();
    }

    @Override
    public void onConfirmationResult(int i) {
        SolveDor solveDor;
        // Acts only on request code 36, which comes from showCancelTutorialDialog, and only while
        // a callout exists. The presenter then receives the callout's current step from its
        // stepTracker; other codes and a missing callout are ignored.
        if (i == 36 && (solveDor = this.mSolveDor) != null) {
            this.mPresenter.onConfirmationAccepted(solveDor.stepTracker.getCurrentStep());
        }
    }

    @Override
    public void onStateChanged(int i) {
    }

    @Override
    public boolean hasAudioPermission() {
        // Both permission checks return false when detached and treat a PermissionStatus result of
        // 0 as granted. Audio is checked against the application context, while camera is checked
        // against the activity.
        return getActivity() != null && PermissionStatus.check(Tallatia.instance.getApplicationContext(), "android.permission.RECORD_AUDIO") == 0;
    }

    @Override
    public boolean hasCameraPermission() {
        return getActivity() != null && PermissionStatus.check(getActivity(), "android.permission.CAMERA") == 0;
    }

    @Override
    public boolean hasPasteClipboardImage() {
        if (getActivity() == null) {
            return false;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only a clip with the label "tallatia_paste_image" is considered, so text copied by other
        // apps never enables paste.
        if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription() != null && clipboardManager.getPrimaryClipDescription().getLabel() != null && clipboardManager.getPrimaryClipDescription().getLabel().equals("tallatia_paste_image") && clipboardManager.getPrimaryClip() != null) {
            // The first item whose text contains the app's internal files path and passes
            // AppUtils.isValidFilePath decides the result, by whether that file exists. Items that
            // fail validation are skipped but still overwrite mPastedImageFullPath. For example,
            // clip text of filesDir + "/img.png" with the file present returns true and keeps that
            // path.
            for (int i = 0; i < clipboardManager.getPrimaryClip().getItemCount(); i++) {
                ClipData.Item itemAt = clipboardManager.getPrimaryClip().getItemAt(i);
                if (itemAt.getText() != null && itemAt.getText().toString().contains(getActivity().getFilesDir().getAbsolutePath())) {
                    this.mPastedImageFullPath = itemAt.getText().toString();
                    if (AppUtils.isValidFilePath(this.mPastedImageFullPath)) {
                        return new File(this.mPastedImageFullPath).exists();
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String getPastedImagePath() {
        // Returns whatever the last hasPasteClipboardImage call stored, which is null before any
        // match.
        return this.mPastedImageFullPath;
    }

    @Override
    public void showSolveDor(final SolveDorInfo solveDorInfo) {
        // The callout is anchored to the image search view, so it is only shown while that view is
        // visible.
        if (this.imageSearch.getVisibility() != View.VISIBLE) {
            return;
        }
        // The presenter's showing flag stops a second callout from stacking on the first. The flag
        // is set before building and is reset only by the dismiss listener, and the title, message
        // and button labels come from SolveDorUtils.
        if (!this.mPresenter.isSolveDorShowing()) {
            this.mPresenter.setSolveDorShowing(true);
            SolveDor.SolveDorBuilder solveDorBuilder = new SolveDor.SolveDorBuilder(requireContext());
            solveDorBuilder.anchor(this.imageSearch);
            solveDorBuilder.title = SolveDorUtils.getTitle(solveDorInfo);
            solveDorBuilder.message = SolveDorUtils.getMessage(solveDorInfo);
            solveDorBuilder.positiveLabel = SolveDorUtils.getPositiveLabel(solveDorInfo, getResources());
            solveDorBuilder.negativeLabel = SolveDorUtils.getNegativeLabel(solveDorInfo, getResources());
            solveDorBuilder.info = solveDorInfo;
            // Confirm hands the info back to the presenter and returns true. Dismiss forgets the
            // callout and clears the flag, so a later call can show a callout again.
            solveDorBuilder.dismissListener = new SolveDor.SolveDorDismissListener() {
                @Override
                public boolean onConfirm() {
                    MediaPickerBottomSheet.this.mPresenter.onSolveDorAccepted(solveDorInfo);
                    return true;
                }

                @Override
                public void onDismiss() {
                    MediaPickerBottomSheet.this.mSolveDor = null;
                    MediaPickerBottomSheet.this.mPresenter.setSolveDorShowing(false);
                }
            };
            // Only skip is acted on; start and step-target are no-ops.
            solveDorBuilder.stepListener = new SolveDor.SolveDorStepListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStepTarget(View view) {
                }

                @Override
                public void onSkip() {
                    MediaPickerBottomSheet.this.mPresenter.onSolveDorAction();
                }
            };
            this.mSolveDor = solveDorBuilder.build();
            this.mSolveDor.show();
            Logger.info("Guided CallOuts Logging: Guided CallOut in MediaPickerBottomSheet is shown!");
            return;
        }
        Logger.info("Guided CallOuts Logging: Guided CallOut not shown because its already in progress in MediaPickerBottomSheet");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Dispatches by request code: 31 comes from openLibraryPicker, 32 from captureImage and 33
        // from takeVideo, and any other code ends after the superclass call. For captures, the
        // presenter only learns success or cancel, because the media was written to the file
        // passed as output.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 31) {
            if (requestCode != 32) {
                if (requestCode == 33) {
                    // Any result code other than RESULT_OK, including a user cancel, is reported
                    // as onActivityCancelled.
                    if (resultCode == Activity.RESULT_OK) {
                        this.mPresenter.onVideoCaptured();
                        return;
                    } else {
                        this.mPresenter.onActivityCancelled();
                        return;
                    }
                }
                return;
            } else if (resultCode == Activity.RESULT_OK) {
                this.mPresenter.onImageCaptured();
                return;
            } else {
                this.mPresenter.onActivityCancelled();
                return;
            }
        }
        // Multi-select results arrive as ClipData and single picks as getData, and ClipData wins
        // when both are present. For example, picking three files gives three Uri strings in clip
        // order, and a result with neither gives an empty list that is still passed on.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> arrayList = new ArrayList<>();
            ClipData clipData = intent.getClipData();
            Uri data = intent.getData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    arrayList.add(clipData.getItemAt(i).getUri().toString());
                }
            } else if (data != null) {
                arrayList.add(data.toString());
            }
            this.mPresenter.onImagesSelected(arrayList);
            return;
        }
        this.mPresenter.onActivityCancelled();
    }

    @Override
    public void copyFile(File file, File file2) {
        try {
            // Opens the source through the content resolver with a file Uri and copies it into
            // file2. A null stream leaves file2 untouched, and an IOException is only logged.
            InputStream openInputStream = getActivity().getContentResolver().openInputStream(Uri.fromFile(file));
            if (openInputStream != null) {
                StreamUtils.copy(openInputStream, new FileOutputStream(file2));
            }
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    @Override
    public String getAppName() {
        // The app name also serves as the gallery subfolder name in the two save methods.
        return getString(R.string.app_name);
    }

    @Override
    public void saveImageToGallery(File file, String str) {
        // Runs only when AppUtils.supportsScopedStorage is true and otherwise returns without
        // saving. The image goes under DCIM/<app name> in the primary external image collection,
        // with display name str and a MIME type probed from the file.
        if (!AppUtils.supportsScopedStorage()) {
            return;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", str);
            contentValues.put("mime_type", Files.probeContentType(file.toPath()));
            contentValues.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + getAppName());
            // The entry stays hidden from other apps until the copy is done.
            contentValues.put("is_pending", (Integer) 1);
            Uri insert = getActivity().getContentResolver().insert(MediaStore.Images.Media.getContentUri("external_primary"), contentValues);
            OutputStream outputStream = null;
            boolean copied = false;
            try {
                outputStream = getActivity().getContentResolver().openOutputStream(insert);
                StreamUtils.copy(new FileInputStream(file), outputStream);
                copied = true;
            } catch (IOException e) {
                Logger.error(e);
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
                // On success the pending flag is cleared so the image becomes visible. On failure
                // the half-written entry is deleted rather than left pending.
                if (copied) {
                    contentValues.clear();
                    contentValues.put("is_pending", (Integer) 0);
                    getActivity().getContentResolver().update(insert, contentValues, null, null);
                } else {
                    getActivity().getContentResolver().delete(insert, null, null);
                }
            }
        } catch (IOException e2) {
            Logger.error(e2);
        }
    }

    @Override
    public void saveVideoToGallery(File file, String str) {
        // Same flow as saveImageToGallery, but into the video collection under Movies/<app name>.
        if (!AppUtils.supportsScopedStorage()) {
            return;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", str);
            contentValues.put("mime_type", Files.probeContentType(file.toPath()));
            contentValues.put("relative_path", Environment.DIRECTORY_MOVIES + File.separator + getAppName());
            // The entry stays hidden from other apps until the copy is done.
            contentValues.put("is_pending", (Integer) 1);
            Uri insert = getActivity().getContentResolver().insert(MediaStore.Video.Media.getContentUri("external_primary"), contentValues);
            OutputStream outputStream = null;
            boolean copied = false;
            try {
                outputStream = getActivity().getContentResolver().openOutputStream(insert);
                StreamUtils.copy(new FileInputStream(file), outputStream);
                copied = true;
            } catch (IOException e) {
                Logger.error(e);
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
                // A finished copy is published by clearing the pending flag; a failed copy removes
                // its entry.
                if (copied) {
                    contentValues.clear();
                    contentValues.put("is_pending", (Integer) 0);
                    getActivity().getContentResolver().update(insert, contentValues, null, null);
                } else {
                    getActivity().getContentResolver().delete(insert, null, null);
                }
            }
        } catch (IOException e2) {
            Logger.error(e2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Binding happens here, after inflation, because the bound view fields stay null until
        // then. The title argument defaults to an empty string.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            this.mPresenter.setTitle(getArguments().getString("key_title", ""));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Builds the presenter from the application component and binds it before reading
        // arguments, so each setter reaches a live presenter. Without arguments the presenter
        // keeps its own defaults, and the user is restored only on recreation, which matches
        // onSaveInstanceState.
        super.onCreate(bundle);
        AppComponent applicationComponent = ((Tallatia) requireActivity().getApplication()).applicationComponent;
        Analytics analytics = applicationComponent.analyticsProvider.get();
        this.mPresenter = new MediaPickerPresenter(analytics);
        this.mSettings = applicationComponent.appSettingsProvider.get();
        this.mImageCache = applicationComponent.getImageCache();
        this.mUploadManager = applicationComponent.uploadManagerProvider.get();
        this.preferencesManager = applicationComponent.getPreferencesManager();
        bindPresenter(this, this.mPresenter);
        if (getArguments() != null) {
            ImageOptions imageOptions = (ImageOptions) getArguments().getParcelable("key_image_options");
            Folder folder = (Folder) getArguments().getParcelable("key_parcel_folder");
            if (folder != null) {
                this.mPresenter.setFolder(folder);
            }
            this.mPresenter.setAppSettings(this.mSettings);
            this.mPresenter.setImageOptions(imageOptions);
            // Each boolean flag defaults to false when it is absent, and getInt gives a workflow
            // of 0 when its key is missing.
            this.mPresenter.setCanSelectMultiple(getArguments().getBoolean("key_can_select_multiple_items", false));
            this.mPresenter.setUpload(getArguments().getBoolean("key_is_upload", false));
            this.mPresenter.setCanSelectVideos(getArguments().getBoolean("key_can_select_videos", false));
            this.mPresenter.setOpenFrontCamera(getArguments().getBoolean("key_open_front_camera", false));
            this.mPresenter.setChangeFolderBg(getArguments().getBoolean("key_change_folder_bg", false));
            this.mPresenter.setBypassUi(getArguments().getBoolean("key_bypass_ui", false));
            this.mPresenter.setWorkflow(getArguments().getInt("key_workflow"));
            this.mPresenter.setImageCache(this.mImageCache);
            this.mPresenter.setUploadManager(this.mUploadManager);
            this.mPresenter.setPreferencesManager(this.preferencesManager);
        }
        if (bundle != null) {
            this.mPresenter.setUser((User) bundle.getParcelable("key_parcel_user"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the presenter's user so onCreate can restore it after the fragment is recreated.
        bundle.putParcelable("key_parcel_user", this.mPresenter.getUser());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any open callout together with the view, because the callout is anchored to a
        // view in this layout.
        SolveDor solveDor = this.mSolveDor;
        if (solveDor != null) {
            solveDor.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Listeners are looked up on the parent fragment first and then on the activity, so a
        // hosting fragment takes priority. When the presenter reports the picker hidden, no layout
        // is inflated and null is returned, so this fragment has no view.
        if (getParentFragment() instanceof MediaPickerListener) {
            this.mMediaPickerListener = (MediaPickerListener) getParentFragment();
        } else if (getActivity() instanceof MediaPickerListener) {
            this.mMediaPickerListener = (MediaPickerListener) getActivity();
        } else {
            throw new IllegalStateException("the calling fragment/activity should implement MediaPickerListener");
        }
        if (getParentFragment() instanceof MediaPickerListener.CaptureListener) {
            this.mCaptureListener = (MediaPickerListener.CaptureListener) getParentFragment();
        } else if (getActivity() instanceof MediaPickerListener.CaptureListener) {
            this.mCaptureListener = (MediaPickerListener.CaptureListener) getActivity();
        }
        if (getParentFragment() instanceof MediaPickerListener.VideoListener) {
            this.mVideoListener = (MediaPickerListener.VideoListener) getParentFragment();
        } else if (getActivity() instanceof MediaPickerListener.VideoListener) {
            this.mVideoListener = (MediaPickerListener.VideoListener) getActivity();
        }
        if (getParentFragment() instanceof MediaPickerListener.BrowseListener) {
            this.mBrowseListener = (MediaPickerListener.BrowseListener) getParentFragment();
        } else if (getActivity() instanceof MediaPickerListener.BrowseListener) {
            this.mBrowseListener = (MediaPickerListener.BrowseListener) getActivity();
        }
        if (this.mPresenter.isPickerHidden()) {
            super.onCreateView(layoutInflater, viewGroup, bundle);
            return null;
        }
        return layoutInflater.inflate(R.layout.fragment_media_picker, viewGroup, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        if (bottomSheetDialog.getWindow() != null) {
            // The no-title feature must be requested before the dialog content is set.
            bottomSheetDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // The show listener and the key listener are attached to the BottomSheetDialog created by
        // the base class.
        bottomSheetDialog.setOnShowListener(new DialogShowListener(bottomSheetDialog));
        bottomSheetDialog.setOnKeyListener(new DialogKeyListener(this));
        return bottomSheetDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only on tablets, and only with both a dialog and an activity, is the window widened;
        // otherwise onStart returns early.
        if (getDialog() == null || getActivity() == null || !this.isTabletDevice || getDialog() == null || !getResources().getBoolean(R.bool.is_tablet_device)) {
            return;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (getDialog().getWindow() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The current window attributes are copied first so other settings are kept, and only
            // the width is then set to the default display's width in pixels.
            layoutParams.copyFrom(getDialog().getWindow().getAttributes());
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                layoutParams.width = point.x;
                getDialog().getWindow().setAttributes(layoutParams);
            }
        }
    }
}

/*
 * Shows a bottom sheet of media sources (library, camera picture, camera video, paste and other
 * buttons) and hands whatever the user picks to a host that implements PickerCallbacks. onCreate
 * builds a MediaPickerPresenter by hand from the application's screen component and pushes the
 * argument flags into it. onCreateView then finds the host callbacks, first on the parent fragment
 * and then on the activity. onViewCreated wires each button to a presenter call, and the presenter
 * answers through the FilesActions overrides, which toggle buttons, launch activity-result
 * contracts, ask for permissions or write files to MediaStore. The class shares state across
 * calls: the presenter, viewBinding (bound only outside selection mode), the guided call-out in
 * solveDor, and pastedImagePath, which isOffline sets and getFileName reads.
 */
package app.contracts

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker
import com.tallatia.tallatia.app.presentation.base.AppLifecycleTracker
import com.tallatia.tallatia.app.presentation.base.MvpBottomSheetDialogFragment
import com.tallatia.tallatia.app.presentation.base.MvpPresenter
import com.tallatia.tallatia.app.presentation.features.mediapicker.presenters.MediaPickerPresenter
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData
import com.tallatia.tallatia.mystuff.data.Folder2

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.alerts2.ConfirmationDialogFragment
import app.io.StreamUtils
import app.callout.SolveDor
import app.callout.getAnchorMargin
import app.callout.getGravity
import app.callout.getHighlightPadding
import app.callout.getStepIndex
import app.callout.setAnchorView
import app.callout.setCallOut
import app.callout.setClickListeners
import app.callout.setDismissListener
import media.picker.MediaPickerActivityResult

import app.callouts.CallOutListProvider
import app.di.AppComponent
import app.links2.FolderHelper
import app.mystuff.files.FilesActions
import app.mystuff.files.FilesView
import app.mystuff.files.PickerCallbacks
import app.permissions2.PermissionsFragment
import app.ui.common.FileSizeFormatter
import analytics.AnalyticsTracker
import api.errors.ErrorResponse
import app.databinding.MediaPickerBinding
import ih.ItemActionListener
import logging.Logger2
import media.picker.MediaPickerActivityRequest
import media.picker.MediaPickerOptions
import callout.CallOutRepository
import app.models.User
import util.AppUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.file.Files
import java.util.Collections
import app.contracts.BackKeyListener
import app.contracts.BottomSheetShowListener
import app.contracts.TaskActionListener
import app.contracts.TaskRemoveListener

/**
 * Serves as the FilesActions view for the object held in presenter. It is also the
 * ItemActionListener whose callbacks re-run the selected source, and the listener for the
 * cancel-tutorial confirmation dialog it opens itself.
 */
class MediaPickerBottomSheet() : MvpBottomSheetDialogFragment<FilesActions, FilesView>(), FilesActions, ItemActionListener, ConfirmationDialogFragment.ConfirmationListener {

    /**
     * Read from the is_tablet_device resource in onCreate; onStart widens the dialog only when
     * this and a fresh read of the same resource are both true.
     */
    var isTablet = false
    /**
     * Bound in onCreateView only when the presenter is not in selection mode, so every method that
     * touches it relies on the layout having been inflated.
     */
    lateinit var viewBinding: MediaPickerBinding
    /**
     * Required host callback, set in onCreateView from the parent fragment or else the activity;
     * onCreateView throws IllegalStateException when neither implements PickerCallbacks.
     */
    lateinit var mediaPickerListener: PickerCallbacks
    /**
     * The setter gets another JVM name so it does not clash with the setPresenter override further
     * down, which assigns this same field.
     */
    @set:JvmName("assignPresenter")
    lateinit var presenter: FilesView
    lateinit var folderConfig: ItemList
    /**
     * Optional host callbacks, left null when neither the parent fragment nor the activity
     * implements the interface, so calls through them are skipped with ?.
     */
    var settingsListener: PickerCallbacks.DoneListener? = null
    var closeListener : PickerCallbacks.RefreshListener? = null
    var selectionListener : PickerCallbacks.ClearListener? = null
    /**
     * These three dependencies are fetched from the screen component in onCreate and handed
     * straight to the presenter there.
     */
    lateinit var callOutListProvider: CallOutListProvider
    lateinit var mediaSettings: OrganizationAccessChecker
    lateinit var imageSettings: CallOutRepository
    @JvmField
    var solveDor: SolveDor? = null

    companion object{
        const val INITIAL_STATE = 0
    }
    /**
     * Set only by isOffline when a matching clip is found. Because it is lateinit, getFileName
     * throws unless isOffline found such a clip first.
     */
    lateinit var pastedImagePath: String

    /**
     * Media pickers below
     */
    val libraryLauncher = registerForActivityResult(GetContentWithOptions()) { result: MediaPickerActivityResult ->
        if (result.success && !result.selectedMedia.isNullOrEmpty()) {
            val picked = result.selectedMedia!!
            presenter.showItemInfo(picked)
        }
    }

    /**
     * These contracts report only whether capture succeeded; the captured file is the one passed
     * to launch in openFile or captureVideo.
     */
    val cameraLauncher = registerForActivityResult(TakePicture()) { taken -> if (taken) presenter.showRenameDialog() }
    val videoLauncher = registerForActivityResult(CaptureVideo()) { taken -> if (taken) presenter.hideEmptyState() }

    /**
     * The suspended flag is set only after launch returns. When no camera app exists, the flag
     * stays untouched and only a warning is logged.
     */
    override fun captureVideo(videoFile: File) {
        try {
            videoLauncher.launch(videoFile)
            AppLifecycleTracker.lifecycleSuspended = true
        } catch (e: ActivityNotFoundException) {
            Logger2.logWarning("Exception launching activity for external video: " + e.message)
        }
    }

    override fun showExportDone() {
        // Asks the media scanner to scan the external storage root so exported files show up in
        // galleries. Nothing is sent when the fragment has no activity.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory()))
        activity?.sendBroadcast(intent)
    }

    /**
     * requestFeature has to run before the dialog content is set, which is why the title bar is
     * removed here. The show and back-key listeners are attached at the same point.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        dialog.setOnKeyListener(BackKeyListener(this))
        return dialog
    }

    /**
     * Checks RECORD_AUDIO against the application context, but still answers false while the
     * fragment is detached from an activity.
     */
    override fun hasPermission(): Boolean {
        activity?.let {
            return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(Tallatia.instance.applicationContext, Manifest.permission.RECORD_AUDIO)
        }
        return false
    }

    /**
     * Forwards to the optional refresh listener; nothing happens when the host does not implement
     * RefreshListener.
     */
    override fun showSettings() {
        closeListener?.onReload()
    }

    /**
     * Answers whether the CAMERA permission is granted; false while detached.
     */
    override fun isUploading(): Boolean {
        activity?.let {
            return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA)
        }
        return false
    }

    /** The device has a camera the picker can capture with. */
    fun isDeviceSupported(): Boolean {
        activity?.let {
            // FEATURE_CAMERA_ANY is true for any camera, whether front, back or external.
            return it.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

        }
        return false
    }

    override fun setPresenter(presenter: FilesView) {
        this.presenter = presenter as FilesView
    }

    override fun onViewStopped() {
        presenter.onViewDetached()
    }

    /**
     * Builds the too-large-file item. The user's limit comes from FolderHelper, given the router's
     * limits, the access checker and the presenter's current folder. The fixed 5000000000 value is
     * formatted as the download limit text. Both texts, the size and the premium flag then feed
     * the body and resolution lines.
     */
    override fun getFileInfo(size: Long): ErrorResponse {
        val maxDownloadSize = FolderHelper.resolveUserLimit(presenter.router.limits, mediaSettings, presenter.folder)
        val tempLimitText = FileSizeFormatter.formatFileSize(activity, maxDownloadSize)
        val downloadLimitText = FileSizeFormatter.formatFileSize(activity, 5000000000L)
        val bodyText = AppUtils.getLargeFileMessage(size, tempLimitText, downloadLimitText)
        val annotationText = AppUtils.getLargeFileResolution(downloadLimitText, size, presenter.router.hasPremiumSubscription())
        return AppUtils.createLinkItemWithTitle(bodyText, annotationText)
    }

    /**
     * Same item shape as getFileInfo, but made from two fixed strings and no size.
     */
    override fun getCurrentInfo(): ErrorResponse {
        val bodyText = getString(R.string.label_activity_my_stuff_large_alternate_image_file)
        val annotationText = getString(R.string.label_activity_my_stuff_large_alternate_image_file_resolution)
        return AppUtils.createLinkItemWithTitle(bodyText, annotationText)
    }

    override fun showSaveSuccess() {
        viewBinding.fragmentMediaPickerPasteImage.isEnabled = true
    }

    /**
     * The presenter decides which source buttons appear; each of these methods makes exactly one
     * button visible.
     */
    override fun showNoFiles() {
        viewBinding.fragmentMediaPickerTakeVideo.visibility = View.VISIBLE
    }

    override fun showRetryDialog() {
        viewBinding.fragmentMediaPickerSelectFromLibrary.visibility = View.VISIBLE
    }

    /**
     * These forward to the required host callback, which is lateinit and set in onCreateView, so
     * they must not run before the view is created.
     */
    override fun hideLoadingState() {
        mediaPickerListener.onCancel()
    }

    override fun showLimitReached() {
        viewBinding.fragmentMediaPickerPasteImage.visibility = View.VISIBLE
    }

    override fun reloadList() {
        viewBinding.fragmentMediaPickerTakePicture.visibility = View.VISIBLE
    }

    override fun resetSelection() {
        mediaPickerListener.onReset()
    }

    override fun showRetry() {
        viewBinding.fragmentMediaPickerNoImage.visibility = View.VISIBLE
    }

    override fun startSync() {
        // settingsListener is optional in onCreateView, so nothing is called when the host does not
        // implement DoneListener.
        settingsListener?.onFinished()
    }

    override fun showDeleteSuccess() {
        viewBinding.fragmentMediaPickerImageSearch.visibility =  View.VISIBLE
    }

    override fun onUploadStart() {
        viewBinding.fragmentMediaPickerFromFolderContent.visibility = View.VISIBLE
    }

    /**
     * Builds the cancel-tutorial confirmation. The positive button cancels and the negative one
     * resumes, header and footer are empty, iconResId is -1 and the colour resource goes into
     * themeResId.
     */
    override fun clearError() {
        val title = this.resources.getString(R.string.label_guided_call_out_cancel_tutorial)
        val textPositiveButton: String = getString(R.string.label_guided_call_out_cancel)
        val textNegativeButton: String = getString(R.string.label_guided_call_out_resume_tutorial)
        val description: String = getString(R.string.label_cancel_tutorial_dialog_description)
        val footerText = ""
        val icon = R.color.guided_call_out_cancel_tutorial_text_color
        val data = ConfirmDialogData()
        data.title = title
        data.header = ""
        data.message = description
        data.footerText = footerText
        data.positiveButtonText = textPositiveButton
        data.negativeButtonText = textNegativeButton
        data.iconResId = -1
        data.themeResId = icon
        val fragment: ConfirmationDialogFragment = ConfirmationDialogFragment()
        val bundle = Bundle()
        bundle.putParcelable("ConfirmationData", data)
        // request code of the cancel-tutorial confirmation, checked in onConfirmed
        bundle.putInt("RequestCode", 36)
        fragment.arguments = bundle
        fragment.show(parentFragmentManager, ConfirmationDialogFragment::class.java.name)
    }

    /**
     * Only the cancel-tutorial request code is handled. Confirming passes the current call-out's
     * group name to the presenter, and nothing happens when no call-out has been built.
     */
    override fun onConfirmed(requestCode: Int) {
        if(requestCode == 36) {
            solveDor?.let {
                presenter.showError(it.callOut.groupName)
            }
        }
    }

    override fun onDeclined(requestCode: Int) {
        // do nothing
    }

    /**
     * Resets the title to the select image or video label.
     */
    override fun hideKeyboard() {
        viewBinding.fragmentMediaPickerTitle.setText(R.string.label_browse_image_dialog_select_image_video)
    }

    override fun scrollToBottom() {
        mediaPickerListener.onDismiss()
    }

    /**
     * Touches viewBinding, so it assumes onCreateView inflated the layout. The optional key_title
     * argument defaults to an empty string. The three source buttons also mark themselves
     * selected, so onItemDeleted can re-run the last chosen source.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.run {
            presenter.showMessage(getString("key_title",""))
        }
        viewBinding.fragmentMediaPickerImageSearch.setOnClickListener { presenter.dismissDialog() }
        viewBinding.fragmentMediaPickerNoImage.setOnClickListener { presenter.confirmSelection() }
        viewBinding.fragmentMediaPickerPasteImage.setOnClickListener { presenter.scrollToTop() }
        viewBinding.fragmentMediaPickerFromWebPage.setOnClickListener { presenter.onVolumeDownPressed() }
        viewBinding.fragmentMediaPickerFromFolderContent.setOnClickListener { presenter.selectItems() }
        viewBinding.fragmentMediaPickerUseCurrentCover.setOnClickListener { presenter.hideProgress() }
        viewBinding.fragmentMediaPickerSelectFromLibrary.setOnClickListener { selectOnly(it); presenter.showCreateFolder() }
        viewBinding.fragmentMediaPickerTakePicture.setOnClickListener { selectOnly(it); presenter.showNetworkError() }
        viewBinding.fragmentMediaPickerTakeVideo.setOnClickListener { selectOnly(it); presenter.showPermissionRationale() }
        viewBinding.fragmentMediaPickerTakeScreenshot.setOnClickListener { presenter.refreshList() }
    }

    /**
     * Keeps at most one of the three source buttons selected; passing any other view clears all
     * three.
     */
    private fun selectOnly(view: View) {
        viewBinding.fragmentMediaPickerSelectFromLibrary.isSelected = view == viewBinding.fragmentMediaPickerSelectFromLibrary
        viewBinding.fragmentMediaPickerTakePicture.isSelected = view == viewBinding.fragmentMediaPickerTakePicture
        viewBinding.fragmentMediaPickerTakeVideo.isSelected = view == viewBinding.fragmentMediaPickerTakeVideo
    }

    /**
     * Stores the presenter's router under key_parcel_user so onCreate can restore it. The
     * isInitialized check covers a save that happens before onCreate has assigned the presenter.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::presenter.isInitialized) {
            outState.putParcelable("key_parcel_user", presenter.router)
        }
    }

    /**
     * The presenter is created and given its analytics before initPresenter runs. The argument
     * values are pushed only after that, and the saved router is applied last, after all argument
     * handling.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resources.getDimensionPixelOffset(R.dimen.media_picker_bottom_sheet_dialog_width)
        isTablet = resources.getBoolean(R.bool.is_tablet_device)
        // Manually create presenter
        val component: AppComponent.ScreenComponent = (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
        val analytics: AnalyticsTracker = component.appComponent.analyticsTrackerProvider.get()
        this.presenter = MediaPickerPresenter().apply {
            this.analytics = analytics
        }
        mediaSettings = component.organizationAccessCheckerProvider.get()
        callOutListProvider = component.callOutListProvider.get()
        folderConfig = component.itemListProvider.get()
        imageSettings = component.callOutRepositoryProvider.get()
        initPresenter(this, this.presenter)
        this.arguments?.let {
            // key_image_options and key_parcel_folder may be absent. A missing folder leaves the
            // presenter's folder as it was, while missing options pass through as null.
            val parameterObject = arguments?.getParcelable<MediaPickerOptions>("key_image_options")
            val folder = arguments?.getParcelable<Folder2?>("key_parcel_folder")
            folder?.let {
                presenter.folder = it
            }
            presenter.showShareDialog(mediaSettings)
            presenter.showFileDetails(parameterObject)
            // Each boolean flag defaults to false when its key is missing, and key_workflow
            // defaults to 0 through getInt.
            presenter.setLoadingMore(it.getBoolean("key_can_select_multiple_items", false))
            presenter.setVisible(it.getBoolean("key_is_upload", false))
            presenter.setRefreshing(it.getBoolean("key_can_select_videos", false))
            presenter.setSelectionMode(it.getBoolean("key_open_front_camera", false))
            presenter.setEditEnabled(it.getBoolean("key_change_folder_bg", false))
            presenter.setDragEnabled(it.getBoolean("key_bypass_ui", false))
            presenter.showItemCount(it.getInt("key_workflow"))
            presenter.showSortMenu(callOutListProvider)
            presenter.showUploadStatus(folderConfig)
            presenter.showPreview(imageSettings)
        }
        // Restores the router saved by onSaveInstanceState; getParcelable returns null when the
        // key is absent.
        savedInstanceState?.run {
            presenter.setRouter(this.getParcelable<User>("key_parcel_user"))
        }
    }

    /**
     * Each host interface is looked up on the parent fragment first and the activity second.
     * Returning null in selection mode means no layout and no viewBinding, which is why
     * onItemDeleted checks that mode before touching any button.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var listener = parentFragment
        if (listener is PickerCallbacks) {
            mediaPickerListener = listener
        } else if (activity is PickerCallbacks){
            mediaPickerListener = activity as PickerCallbacks
        } else {
            throw IllegalStateException("the calling fragment/activity should implement MediaPickerListener")
        }
        listener = parentFragment
        if (listener is PickerCallbacks.DoneListener) {
            settingsListener = listener
        } else if (activity is PickerCallbacks.DoneListener) {
            settingsListener = activity as PickerCallbacks.DoneListener
        }
        listener = parentFragment
        if (listener is PickerCallbacks.ClearListener) {
            selectionListener = listener
        } else if (activity is PickerCallbacks.ClearListener) {
            selectionListener = activity as PickerCallbacks.ClearListener
        }
        listener = parentFragment
        if (listener is PickerCallbacks.RefreshListener) {
            closeListener = listener
        } else if (activity is PickerCallbacks.RefreshListener) {
            closeListener = activity as PickerCallbacks.RefreshListener
        }
        if (presenter.isSelectionMode()) {
            // super is still called in selection mode, but its result is discarded.
            super.onCreateView(inflater, container, savedInstanceState)
            return null
        }
        val view = inflater.inflate(R.layout.fragment_media_picker, container, false)
        this.viewBinding = MediaPickerBinding.bind(view)
        return view
    }

    /**
     * Dismisses any call-out so it does not outlive the sheet's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        solveDor?.dismiss()
    }

    /**
     * Launches the library picker with the mime types copied into a list and the
     * select-from-library title. The suspended flag is set only when launch succeeds; when no app
     * can handle the request, the presenter shows the no-application error instead.
     */
    override fun handlePermissions(allowMultiple: Boolean, mimeTypes: Array<String>) {
        try {
            val inputData = arrayListOf<String>().also { collections -> Collections.addAll(collections, *mimeTypes) }
            val inputOptions: MediaPickerActivityRequest = MediaPickerActivityRequest(allowMultiple, inputData, getString(R.string.dialog_browse_image_select_from_library_title))
            libraryLauncher.launch(inputOptions)
            AppLifecycleTracker.lifecycleSuspended = true
        } catch (e: ActivityNotFoundException) {
            presenter.showTitle(getString(R.string.error_browse_image_dialog_no_application_found))
        }
    }

    override fun showOfflineBanner() {
        viewBinding.fragmentMediaPickerUseCurrentCover.visibility = View.VISIBLE
    }

    /**
     * Returns the app's private files directory and requires an attached activity because of the
     * !!.
     */
    override fun getTempFile(): File {
        return activity!!.filesDir.absoluteFile
    }

    override fun isOffline(): Boolean {
        activity?.let {
            val clipboardManager = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Only a clip labelled "tallatia_paste_image" whose text names a path inside this app's
            // filesDir counts as a pasted image; the first such item decides the result and also
            // sets pastedImagePath, which getFileName returns.
            val description = clipboardManager.primaryClipDescription
            // Without a primary clip, a description or a label, the answer is false before any
            // item is read.
            if (!clipboardManager.hasPrimaryClip() || description == null || description.label == null) return false
            if (description.label == "tallatia_paste_image") {
                val clipData = clipboardManager.primaryClip
                if (clipData != null) {
                    var i = 0
                    val n = clipData.itemCount
                    while (i < n) {
                        val clipDataItem = clipData.getItemAt(i)
                        val img = clipDataItem.text
                        // The match is a substring test. For example, a text of filesDir +
                        // "/p.png" qualifies, while a path outside filesDir is skipped and the
                        // loop moves to the next item.
                        if (img != null && img.toString().contains(it.filesDir.absolutePath)) {
                            pastedImagePath = img.toString()
                            // A blank matched text does not end the loop. A non-blank one returns
                            // whether that file exists, so a missing file gives false even when a
                            // later item would have matched.
                            if (AppUtils.isNotBlank(pastedImagePath)) {
                                val file = File(pastedImagePath)
                                return file.exists()
                            }
                        }
                        i++
                    }
                }
            }
        }
        return false
    }

    /** Back (when no guided call-out is showing) closes the sheet; BackKeyListener consumes the key. */
    fun handleBackPress() {
        dismiss()
    }

    /**
     * Any item selection finishes the picker, whatever the position.
     */
    override fun onItemSelected(position: Int) {
        presenter.finishPicker()
    }

    /**
     * The three PermissionsFragment requests in this class differ only in permission, rationale
     * text, settings text and the last argument, which is 0, 1 or 2 respectively.
     */
    override fun requestStoragePermission() {
        PermissionsFragment.newInstance(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), getString(R.string.label_permissions_rationale_storage),
                getString(R.string.label_storage_permission_grant_settings), 0).show(childFragmentManager, PermissionsFragment::class.java.name)
    }

    override fun showQuota() {
        PermissionsFragment.newInstance(arrayOf(Manifest.permission.CAMERA), getString(R.string.label_permissions_rationale_camera),
                getString(R.string.label_dialog_browse_image_grant_permissions_camera), 1).show(childFragmentManager, PermissionsFragment::class.java.name)
    }
    /**
     * hideDialog and showSnackbar toggle whether the use-current-cover button is enabled;
     * refreshFolder and showSaveSuccess do the same for the paste button.
     */
    override fun hideDialog() {
        viewBinding.fragmentMediaPickerUseCurrentCover.isEnabled = false
    }

    override fun showSnackbar() {
        viewBinding.fragmentMediaPickerUseCurrentCover.isEnabled = true
    }

    override fun refreshFolder() {
        viewBinding.fragmentMediaPickerPasteImage.isEnabled = false
    }

    override fun showSortOptions() {
        PermissionsFragment.newInstance(arrayOf(Manifest.permission.RECORD_AUDIO), getString(R.string.label_permissions_rationale_camera_audio),
                getString(R.string.label_dialog_browse_image_grant_permissions_camera_audio), 2).show(childFragmentManager, PermissionsFragment::class.java.name)
    }

    /**
     * On Android Q and later, copies file into the shared images collection under DCIM plus the
     * app name, with a MIME type probed from the path. The entry is inserted with IS_PENDING 1 so
     * other apps do not see it half written. Below Q nothing happens.
     */
    override fun shareFile(file: File, name: String?) {
        if (AppUtils.isAndroidQOrLater()) {
            try {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                values.put(MediaStore.MediaColumns.MIME_TYPE, Files.probeContentType(file.toPath()))
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + getString(R.string.app_name))
                values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                val uri = activity!!.contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
                var outStream: OutputStream? = null
                var copied = false
                try {
                    outStream = activity!!.contentResolver.openOutputStream(uri!!)
                    // use closes the input stream. The output stream is closed in finally before
                    // publishOrDelete runs, so the bytes are flushed before the pending flag is
                    // cleared.
                    FileInputStream(file).use { StreamUtils.copy(it, outStream) }
                    copied = true
                } catch (e: IOException) {
                    e.printStackTrace()
                    Logger2.logError(e)
                } finally {
                    outStream?.close()
                    // copied is true only when the whole copy finished, so a failed copy removes
                    // the entry instead of publishing a partial file.
                    publishOrDelete(uri!!, values, copied)
                }
            } catch (e: IOException) {
                Logger2.logError(e)
            }
        }
    }
    /** Clears the pending flag of a copied entry so it shows; an entry whose copy failed is deleted. */
    private fun publishOrDelete(uri: Uri, values: ContentValues, copied: Boolean) {
        if (copied) {
            // values still holds the columns used for insert, so it is cleared to make the update
            // change IS_PENDING alone.
            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            activity!!.contentResolver.update(uri, values, null, null)
        } else {
            activity!!.contentResolver.delete(uri, null, null)
        }
    }

    /**
     * Same steps as shareFile, but into the video collection under Movies plus the app name.
     */
    override fun saveFileAs(localFile: File, fileName: String?) {
        if (AppUtils.isAndroidQOrLater()) {
            try {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                values.put(MediaStore.MediaColumns.MIME_TYPE, Files.probeContentType(localFile.toPath()))
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + getString(R.string.app_name))
                values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                val uri = activity!!.contentResolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
                var outputStream: OutputStream? = null
                var copied = false
                try {
                    outputStream = activity!!.contentResolver.openOutputStream(uri!!)
                    FileInputStream(localFile).use { StreamUtils.copy(it, outputStream) }
                    copied = true
                } catch (e: IOException) {
                    e.printStackTrace()
                    Logger2.logError(e)
                } finally {
                    outputStream?.close()
                    publishOrDelete(uri!!, values, copied)
                }
            } catch (e: IOException) {
                Logger2.logError(e)
            }
        }
    }

    override fun showItemDetail(item: ItemGroup) {
        // A call-out is offered only while the image-search button is visible, since that button
        // is its anchor.
        if (viewBinding.fragmentMediaPickerImageSearch.visibility != View.VISIBLE) return

        // When presenter.hasItems() is true, the call-out counts as already in progress and none
        // is built; otherwise setHighlighted(true) is called before building.
        if (!presenter.hasItems()) {
            presenter.setHighlighted(true)
            // Gravity, margin, overlay margin and vertical offset all come from the item. The
            // dismiss listener gets this sheet and the item, and the click listener gets this
            // sheet.
            with(SolveDor.Builder(requireContext())) {
                setAnchorView(viewBinding.fragmentMediaPickerImageSearch)
                gravity = item.getGravity()
                margin = item.getStepIndex()
                overlayMargin = item.getHighlightPadding(resources)
                verticalOffset = item.getAnchorMargin(resources)
                setCallOut(item)
                setDismissListener(TaskRemoveListener(this@MediaPickerBottomSheet, item))
                setClickListeners(TaskActionListener(this@MediaPickerBottomSheet))
                solveDor = build()
            }
            solveDor?.show()
            Logger2.logDebug("Guided CallOuts Logging: Guided CallOut in MediaPickerBottomSheet is shown!")
        } else {
            Logger2.logDebug("Guided CallOuts Logging: Guided CallOut not shown because its already in progress in MediaPickerBottomSheet")
        }
    }

    override fun closeScreen() {
        viewBinding.fragmentMediaPickerTakeScreenshot.visibility = View.VISIBLE
    }

    override fun showDownloadError() {
        mediaPickerListener.onRefresh()
    }

    /**
     * Exposes file through the app's FileProvider, whose authority is the package name plus
     * ".fileprovider". getUriForFile throws IllegalArgumentException when the file lies outside
     * the provider's configured paths.
     */
    override fun copyFileTo(file: File, folder: Folder2) {
        mediaPickerListener.onUriPicked(FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", file), folder)
    }

    /**
     * Re-runs whichever source button is selected, checked in the order picture, video, library.
     * It does nothing in selection mode, where no layout exists, or when no button is selected.
     */
    override fun onItemDeleted(position: Int) {
        if (presenter.isSelectionMode()) return
        if (viewBinding.fragmentMediaPickerTakePicture.isSelected) {
            presenter.showNetworkError()
        } else if (viewBinding.fragmentMediaPickerTakeVideo.isSelected) {
            presenter.showPermissionRationale()
        } else if (viewBinding.fragmentMediaPickerSelectFromLibrary.isSelected) {
            presenter.showCreateFolder()
        }
    }

    override fun dismissProgress() {
        viewBinding.fragmentMediaPickerFromWebPage.visibility = View.VISIBLE
    }

    /**
     * Points at the public DCIM directory in external storage.
     */
    override fun getDownloadDir(): File {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    }

    /**
     * Launches still capture into picturePath; on success cameraLauncher asks the presenter for
     * the rename dialog.
     */
    override fun openFile(picturePath: File) {
        try {
            cameraLauncher.launch(picturePath)
            AppLifecycleTracker.lifecycleSuspended = true
        } catch (e: ActivityNotFoundException) {
            Logger2.logWarning("Exception launching activity for external picture: " + e.message)
        }
    }

    override fun parseSize(path: String): Long {
        return AppUtils.getFileSize(Uri.parse(path))
    }

    /**
     * newName is parsed as a uri and passed to the host together with a possibly null folder.
     */
    override fun renameFile(folder: Folder2?, newName: String) {
        mediaPickerListener.onUriPicked(Uri.parse(newName), folder)
    }

    /**
     * Runs only when a dialog and an activity exist and both the stored tablet flag and a fresh
     * resource read are true. The current window attributes are copied first, so width is the only
     * value changed, and it becomes the full display width.
     */
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog == null || activity == null || !isTablet || !resources.getBoolean(R.bool.is_tablet_device)) {
            return
        }
        val params = WindowManager.LayoutParams()
        val window = dialog.window ?: return
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        params.copyFrom(window.attributes)
        val windowManager = activity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (windowManager == null) return
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        params.width = size.x
        window.attributes = params
    }

    /**
     * A path that does not exist is dropped silently; otherwise a file uri built from it goes to
     * the host.
     */
    override fun addTag(folder: Folder2, path: String) {
        val file = File(path)
        if (!file.exists()) return
        val uri = Uri.fromFile(file)
        mediaPickerListener.onUriPicked(uri, folder)
    }

    /**
     * Reads source through the content resolver with a file uri and writes its bytes to dest;
     * source is not deleted here. use closes both streams, and an IOException is only logged, so
     * dest may be left partly written.
     */
    override fun moveFile(source: File, dest: File) {
        try {
            val `in` = activity!!.contentResolver.openInputStream(Uri.fromFile(source))
            if (`in` != null) {
                `in`.use { input -> FileOutputStream(dest).use { StreamUtils.copy(input, it) } }
            }
        } catch (e: IOException) {
            Logger2.logError(e)
        }
    }

    /**
     * Resumes polling on the current call-out before dismissing it; solveDor still refers to it
     * afterwards.
     */
    override fun clearCache() {
        solveDor?.let {
            it.resumePolling()
            it.dismiss()
        }
    }

    override fun showFilePicker() {
        selectionListener?.onCleared()
    }

    /**
     * Shows message in the title view; a null message clears the text.
     */
    override fun showToast(message: String?) {
        viewBinding.fragmentMediaPickerTitle.text = message
    }

    /**
     * Each string is parsed into a uri in order. An empty list still reaches the host, as an empty
     * list.
     */
    override fun moveFiles(folder: Folder2, files: ArrayList<String>) {
        val uris = arrayListOf<Uri>()
        files.forEach {
            uris.add(Uri.parse(it))
        }
        mediaPickerListener.onItemsPicked(folder, uris)
    }

    /**
     * Returns the path found by the last successful isOffline call.
     */
    override fun getFileName(): String {
        return pastedImagePath
    }

    override fun getFolderName(): String {
        return getString(R.string.app_name)
    }

    /** A picked source was handed to the host: the sheet closes. */
    override fun finishScreen() {
        dismissAllowingStateLoss()
    }

    /** Camera captures are written to shared storage before Android Q, which needs this permission. */
    override fun hasStoragePermission(): Boolean {
        activity?.let {
            return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return false
    }


}

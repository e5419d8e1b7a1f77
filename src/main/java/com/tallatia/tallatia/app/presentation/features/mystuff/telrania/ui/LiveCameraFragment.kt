/*
 * Runs a live camera screen on the CameraView library: it shows a preview, takes photos, records
 * videos and copies captured files into the shared media store. onCreate builds a
 * CameraScreenPresenter from the application's component. onCreateView then binds the layout,
 * hands the folder from the arguments to the presenter, wires the controls and the camera
 * listener, and ends with presenter.onViewReady. The camera listener forwards device capabilities,
 * zoom and exposure changes and capture results to the presenter. The overridden view methods
 * reconfigure the camera, show or hide controls, start or stop recording, ask for permissions and
 * answer state queries. Camera choices are written to AppDataStore in onSaveInstanceState and read
 * back in showEmptyFolder, so both must keep the same keys and encodings.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.base.MvpFragment
import com.tallatia.tallatia.app.presentation.base.MvpPresenter
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.presenter.CameraScreenPresenter
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity
import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import com.tallatia.tallatia.mystuff.data.Folder2
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Grid
import com.otaliastudios.cameraview.controls.Hdr
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.WhiteBalance
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraException
import android.graphics.PointF
import androidx.lifecycle.LifecycleRegistry

import app.mystuff.folder.FolderActionListener
import app.mystuff.folder.FolderContentsView
import app.mystuff.folder.FolderSettingsView
import app.databinding.AbstractCameraScreenBinding
import app.alerts2.DsmaDialogFragment
import app.about.DispatchClickListener
import app.about.SecondaryClickRouter
import app.data.folder.MultiActionCallback
import ih.ItemActionListener
import uploadprogress.UploadDetailsNavigator
import app.io.StreamUtils
import app.links2.FolderHelper
import logging.Logger2
import app.permissions2.PermissionsFragment
import app.util.NetworkUtils
import app.di.AppComponent
import ui.repeat.RepeatInterval
import app.callbacks5.Scrollable
import util.AppUtils
import util.AppDataStore

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.file.Files
import java.util.ArrayList

/**
 * Fragment that holds the camera preview and its controls. It is also the thumbnail's failure
 * listener, and its item callbacks pass permission results on to the presenter.
 */
class LiveCameraFragment
    : MvpFragment<FolderContentsView, FolderSettingsView>(), FolderContentsView,
        ItemActionListener, ImageDraweeView.FailureListener {
    // Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, which
    // is why hasStoragePermission, isOffline and onSaveInstanceState test ::binding.isInitialized
    // first.
    lateinit var binding: AbstractCameraScreenBinding
    // Set in onCreate to a new CameraScreenPresenter and replaced whenever setPresenter runs. The
    // generated setter is renamed so it does not clash on the JVM with the setPresenter override,
    // which takes the same parameter type.
    @set:JvmName("assignPresenter")
    lateinit var presenter: FolderSettingsView

    // Preview blink played by showNoNetwork. onCreateView builds it to fade from opaque to
    // transparent in 50 ms and reverse once, about 100 ms in all.
    var blinkAnimation: AlphaAnimation? = null
    // Read from a resource in onCreate. When true, the mode animations and the upload indicator
    // styling use their tablet variants.
    var isTabletMode = false
    // System short animation time in milliseconds, used by every mode-label and mode-switcher
    // animation in showBanner and refreshFolder.
    var shortAnimDuration = 0
    // Pixel width of one bottom-row control. On a portrait phone layout, showBanner slides the
    // mode labels right by this amount.
    var bottomControlWidth = 0

    // Tears the screen down. Camera callbacks are removed first so no capture result reaches the
    // presenter after release. The thumbnail is dropped, the presenter released, a Scrollable
    // activity scrolled to top, and a FolderActionListener parent told the camera was dismissed.
    override fun onCancel5() {
        binding.cameraView.removeCameraListener(cameraListener)
        binding.thumbnailView.setImageDrawable(null)

        presenter.release()
        if (activity is Scrollable) {
            (activity as Scrollable).scrollToTop()
        }

        // A null parent fails the is check, so nothing is notified when there is no parent
        // fragment.
        parentFragment.let {
            if (it is FolderActionListener) {
                it.onDismissed()
            }
        }
    }

    // Positions 0, 1 and 2 match the request codes given to PermissionsFragment in hideSearch
    // (storage), resetScroll (camera) and showSelectionBar (audio). Here each reports its
    // permission as not granted, and any other position is ignored.
    override fun onItemSelected(position: Int) {
        when (position) {
            0 -> presenter.onStoragePermissionResult(false)
            1 -> presenter.onCameraPermissionResult(false)
            2 -> presenter.onAudioPermissionResult(false)
        }
    }

    // Mirror of onItemSelected: the same three positions report the matching permission as
    // granted.
    override fun onItemDeleted(position: Int) {
        when (position) {
            0 -> presenter.onStoragePermissionResult(true)
            1 -> presenter.onCameraPermissionResult(true)
            2 -> presenter.onAudioPermissionResult(true)
        }
    }

    // Formats the video upload title around the given text; localize does the same with the image
    // upload title.
    override fun translate(text: String): String {
        return getString(R.string.label_upload_video_title, text)
    }

    override fun localize(text: String): String {
        return getString(R.string.label_upload_image_title, text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hardware acceleration is requested for the whole window, since the CameraView preview
        // renders on hardware-accelerated surfaces.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        // The cast expects the application's component to be a ScreenComponent; any other
        // component throws ClassCastException here.
        val appComponent = (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
        presenter = CameraScreenPresenter(
            appComponent.uploadRequestDaoProvider.get(),
            appComponent.organizationAccessCheckerProvider.get()
        )

        // These resource values are read once, before any view exists, and are then reused by the
        // layout and animation code.
        isTabletMode = resources.getBoolean(R.bool.is_tablet_mode_live_camera)
        shortAnimDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
        bottomControlWidth = resources.getDimensionPixelSize(R.dimen.activity_live_camera_bottom_row_control_width)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = AbstractCameraScreenBinding.inflate(inflater)
        // Binds the camera to the view lifecycle, so CameraView opens and closes it with the
        // fragment's view rather than with the fragment itself.
        binding.cameraView.setLifecycleOwner(viewLifecycleOwner)

        // Order matters: the presenter is registered and bound to the layout before the folder
        // data and listeners reach it, and onViewReady is the last call.
        initPresenter(this, presenter)
        binding.setCameraListener(presenter)

        // When arguments exist, the folder under key_parcel_folder is required. A missing one
        // reaches setFolder as null, and folder!! then throws NullPointerException. Without
        // arguments this block is skipped and no folder or sequence numbers are set.
        arguments?.let {
            val folder = it.getParcelable<Folder2>("key_parcel_folder")
            presenter.setFolder(folder)
            presenter.setFolderToken(folder!!.token)

            binding.uploadIndicatorLayout.uploadIndicator.setFolderToken(folder.token)
            // Sequence numbers are loaded only while a context is available.
            context?.let { context -> presenter.setSequenceNumbers(AppUtils.loadSequenceNumbers(context)) }
        }

        // Tablets show the indicator in its activated state, while phones drop its background
        // instead.
        if (isTabletMode) {
            binding.uploadIndicatorLayout.uploadIndicator.isActivated = true
        } else {
            binding.uploadIndicatorLayout.uploadIndicator.setBackground(null)
        }
        binding.uploadIndicatorLayout.uploadIndicator.setOnClickListener(SecondaryClickRouter(7, this))
        binding.captureButton.setOnClickListener(DispatchClickListener(11, this))
        binding.thumbnailView.setFailureListener(this)
        // The close button and a back press leave the camera the same way (dismissDialog).
        binding.closeButton.setOnClickListener { presenter.dismissDialog() }
        registerBackCallback()

        // Exposure bar max 6 maps to corrections -3 through +3, through the offset of 3 used in
        // reloadData and setOpacity.
        binding.exposureSeekBar.max = 6
        // Zoom bar max 100 maps to CameraView zoom 0.0 through 1.0 by dividing by 100.
        binding.zoomSeekBar.max = 100

        blinkAnimation = AlphaAnimation(1f, 0f)
        blinkAnimation!!.duration = 50
        blinkAnimation!!.repeatCount = 1
        blinkAnimation!!.repeatMode = Animation.REVERSE

        // Added here and removed in onCancel5.
        binding.cameraView.addCameraListener(cameraListener)
        binding.uploadIndicatorLayout.uploadIndicator.startObserving()

        // Called only after the folder, listeners, seek bar ranges and animation are in place.
        presenter.onViewReady()
        return binding.root
    }

    // Detaches the presenter from this fragment's lifecycle before telling it the screen is
    // hidden. The cast relies on the fragment lifecycle being a LifecycleRegistry, as AndroidX
    // fragments provide.
    override fun onViewHidden() {
        presenter.detachFromLifecycle(lifecycle as LifecycleRegistry)
        presenter.onHidden()
    }

    // Forwards CameraView events to the presenter; events with empty overrides are left unhandled.
    val cameraListener = object : CameraListener() {
        // Each support flag read from the opened camera (HDR, flash, front and back facing, and
        // the tap-focus, pinch-zoom and exposure gestures) is passed to a presenter setter.
        // reloadData and the seek bars later ask the presenter, through isZoomSupported,
        // isFlashSupported and the like, before using a feature.
        override fun onCameraOpened(options: CameraOptions) {
            presenter.setFavorite(options.supports(Hdr.ON))
            options.supports(WhiteBalance.AUTO)
            presenter.hideRetry()
            presenter.setHidden(options.supports(Flash.ON))
            presenter.setRefreshing(options.supports(Facing.FRONT))
            presenter.setSelectable(options.supports(Facing.BACK))
            presenter.setHighlighted(
                options.supports(GestureAction.AUTO_FOCUS)
            )
            presenter.setVisible(
                options.supports(GestureAction.ZOOM)
            )
            presenter.setEditable(
                options.supports(GestureAction.EXPOSURE_CORRECTION)
            )
        }

        override fun onCameraClosed() {
        }

        override fun onVideoRecordingStart() {
        }

        override fun onVideoRecordingEnd() {
        }

        // Errors are only logged; the screen stays as it is and nothing is retried here.
        override fun onCameraError(error: CameraException) {
            Logger2.log("onCameraError: ", error)
        }

        // A pinch zoom reaches the presenter as the 0 to 1 value CameraView reports;
        // setUploadProgress converts such a value to the bar's 0 to 100 steps.
        override fun onZoomChanged(zoom: Float, bounds: FloatArray, fingers: Array<PointF>?) {
            presenter.setZoom(zoom)
        }

        // A gesture exposure value reaches the presenter as a float; setOpacity converts such a
        // value to bar steps by adding 3.
        override fun onExposureCorrectionChanged(progress: Float, bounds: FloatArray, fingers: Array<PointF>?) {
            presenter.setProgress(progress)
        }

        override fun onPictureShutter() {
        }

        override fun onOrientationChanged(orientation: Int) {
        }

        // The still image arrives as bytes in picture.data and goes to the presenter for the
        // thumbnail.
        override fun onPictureTaken(picture: PictureResult) {
            presenter.setThumbnail(picture.data)
        }

        override fun onAutoFocusStart(point: PointF) {
        }

        override fun onAutoFocusEnd(successful: Boolean, point: PointF) {
        }

        // Fires when a recording ends, whether through stopVideo or the size cap set in
        // deleteFile. The file is the one passed to takeVideo.
        override fun onVideoTaken(video: VideoResult) {
            presenter.onFileCaptured(video.file)
        }
    }

    // Casts the incoming presenter (a null one throws) and calls onViewAttached on it at once.
    override fun setPresenter(mvpPresenter: FolderSettingsView?) {
        presenter = mvpPresenter as FolderSettingsView
        presenter.onViewAttached()
    }

    // Returns the activity's internal files directory, not its cache directory, or null once the
    // fragment is detached.
    override fun getCacheDir(): File? {
        return if (activity != null) {
            activity!!.filesDir.absoluteFile
        } else {
            null
        }
    }

    // Resets the camera to a photo setup. Gestures are mapped only for features the presenter
    // reports as supported, and audio is off. Flash is AUTO when supported and OFF otherwise, and
    // grid and HDR start off. The seek bars are wired next, then the camera is opened, and
    // exposure and zoom are zeroed after opening.
    override fun reloadData() {
        binding.cameraView.setMode(Mode.PICTURE)

        if (presenter.isZoomSupported()) {
            binding.cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM)
        }
        if (presenter.isAutoFocusSupported()) {
            binding.cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS)
        }
        if (presenter.isExposureCorrectionSupported()) {
            binding.cameraView.mapGesture(Gesture.SCROLL_VERTICAL, GestureAction.EXPOSURE_CORRECTION)
        }
        binding.cameraView.setAudio(Audio.OFF)

        if (presenter.isFlashSupported()) {
            binding.cameraView.setFlash(Flash.AUTO)
        } else {
            binding.cameraView.setFlash(Flash.OFF)
        }
        binding.cameraView.setGrid(Grid.OFF)
        binding.cameraView.setHdr(Hdr.OFF)

        // Only user drags move the camera, so progress set by setOpacity does not feed back into
        // CameraView. Example: progress 5 gives a correction of 5 - 3 = +2.
        binding.exposureSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    if (presenter.isExposureCorrectionSupported()) {
                        binding.cameraView.setExposureCorrection((progress - 3).toFloat())
                    }
                }
            }

            override fun onStartTrackingTouch(seek: SeekBar) {
                if (presenter.isExposureCorrectionSupported()) {
                    presenter.onExposureTrackingStarted()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (presenter.isExposureCorrectionSupported()) {
                    presenter.onExposureTrackingStopped()
                }
            }
        })

        // Example: progress 40 sets zoom 40 / 100 = 0.4. Progress set by setUploadProgress has
        // fromUser false and is ignored here.
        binding.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    if (presenter.isZoomSupported()) {
                        binding.cameraView.setZoom(progress / 100f)
                    }
                }
            }

            override fun onStartTrackingTouch(seek: SeekBar) {
                if (presenter.isZoomSupported()) {
                    presenter.onZoomTrackingStarted()
                }
            }

            override fun onStopTrackingTouch(seek: SeekBar) {
                if (presenter.isZoomSupported()) {
                    presenter.onZoomTrackingStopped()
                }
            }
        })

        binding.flashSelector.setOnClickListener(MultiActionCallback(6, this))
        binding.timerSelector.setOnClickListener(MultiActionCallback(7, this))

        // Mode, gestures, audio, flash, grid and HDR are all set before open; exposure and zoom
        // are zeroed only after it.
        binding.cameraView.open()

        if (presenter.isExposureCorrectionSupported()) {
            binding.cameraView.setExposureCorrection(0f)
        }

        if (presenter.isZoomSupported()) {
            binding.cameraView.setZoom(0f)
        }
    }

    // Shows a captured still in the thumbnail from its file path; a null file makes Uri.fromFile
    // throw.
    override fun openFile(file: File?) {
        binding.thumbnailView.setImageUri(Uri.fromFile(file))
    }

    // Decodes a micro-size frame from the video for the thumbnail, on the calling thread.
    override fun openPreview(previewFile: File) {
        val thumbBitmap = ThumbnailUtils.createVideoThumbnail(
                previewFile.path,
                MediaStore.Video.Thumbnails.MICRO_KIND
        )
        binding.thumbnailView.setImageBitmap(thumbBitmap)
    }

    // Publishes a captured file into the shared gallery under DCIM/<app name> on Android 10 and
    // later; older versions do nothing here. filePath becomes the display name and the MIME type
    // is probed from the file. Returns early when detached.
    override fun moveFile(currentFile: File, filePath: String?) {
        if (activity == null) return
        if (AppUtils.isAndroidQOrLater()) {
            try {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filePath)
                // An IOException from the probe or from the copy's cleanup lands in the outer
                // catch and is only logged.
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, Files.probeContentType(currentFile.toPath()))
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + getString(R.string.app_name))
                // IS_PENDING = 1 hides the new entry from other apps until the copy finishes; a
                // failed copy's entry is deleted, so the finally block publishes only a copied one.
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 1)
                val collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                val uri = activity!!.contentResolver.insert(collection, contentValues)
                var outStream: OutputStream? = null
                var copied = false
                try {
                    // Whether or not the copy succeeds, the finally block closes the stream.
                    outStream = activity!!.contentResolver.openOutputStream(uri!!)
                    FileInputStream(currentFile).use { StreamUtils.copy(it, outStream) }
                    copied = true
                } catch (e: IOException) {
                    e.printStackTrace()
                    activity!!.contentResolver.delete(uri!!, null, null)
                } finally {
                    if (outStream != null) {
                        outStream.close()
                    }
                    if (copied) {
                        contentValues.clear()
                        contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                        activity!!.contentResolver.update(uri!!, contentValues, null, null)
                    }
                }
            } catch (e: IOException) {
                Logger2.logException(e)
            }
        }
    }

    // Starts recording a video into the given file. It locks the activity to the orientation now
    // on screen, caps the file size from the folder limits, calls takeVideo and switches the
    // controls to the recording layout. stopRecording and startDownload undo this.
    override fun deleteFile(file: File) {
        if (activity != null) {
            val currentActivity = activity!!
            // Keep the orientation the screen has now while the video is recorded
            val defaultDisplay = currentActivity.windowManager.defaultDisplay
            // The rotation and the current size together pick the lock. Example: ROTATION_90 with
            // a 1920x1080 size (x > y) locks LANDSCAPE, while the same rotation with a
            // taller-than-wide size locks REVERSE_PORTRAIT, as on devices whose natural
            // orientation is landscape.
            val rotation = defaultDisplay.rotation
            val size = Point()
            defaultDisplay.getSize(size)

            // ROTATION_0 and any other value fall to else, which picks portrait or landscape by
            // the longer side.
            when (rotation) {
                Surface.ROTATION_90 -> {
                    if (size.x > size.y) {
                        currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    }
                }

                Surface.ROTATION_180 -> {
                    if (size.y > size.x) {
                        currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    } else {
                        currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    }
                }

                Surface.ROTATION_270 -> {
                    if (size.x > size.y) {
                        currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    } else {
                        currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }

                else -> {
                    if (size.y > size.x) {
                        currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }
            }
        }

        // The cap comes from FolderHelper.resolveUserLimit over the router limits, settings and
        // folder. CameraView ends the recording once the file reaches it, which then arrives
        // through onVideoTaken.
        binding.cameraView.setVideoMaxSize(
            FolderHelper.resolveUserLimit(
                presenter.getRouter().getLimits(),
                presenter.getSettings(),
                presenter.getFolder()
            )
        )

        binding.cameraView.takeVideo(file)

        // Recording layout: stop icon, hidden mode and extra controls, hidden thumbnail, visible
        // time and size readouts, and an activated capture button. startDownload restores most of
        // these and releases the orientation lock.
        binding.captureIcon.setImageResource(R.drawable.svg_live_camera_video_stop)
        binding.modeSwitcher.visibility = View.INVISIBLE
        binding.photoModeLabel.visibility = View.INVISIBLE
        binding.videoModeLabel.visibility = View.INVISIBLE
        binding.extraControls.visibility = View.INVISIBLE
        binding.flashSelector.visibility = View.INVISIBLE
        binding.thumbnailContainer.visibility = View.INVISIBLE
        binding.timeText.visibility = View.VISIBLE
        binding.sizeText.visibility = View.VISIBLE

        binding.captureButton.isActivated = true
    }

    // Same flow as moveFile, but the entry goes into the Video collection under Movies/<app name>.
    override fun saveFile(currentFile: File, filePath: String?) {
        if (activity == null) return
        if (AppUtils.isAndroidQOrLater()) {
            try {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filePath)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, Files.probeContentType(currentFile.toPath()))
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + getString(R.string.app_name))
                // IS_PENDING = 1 keeps the video hidden from other apps until the copy is done; a
                // failed copy's entry is deleted, so the finally block resets it only after a copy.
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 1)
                val collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                val uri = activity!!.contentResolver.insert(collection, contentValues)
                var outStream: OutputStream? = null
                var copied = false
                try {
                    outStream = activity!!.getContentResolver().openOutputStream(uri!!)
                    FileInputStream(currentFile).use { StreamUtils.copy(it, outStream) }
                    copied = true
                } catch (e: IOException) {
                    e.printStackTrace()
                    activity!!.contentResolver.delete(uri!!, null, null)
                } finally {
                    if (outStream != null) {
                        outStream.close()
                    }
                    if (copied) {
                        contentValues.clear()
                        contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                        activity!!.contentResolver.update(uri!!, contentValues, null, null)
                    }
                }
            } catch (e: IOException) {
                Logger2.logException(e)
            }
        }
    }

    // Copies from a file URI through the content resolver into to, closing both streams. A
    // detached fragment or a null input stream copies nothing. I/O errors are only logged, which
    // can leave to partly written.
    override fun copyFile(from: File, to: File) {
        try {
            if (activity != null) {
                val inputStream = activity!!.contentResolver.openInputStream(Uri.fromFile(from))
                if (inputStream != null) {
                    inputStream.use { input -> FileOutputStream(to).use { StreamUtils.copy(input, it) } }
                }
            }
        } catch (e: IOException) {
            Logger2.logException(e)
        }
    }

    // overlayView is shown here and hidden again by openCamera.
    override fun hideMenu() {
        binding.overlayView.visibility = View.VISIBLE
    }

    // processingIndicator is shown here and hidden by showSort; showNoNetwork calls this after
    // taking a photo.
    override fun showMenu() {
        binding.processingIndicator.visibility = View.VISIBLE
    }

    override fun showSort() {
        binding.processingIndicator.visibility = View.GONE
    }

    // Hides the flash selector. showKeyboard and showRename show infoView, and showSearch hides
    // it.
    override fun hideKeyboard() {
        binding.flashSelector.visibility = View.INVISIBLE
    }

    override fun showKeyboard() {
        binding.infoView.visibility = View.VISIBLE
    }

    // Resets the time and size readouts to their placeholder strings.
    override fun hideFab() {
        binding.timeText.setText(R.string.label_live_camera_time)
        binding.sizeText.setText(R.string.label_live_camera_size)
    }

    // Leaves the layout set by showShare: photo capture icon back, capture icon re-enabled through
    // clearSelectionState, and bottom bar, mode labels and extra controls shown. bottomControlBar
    // is nullable because it exists only in some layout variants.
    override fun showFab() {
        binding.captureIcon.setImageResource(R.drawable.svg_live_camera_photo_capture)

        clearSelectionState()

        binding.bottomControlBar?.visibility = View.VISIBLE
        binding.photoModeLabel.visibility = View.VISIBLE
        binding.videoModeLabel.visibility = View.VISIBLE
        binding.extraControls.visibility = View.VISIBLE
    }

    // Switches to the front camera and hides the flash selector; closeScreen is the back-camera
    // counterpart.
    override fun clearCache() {
        binding.cameraView.setFacing(Facing.FRONT)

        binding.flashSelector.visibility = View.INVISIBLE
    }

    override fun openCamera() {
        binding.overlayView.visibility = View.GONE
    }

    // Asks the system media scanner to scan the root of external storage, so newly written files
    // show up in galleries.
    override fun openGallery() {
        if (activity != null) {
            activity!!.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())))
        }
    }

    // Shutdown step. It saves the presenter's preference value and closes the camera. It also
    // stops the upload indicator's loading animation if running, clears that background, and moves
    // the indicator's own lifecycle to DESTROYED, ending anything bound to it.
    override fun showEmptyView() {
        if (context != null) {
            AppUtils.saveIntPreferences(context!!, presenter.getPreferenceValue())
        }

        binding.cameraView.close()

        val uploadIndicator = binding.uploadIndicatorLayout.uploadIndicator
        // The as? cast yields null when the background is not an AnimationDrawable, and the stop
        // is then skipped.
        val background = uploadIndicator.loadingImage.background as? AnimationDrawable
        if (background != null && background.isRunning) {
            background.stop()
        }
        uploadIndicator.loadingImage.setBackgroundResource(0)
        uploadIndicator.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun dismissKeyboard() {
        binding.cameraView.setGrid(Grid.OFF)
        binding.gridButton.setSelected(false)
    }

    // Restores saved camera choices. With nothing stored, the defaults are flash OFF, grid OFF, no
    // timer delay, back camera and picture mode. Keys and encodings must match
    // onSaveInstanceState: flash, grid and delay are enum ordinals, camera_on_front is true for
    // the front camera, and camera_on_video is true when the saved mode was PICTURE.
    override fun showEmptyFolder() {
        val storage = AppDataStore(context)
        val defaultFlash = storage.getInt("camera_flash", Flash.OFF.ordinal)
        val defaultGrid = storage.getInt("camera_grid", Grid.OFF.ordinal)
        val defaultDelay = storage.getInt("camera_time_delay", RepeatInterval.OFF.ordinal)
        val defaultPicture = storage.getBoolean("camera_on_front", false)
        val defaultMode = storage.getBoolean("camera_on_video", true)

        // A stored true selects the front camera, false the back one.
        if (defaultPicture) {
            presenter.selectFrontCamera()
        } else {
            presenter.selectBackCamera()
        }

        // camera_on_video holds hasStoragePermission(), which is true in PICTURE mode, so true
        // selects picture mode here.
        if (defaultMode) {
            presenter.selectPictureMode()
        } else {
            presenter.selectVideoMode()
        }

        // Only the OFF ordinal hides the grid; any other stored ordinal shows it.
        if (defaultGrid == Grid.OFF.ordinal) {
            presenter.hideGrid()
        } else {
            presenter.showGrid()
        }

        presenter.setFlashMode(defaultFlash)
        presenter.setTimeDelay(defaultDelay)
    }

    // True only once binding exists and the camera view is in PICTURE mode; false before
    // onCreateView. onSaveInstanceState stores it as camera_on_video.
    override fun hasStoragePermission(): Boolean {
        return (::binding.isInitialized && binding.cameraView != null && binding.cameraView.getMode() != null
                && binding.cameraView.getMode() == Mode.PICTURE)
    }

    // True when a context exists and NetworkUtils reports a mobile connection; false when
    // detached.
    override fun isSearching(): Boolean {
        return context != null && NetworkUtils.isMobileConnected(context!!)
    }

    // showHelp turns HDR off and showHint turns it on, each also swapping the HDR button icon.
    override fun showHelp() {
        binding.cameraView.setHdr(Hdr.OFF)
        binding.hdrButton.setImageResource(R.drawable.svg_live_camera_hdr_off)
    }

    override fun showHint() {
        binding.cameraView.setHdr(Hdr.ON)
        binding.hdrButton.setImageResource(R.drawable.svg_live_camera_hdr)
    }

    // Back camera: the flash selector is visible only when the presenter reports flash support.
    override fun closeScreen() {
        binding.cameraView.setFacing(Facing.BACK)

        if (presenter.isFlashSupported()) {
            binding.flashSelector.visibility = View.VISIBLE
        } else {
            binding.flashSelector.visibility = View.INVISIBLE
        }
    }

    // Turns recording audio on; reloadData turns it off again.
    override fun showRenameDialog() {
        binding.cameraView.setAudio(Audio.ON)
    }

    override fun showRename() {
        binding.infoView.visibility = View.VISIBLE
    }

    // Asks for storage write permission with request code 0, matching position 0 in onItemSelected
    // and onItemDeleted.
    override fun hideSearch() {
        PermissionsFragment.newInstance(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            getString(R.string.label_permissions_rationale_storage),
            getString(R.string.label_storage_permission_grant_settings),
            0
        ).show(childFragmentManager, PermissionsFragment::class.java.name)
    }

    override fun showSearch() {
        binding.infoView.visibility = View.GONE
    }

    // True only when binding exists and the camera faces front; onSaveInstanceState stores it as
    // camera_on_front.
    override fun isOffline(): Boolean {
        return ::binding.isInitialized && (binding.cameraView != null) && (binding.cameraView.facing == Facing.FRONT)
    }

    // Camera permission check; false when detached.
    override fun isLocked(): Boolean {
        return activity != null && ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    // Photo capture. takePicture returns at once and the result comes back through onPictureTaken.
    // Meanwhile the preview blinks, the thumbnail is hidden, the capture icon dims to 0.3, the
    // capture button is disabled and the processing indicator shows. clearSelectionState and
    // refreshMenu re-enable the icon and the button.
    override fun showNoNetwork() {
        binding.cameraView.takePicture()
        binding.cameraView.startAnimation(blinkAnimation)
        restoreState()
        binding.captureIcon.isEnabled = false
        binding.captureIcon.alpha = 0.3f
        showDeleteConfirm()
        showMenu()
    }

    // Shows the metered-upload notice tied to preference key dsma_mobile_upload_via_cellular, with
    // no cancel button and request code 0.
    override fun showOptions() {
        val prefsDialog = DsmaDialogFragment.DsmaDialogBuilder()
        prefsDialog.preferenceKey = "dsma_mobile_upload_via_cellular"
        prefsDialog.message = getString(R.string.label_dsma_uploading_on_metered)
        prefsDialog.hideCancel = true
        prefsDialog.requestCode = 0
        prefsDialog.build().show(childFragmentManager, DsmaDialogFragment::class.java.name)
    }

    // Switches to video mode. On phones both control bars are activated and the camera view's
    // anchors are cleared (an addRule anchor of 0 removes the rule), so the preview fills the
    // space under the bars. refreshFolder restores the anchors. The mode labels then slide and
    // recolour to mark video.
    override fun showBanner() {
        binding.cameraView.setMode(Mode.VIDEO)

        if (!isTabletMode) {
            binding.topControlBar?.isActivated = true
            binding.bottomControlBar?.isActivated = true
            val params = binding.cameraView.layoutParams as RelativeLayout.LayoutParams
            if (isLandscape()) {
                params.addRule(RelativeLayout.RIGHT_OF, 0)
                params.addRule(RelativeLayout.LEFT_OF, 0)
            } else {
                params.addRule(RelativeLayout.BELOW, 0)
                params.addRule(RelativeLayout.ABOVE, 0)
            }
        }

        if (isTabletMode) {
            // Tablet: the switcher slides up by its own height. Landscape phone: the labels slide
            // up by their height plus AppUtils.dpToPx(15f). Portrait phone: the labels slide right
            // by bottomControlWidth.
            binding.modeSwitcher.animate().translationY(-binding.modeSwitcher.height.toFloat()).setDuration(shortAnimDuration.toLong()).start()
        } else if (isLandscape()) {
            binding.photoModeLabel.animate().translationY((-binding.photoModeLabel.height - AppUtils.dpToPx(15f)).toFloat()).setDuration(shortAnimDuration.toLong()).start()
            binding.videoModeLabel.animate().translationY((-binding.videoModeLabel.height - AppUtils.dpToPx(15f)).toFloat()).setDuration(shortAnimDuration.toLong()).start()
        } else {
            binding.photoModeLabel.animate().translationX(bottomControlWidth.toFloat()).setDuration(shortAnimDuration.toLong()).start()
            binding.videoModeLabel.animate().translationX(bottomControlWidth.toFloat()).setDuration(shortAnimDuration.toLong()).start()
        }

        // Colours change only while attached; when detached, the labels keep their previous
        // colours.
        if (context != null) {
            binding.videoModeLabel.setTextColor(ContextCompat.getColor(context!!, R.color.activity_camera_yellow_highlight))
            binding.photoModeLabel.setTextColor(ContextCompat.getColor(context!!, R.color.white))
        }

        binding.captureIcon.setImageResource(R.drawable.svg_live_camera_video_capture)

        // Video mode shows the time readout and hides the timer selector and the size readout.
        binding.timerSelector.visibility = View.GONE
        binding.timeText.visibility = View.VISIBLE
        binding.sizeText.visibility = View.GONE
    }

    // Returns to photo mode, undoing showBanner. Bars are deactivated and the camera view is
    // re-anchored between the top and bottom gradient views. Labels animate back to 0, the photo
    // label is highlighted, the timer selector is shown and both readouts are hidden.
    override fun refreshFolder() {
        binding.cameraView.setMode(Mode.PICTURE)

        if (!isTabletMode) {
            binding.topControlBar?.isActivated = false
            binding.bottomControlBar?.isActivated = false
            val params = binding.cameraView.layoutParams as RelativeLayout.LayoutParams
            if (isLandscape()) {
                // In landscape the view sits sideways between the gradient views; in portrait it
                // sits between them vertically.
                params.addRule(RelativeLayout.RIGHT_OF, R.id.top_control_gradient_view)
                params.addRule(RelativeLayout.LEFT_OF, R.id.bottom_control_gradient_view)
            } else {
                params.addRule(RelativeLayout.BELOW, R.id.top_control_gradient_view)
                params.addRule(RelativeLayout.ABOVE, R.id.bottom_control_gradient_view)
            }
        }

        if (isTabletMode) {
            binding.modeSwitcher.animate().translationY(0f).setDuration(shortAnimDuration.toLong()).start()
        } else if (isLandscape()) {
            binding.photoModeLabel.animate().translationY(0f).setDuration(shortAnimDuration.toLong()).start()
            binding.videoModeLabel.animate().translationY(0f).setDuration(shortAnimDuration.toLong()).start()
        } else {
            binding.photoModeLabel.animate().translationX(0f).setDuration(shortAnimDuration.toLong()).start()
            binding.videoModeLabel.animate().translationX(0f).setDuration(shortAnimDuration.toLong()).start()
        }

        if (context != null) {
            binding.videoModeLabel.setTextColor(ContextCompat.getColor(context!!, R.color.white))
            binding.photoModeLabel.setTextColor(ContextCompat.getColor(context!!, R.color.activity_camera_yellow_highlight))
        }

        binding.captureIcon.setImageResource(R.drawable.svg_live_camera_photo_capture)

        binding.timerSelector.visibility = View.VISIBLE
        binding.timeText.visibility = View.GONE
        binding.sizeText.visibility = View.GONE
    }

    // Sets the timer selector's index; setColumns does the same for the flash selector.
    override fun setViewMode(type: Int) {
        binding.timerSelector.setSelection(type)
    }

    // Converts a 0 to 1 zoom into bar steps, then notifies the presenter. Example: 0.257 × 100 =
    // 25.7, truncated to 25.
    override fun setUploadProgress(progress: Float) {
        binding.zoomSeekBar.progress = (progress * 100).toInt()
        presenter.onZoomProgressUpdated()
    }

    override fun showCreateFolder() {
        binding.hdrButton.visibility = View.INVISIBLE
    }

    // Flash setters: hideCreateFolder sets AUTO, hideSelectionBar sets ON and startAnimation sets
    // OFF.
    override fun hideCreateFolder() {
        binding.cameraView.setFlash(Flash.AUTO)
    }

    // Asks for record-audio permission with request code 2, matching position 2 in the item
    // callbacks.
    override fun showSelectionBar() {
        PermissionsFragment.newInstance(
                arrayOf(Manifest.permission.RECORD_AUDIO),
                getString(R.string.label_permissions_rationale_camera_audio),
                getString(R.string.label_dialog_browse_image_grant_permissions_camera_audio),
                2
        ).show(childFragmentManager, PermissionsFragment::class.java.name)
    }

    override fun hideSelectionBar() {
        binding.cameraView.setFlash(Flash.ON)
    }

    // Shows the timer-stop icon and hides the bottom bar, mode labels and extra controls; showFab
    // brings them back.
    override fun showShare() {
        binding.captureIcon.setImageResource(R.drawable.svg_live_camera_timer_stop)

        if (binding.bottomControlBar != null) {
            binding.bottomControlBar?.visibility = View.INVISIBLE
        }
        binding.photoModeLabel.visibility = View.INVISIBLE
        binding.videoModeLabel.visibility = View.INVISIBLE
        binding.extraControls.visibility = View.INVISIBLE
    }

    override fun shareLink() {
        binding.messageText.visibility = View.GONE
    }

    // Shows the message text with the given string; shareLink hides it again.
    override fun showToast(text: String?) {
        binding.messageText.visibility = View.VISIBLE
        binding.messageText.text = text
    }

    override fun endAnimation() {
        binding.thumbnailContainer.visibility = View.VISIBLE
    }

    override fun startAnimation() {
        binding.cameraView.setFlash(Flash.OFF)
    }

    // Re-enables the capture icon that showNoNetwork dimmed; refreshMenu does the same for the
    // capture button.
    override fun clearSelectionState() {
        binding.captureIcon.setEnabled(true)
        binding.captureIcon.setAlpha(1.0f)
    }

    override fun refreshMenu() {
        binding.captureButton.setEnabled(true)
        binding.captureButton.setAlpha(1.0f)
    }

    // Disables the capture button and dims it to 0.3. isBusy reports the button's enabled state,
    // so it returns false afterwards.
    override fun showDeleteConfirm() {
        binding.captureButton.setEnabled(false)
        binding.captureButton.setAlpha(0.3f)
    }

    // Long toast telling the user the maximum size was reached.
    override fun scrollToEnd() {
        Toast.makeText(context, R.string.label_camera_activity_max_size_reached, Toast.LENGTH_LONG).show()
    }

    // Leaves the recording layout and sets the orientation to FULL_USER, releasing the lock from
    // deleteFile so the user's rotation setting applies again. The thumbnail container is left
    // alone; endAnimation shows it.
    override fun startDownload() {
        binding.captureIcon.setImageResource(R.drawable.svg_live_camera_video_capture)
        binding.modeSwitcher.visibility = View.VISIBLE
        binding.photoModeLabel.visibility = View.VISIBLE
        binding.videoModeLabel.visibility = View.VISIBLE
        binding.extraControls.visibility = View.VISIBLE
        binding.flashSelector.visibility = View.VISIBLE
        binding.sizeText.setText(R.string.label_live_camera_size)
        binding.timeText.setText(R.string.label_live_camera_time)
        binding.timeText.visibility = View.VISIBLE
        binding.sizeText.visibility = View.GONE
        binding.captureButton.isActivated = false

        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }

    // stopVideo ends the recording, and the finished file reaches the presenter later through
    // onVideoTaken.
    override fun stopRecording() {
        binding.cameraView.stopVideo()
        startDownload()
    }

    // Converts a correction into bar steps by adding 3 and truncating. Example: -1.5 + 3 = 1.5,
    // which becomes 1; 2.0 becomes 5.
    override fun setOpacity(opacity: Float) {
        binding.exposureSeekBar.progress = (opacity + 3).toInt()
        presenter.onExposureProgressUpdated()
    }

    override fun setColumns(columns: Int) {
        binding.flashSelector.setSelection(columns)
    }

    // Resets zoom to 0; hideSort does the same for exposure correction.
    override fun showWarning() {
        binding.cameraView.setZoom(0f)
    }

    // isEditing and isEmpty report whether the flash or the timer selector is expanded;
    // showErrorState and closeSheet collapse them.
    override fun isEditing(): Boolean {
        return binding.flashSelector.isExpanded
    }

    // True while a video is recording; showDetails updates the readouts only then.
    override fun canDelete(): Boolean {
        return binding.cameraView.isTakingVideo
    }

    override fun hideSort() {
        binding.cameraView.setExposureCorrection(0f)
    }

    override fun isEmpty(): Boolean {
        return binding.timerSelector.isExpanded
    }

    // Draws a 3x3 grid and selects the grid button; dismissKeyboard undoes both.
    override fun enableGrid() {
        binding.cameraView.setGrid(Grid.DRAW_3X3)
        binding.gridButton.setSelected(true)
    }

    override fun getTitle(): String = getString(R.string.app_name)

    // Camera choices go to AppDataStore rather than outState, and only once both lateinit
    // properties exist. The grid is written only when non-null, so otherwise the earlier stored
    // value stays.
    override fun onSaveInstanceState(outState: Bundle) {
        if (::binding.isInitialized && ::presenter.isInitialized) {
            if (binding.cameraView != null) {
                AppDataStore(context)
                val editor = AppDataStore.PrefsEditor()

                editor.putInt("camera_flash", if (::presenter.isInitialized) this.presenter.getFlashMode() else Flash.OFF.ordinal)

                if (binding.cameraView.getGrid() != null) {
                    editor.putInt("camera_grid", binding.cameraView.getGrid().ordinal)
                }

                // Flash, grid and delay are stored as enum ordinals, so the declaration order of
                // Flash, Grid and RepeatInterval decides what showEmptyFolder restores.
                editor.putInt("camera_time_delay", (if (::presenter.isInitialized) this.presenter.getTimeDelay() else RepeatInterval.OFF).ordinal)
                editor.putBoolean("camera_on_front", isOffline())
                editor.putBoolean("camera_on_video", hasStoragePermission())

                editor.apply()
            }
        }
    }

    // Hides the thumbnail container; endAnimation shows it again.
    override fun restoreState() {
        binding.thumbnailContainer.visibility = View.INVISIBLE
    }

    // Passes the upload to UploadDetailsNavigator.scheduleUpload with the animation flag and true.
    override fun updateItem(upload: UploadRequest, animationEnabled: Boolean) {
        UploadDetailsNavigator.scheduleUpload(upload, animationEnabled, true)
    }

    // Opens the media viewer on the list at index 0 with request code 0. An empty list or a
    // detached fragment does nothing.
    override fun showItems(list: ArrayList<UploadRequest>, showComments: Boolean) {
        if ((list.size > 0) && (context != null)) {
            startActivityForResult(MediaViewerActivity.createItemListIntent(context!!, list, 0, showComments, false), 0)
        }
    }

    // Updates the readouts only while recording: the name goes to the time text, and the size gets
    // " MB" appended, e.g. "12.4" becomes "12.4 MB".
    override fun showDetails(name: String?, size: String?) {
        if (canDelete()) {
            binding.timeText.setText(name)
            binding.sizeText.setText(size + " MB")
        }
    }

    override fun showErrorState() {
        binding.flashSelector.collapse()
    }

    // Calls destroy on the camera view, the final CameraView teardown.
    override fun disableUpload() {
        binding.cameraView.destroy()
    }

    // Storage permission check through AppUtils; false when detached.
    override fun canUpload(): Boolean {
        val currentActivity = activity
        return if (currentActivity != null) {
            AppUtils.hasStoragePermission(currentActivity)
        } else false
    }

    // Disables the back callback, so back presses go to the next handler; the callback stays
    // registered.
    override fun disableBackCallback() {
        backCallbackActive = true
        backPressCallback.isEnabled = false
    }

    // Registers the callback with this fragment as lifecycle owner, so the dispatcher removes it
    // once the fragment is destroyed. onCreateView calls this.
    override fun registerBackCallback() {
        backCallbackActive = true
        backPressCallback.isEnabled = true

        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    /** Set once the screen has taken over back presses (registerBackCallback). */
    var backCallbackActive = false

    // Starts enabled and sends back presses to presenter.dismissDialog, the same path as the close
    // button.
    val backPressCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            presenter.dismissDialog()
        }
    }

    // Opens the pending uploads screen for the given token under key_current_folder_token; does
    // nothing when detached.
    override fun searchFor(folderToken: String?) {
        if (context != null) {
            val intent = Intent(context!!, PendingUploadsActivity::class.java)
            intent.putExtra("key_current_folder_token", folderToken)
            startActivity(intent)
        }
    }

    override fun closeSheet() {
        binding.timerSelector.collapse()
    }

    override fun showFolderList() {
        binding.extraControls.visibility = View.INVISIBLE
    }

    // True only while attached and the app holds RECORD_AUDIO; the check itself uses the
    // application context.
    override fun hasNewItems(): Boolean {
        var granted = false
        if (activity != null) {
            if (ContextCompat.checkSelfPermission(Tallatia.instance.applicationContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                granted = true
            }
        }
        return granted
    }

    // Asks for camera permission with request code 1, matching position 1 in the item callbacks.
    override fun resetScroll() {
        PermissionsFragment.newInstance(
            arrayOf(Manifest.permission.CAMERA),
            getString(R.string.label_permissions_rationale_camera),
            getString(R.string.label_dialog_browse_image_grant_permissions_camera),
            1
        ).show(childFragmentManager, PermissionsFragment::class.java.name)
    }

    // Returns the shared DCIM directory itself, not a file inside it.
    override fun getCurrentFile(): File {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    }

    // Returns whether the capture button is enabled: showDeleteConfirm makes it false and
    // refreshMenu true.
    override fun isBusy(): Boolean {
        return binding.captureButton.isEnabled
    }

    // On a thumbnail load failure, shows the standard image tinted with the image colour.
    // context!! throws if the failure arrives after the fragment is detached.
    override fun onFailure(url: String?, e: Throwable?) {
        binding.thumbnailView.setImageResource(R.drawable.image_standard)
        AppUtils.tintDrawable(binding.thumbnailView.getDrawable(), ContextCompat.getColor(context!!, R.color.image))
    }
}

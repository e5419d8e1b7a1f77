/*
 * Shows a banner with the number of failed upload requests in one folder, and tells the folder
 * screen when the banner appears or disappears. The view is its own LifecycleOwner. Attaching
 * moves it to STARTED and starts observing the folder's requests from the DAO, and detaching moves
 * it to DESTROYED, which drops the LiveData observer. On each emission it counts the failed
 * requests, records any it has not seen before, sets the message text and calls updateVisibility.
 * updateVisibility shows or hides the view and keeps the folder fragment's bannerVisible flag in
 * step. folderToken must be set before the view is attached, because observation starts only then.
 */
package com.tallatia.tallatia.app.presentation.features.uploads.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderItemResolver
import app.di.AppComponent
import app.alerts2.SwitchClickListener
import app.uploads.pending.PendingUploadsListener
import app.upload.UploadRequestDao
import util.AppUtils

/**
 * Needs the application context to be Tallatia with a ScreenComponent; construction throws a
 * ClassCastException otherwise.
 */
class FailedUploadsBannerCardView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), LifecycleOwner {
    /**
     * Drives the observer registered in observeFailedUploads; only the attach and detach callbacks
     * and observeFailedUploads change its state.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * When set, it must be a FolderItemResolver, because updateVisibility casts it to that type to
     * reach the folder fragment.
     */
    var visibilityListener: PendingUploadsListener? = null

    /**
     * Read when observation starts and again on every emission; while it is null or blank, no
     * count is shown.
     */
    var folderToken: String? = null

    /**
     * Becomes true when an emission holds a failed request that is not yet in failedUploads;
     * nothing in this class sets it back to false.
     */
    @JvmField
    var hasNewUploads: Boolean = false

    /**
     * When true, a request to show the banner takes effect only if hasNewUploads is also true.
     */
    @JvmField
    var bannerEnabled: Boolean = false
    lateinit var uploadRequestRepo: UploadRequestDao

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private var messageTextView: AppCompatTextView? = null
    private var detailsButton: AppCompatTextView? = null
    private var dismissButton: AppCompatImageView? = null

    /**
     * Failed requests seen so far, kept across emissions. Membership uses equals, so a request
     * that arrives again is not added twice.
     */
    private val failedUploads: ArrayList<UploadRequest> = ArrayList()


    init {
        val globalComponent = context.applicationContext as Tallatia
        val screenComponent = globalComponent.component as AppComponent.ScreenComponent
        uploadRequestRepo = screenComponent.uploadRequestDaoProvider.get()
    }

    /**
     * Observation starts each time the view is attached to a window, except in the layout editor.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            observeFailedUploads()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            // Moving to DESTROYED lets LiveData remove the observer, so a detached view receives
            // no more emissions.
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            messageTextView =
                findViewById<AppCompatTextView?>(R.id.failed_uploads_layout_text_view)
            detailsButton =
                findViewById<AppCompatTextView?>(R.id.pending_uploads_layout_details_button)
            dismissButton =
                findViewById<AppCompatImageView?>(R.id.failed_uploads_layout_dismiss_button)
            // The OR keeps the existing paint flags and adds the underline.
            detailsButton?.let { it.setPaintFlags(it.paintFlags or Paint.UNDERLINE_TEXT_FLAG) }

            dismissButton?.setOnClickListener(SwitchClickListener(13, this))
        }
    }

    /**
     * Each call with a non-null folderToken registers another observer on the folder's LiveData.
     */
    fun observeFailedUploads() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // If folderToken is null, no LiveData is fetched and nothing is observed, although the
        // lifecycle still moves to STARTED.
        folderToken?.let {
            uploadRequestRepo.observeByFolder(
                it
            )
        }?.observe(this, Observer { models: List<UploadRequest>? ->
            if (AppUtils.isBlank(folderToken)) {
                return@Observer
            }

            // count is the number of failed requests in this emission, and any failed request not
            // seen before is added along the way. Example: three requests, two failed, one of
            // those already stored; count is 2, one request is added and hasNewUploads becomes
            // true.
            val count = models.orEmpty().filter { request ->
                val failed = request.isFailed
                if (failed && !failedUploads.contains(request)) {
                    failedUploads += request
                    hasNewUploads = true
                }
                failed
            }.size


            if (count > 0) {
                // count is passed both as the quantity that picks the plural form and as the
                // format argument.
                messageTextView?.text =
                    context.resources.getQuantityString(R.plurals.uploads_banner_file_count, count, count)
                updateVisibility(true)
            } else {
                updateVisibility(false)
            }
        })
    }

    fun updateVisibility(visible: Boolean) {
        // If bannerEnabled is true and there are no new uploads, a request to show changes
        // nothing, so the view keeps its current visibility.
        if (visible && (!bannerEnabled || hasNewUploads)) {
            setVisibility(View.VISIBLE)
            if (visibilityListener != null) {
                val itemResolver = visibilityListener as FolderItemResolver
                val viewModel = itemResolver.fragment.viewModel
                // The fragment lays itself out again only when the flag actually changes, so
                // repeated emissions do not trigger repeated updateLayout calls.
                if (!viewModel.bannerVisible) {
                    viewModel.bannerVisible = true
                    itemResolver.fragment.updateLayout()
                }
            }
        } else if (!visible) {
            setVisibility(View.GONE)
            if (visibilityListener != null) {
                val itemResolver = visibilityListener as FolderItemResolver
                val viewModel = itemResolver.fragment.viewModel
                // Same as the show branch: the layout is redone only when the flag changes from
                // true to false.
                if (viewModel.bannerVisible) {
                    viewModel.bannerVisible = false
                    itemResolver.fragment.updateLayout()
                }
            }
        }
    }
}

/*
 * A pending-uploads banner header that acts as its own LifecycleOwner, so it can observe a
 * folder's upload requests without a hosting fragment. Attaching to a window calls observeUploads.
 * That raises the private lifecycle to STARTED and, when folderToken is set, observes
 * uploadRequestRepo.observeByFolder and hands each list to an UpdateBannerFunction built on this
 * view. Detaching moves the lifecycle to DESTROYED, which ends that observation. folderToken must
 * therefore be assigned before the view is attached, because a later value is ignored until
 * observeUploads runs again.
 */
package com.tallatia.tallatia.app.presentation.features.uploads.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import app.di.AppComponent
import app.uploads.pending.PendingUploadsMarker
import app.uploads.pending.UpdateBannerFunction
import uploadheader.BaseUploadHeaderLayout
import app.upload.UploadRequestDao

class PendingUploadsBannerCardView(context: Context, attrs: AttributeSet?) :
    BaseUploadHeaderLayout(context, attrs), LifecycleOwner {

    var progressHeaderView: AppCompatTextView? = null
    var textView: AppCompatTextView? = null

    /**
     * Read only inside observeUploads; when it is null at that moment, nothing is observed.
     */
    var folderToken: String? = null
    var visibilityListener: PendingUploadsMarker? = null

    // Whether the hosting screen is currently active
    var isHostActive = false

    /**
     * Starts INITIALIZED; only observeUploads and onDetachedFromWindow move it.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    lateinit var uploadRequestRepo: UploadRequestDao

    /**
     * Assumes the application context is Tallatia and its component is a ScreenComponent; otherwise
     * construction throws ClassCastException.
     */
    init {
        val app = context.applicationContext
        val bubApp = app as Tallatia
        val appComponent = bubApp.component
        uploadRequestRepo = (appComponent as AppComponent.ScreenComponent).uploadRequestRepoProvider.get()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            observeUploads()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            // LiveData removes observers whose owner reaches DESTROYED, so the banner stops
            // receiving updates once detached.
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        progressHeaderView = findViewById(R.id.pending_uploads_layout_progress_header_view)
        textView = findViewById(R.id.pending_uploads_layout_text_view)
        val button = findViewById<AppCompatTextView>(R.id.pending_uploads_layout_details_button)
        button?.apply {
            // The underline is added to the existing paint flags.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    override fun onHostStarted() {
        isHostActive = true
    }

    override fun onHostResumed() {
        isHostActive = true
    }

    override fun onHostPaused() {
        isHostActive = false
    }

    override fun onHostStopped() {
        isHostActive = false
    }

    override fun onHostDestroyed() {
        isHostActive = false
    }

    fun observeUploads() {
        // LiveData delivers values only to owners that are at least STARTED, so the state is
        // raised before observing.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        folderToken?.let { folderToken ->
            val flow = uploadRequestRepo.observeByFolder(folderToken)
            val updateBanner = UpdateBannerFunction(this)
            // A null emission is passed on as an empty list.
            flow.observe(this, Observer { models -> updateBanner(models.orEmpty()) })
        }
    }
}

/*
 * Refreshes a saved Google Docs item. It restores a MyStuffItem from saved state, validates the
 * stored access token, then fetches the document's file info and reports the outcome through
 * single-fire events. onCreate starts validation with GoogleDocRefreshCallback, and syncDocument
 * does the fetch given a token and a fallback name. onPaused writes the item back so it survives
 * recreation. As a UrlActionListener, the class also turns link callbacks into events.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.docs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.data.models.DriveFileInfo
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import deeplink.DeepLink
import app.docs.DocsRepository
import app.errors.ErrorCallback
import app.dialogs2.GoogleDocRefreshCallback
import app.dialogs2.GoogleDocTracker
import javax.inject.Inject
import app.links.UrlActionListener
import app.links.UrlLinkHandler
import logging.Logger2
import api.errors.ErrorResponse
import app.callbacks3.SettingsStore
import util.AppUtils.isBlank
import util.AppUtils.isNotBlank

open class RefreshGoogleDocViewModel(@JvmField val savedStateHandle: SavedStateHandle?) : BaseMVVMViewModel(),
    UrlActionListener {
    @JvmField
    @Inject
    var googleDocRepo: DocsRepository? = null

    @JvmField
    @Inject
    var userRepo: SettingsStore? = null

    @JvmField
    @Inject
    var analytics: GoogleDocTracker? = null

    @JvmField
    @Inject
    var urlLinkHandler: UrlLinkHandler? = null

    @JvmField
    val tokenMissingEvent = SingleLiveEvent<Void?>()

    @JvmField
    val itemLoadedEvent = SingleLiveEvent<DriveFileInfo?>()

    @JvmField
    val finishEvent = SingleLiveEvent<Void?>()

    @JvmField
    val fallbackTitleEvent = SingleLiveEvent<String?>()

    @JvmField
    val linkEvent = SingleLiveEvent<String?>()

    @JvmField
    val errorMessageEvent = SingleLiveEvent<String?>()

    @JvmField
    val successEvent = SingleLiveEvent<Void?>()

    @JvmField
    val fetchedItemEvent = SingleLiveEvent<DriveFileInfo?>()

    @JvmField
    val titleEvent = SingleLiveEvent<String>()

    @JvmField
    var item: MyStuffItem? = null
    @JvmField
    var pendingItem: DriveFileInfo? = null

    init {
        if (savedStateHandle != null && savedStateHandle.contains("key_parcel_item")) {
            item = savedStateHandle.get<MyStuffItem>("key_parcel_item")
        }
    }

    final override fun onPaused() {
        savedStateHandle?.set("key_parcel_item", item)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public override fun onCreate() {
        // Needs both an item and a non-blank docId. Otherwise it posts an empty ErrorResponse and
        // makes no request.
        if (item != null && !isBlank(item!!.docId)) {
            val token = userRepo!!.getString("google_doc_access_token")

            // A missing token fires tokenMissingEvent without any network call.
            if (isBlank(token)) {
                Logger2.logMessage("access token is null or empty when refreshing  google")
                tokenMissingEvent.value = null
            } else {
                flagStates.value = true
                val validate = GoogleDocRefreshCallback(this, token)
                googleDocRepo!!.validateToken(token)
                        .subscribeOn(ioScheduler)
                        .observeOn(computationScheduler)
                        .subscribe(validate)
                addClearDisposable(validate)
            }
        } else {
            Logger2.logMessage("document id is empty when refreshing google doc")
            val error = ErrorResponse()
            errors.value = error
        }
    }

    /**
     * Assumes item is set, since docId is read with !!. flagStates stays true until one of the
     * callbacks clears it.
     */
    fun syncDocument(token: String, name: String?) {
        flagStates.value = true
        val document = googleDocRepo!!.getDocument(token, item!!.docId)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
        val callback = object : ErrorCallback<Any>() {
            public override fun onError(error: ErrorResponse?) {
                flagStates.value = false
                Logger2.logMessage("Error when reading Google doc")
                analytics!!.firebaseTracker!!.logSimpleEvent("gd_sync_fail")
                // A 404 keeps the stored credentials and falls back to the caller's name. Any
                // other code blanks the stored token and account name, so a later onCreate stops
                // at tokenMissingEvent.
                if (error!!.androidErrorCode == 404) {
                    // Fall back to the title passed in by the caller
                    fallbackTitleEvent.value = name
                } else {
                    userRepo!!.setStringValue("google_doc_access_token", "")
                    userRepo!!.setStringValue("google_doc_account_name", "")
                    errors.value = ErrorResponse()
                }
            }

            public override fun onSuccess(googleDocInfo: Any) {
                val doc = googleDocInfo as DriveFileInfo
                // The token is written into the result's fileId before the result is emitted.
                doc.fileId = token
                successEvent.value = null
                flagStates.value = false
                // With a thumbnail, only itemLoadedEvent fires here. Without one, postFetchedItem
                // emits the info and finishes straight away.
                if (isNotBlank(doc.thumbnailLink)) {
                    itemLoadedEvent.value = doc
                } else {
                    postFetchedItem(doc)
                }
                analytics!!.firebaseTracker!!.logSimpleEvent("gd_sync_success")
            }

            public override fun onComplete() {
                //not used
            }
        }
        document.subscribe(callback)
        addClearDisposable(callback)
    }

    /**
     * Clears the loading flag, emits the info and then fires finishEvent, in that order so the
     * item is delivered before the finish signal.
     */
    fun postFetchedItem(info: DriveFileInfo) {
        flagStates.value = false
        fetchedItemEvent.value = info
        finishEvent.value = null
    }

    final override fun onInternalLink(url: String) {
        linkEvent.value = url
    }

    /**
     * External links are sent through errorMessageEvent with the URL as its value.
     */
    final override fun onExternalLink(url: String) {
        errorMessageEvent.value = url
    }

    /**
     * An unhandled link sends its name as a title and then finishes.
     */
    final override fun onUnhandledLink(name: String) {
        titleEvent.value = name
        finishEvent.value = null
    }

    final override fun onSpecialLink(link: String) {
        //Not used
    }

    final override fun onDeepLink(link: DeepLink?) {
        //Not used
    }
}

/*
 * Drives a dialog that creates a Google document and saves it as a link item in a folder. onStart
 * checks a stored access token through DocsRepository. If the token validates, it keeps the token
 * and account name and fires accessGrantedEvent. Once the document exists, createGoogleDocItem
 * turns the response into a URL and saves it through ItemService2, and CreateGoogleDocCallback
 * receives the result. Results reach the view only through the SingleLiveEvent fields, and each
 * subscription is handed to addClearDisposable.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.docs

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.data.models.CreateGoogleDocResponse
import com.tallatia.tallatia.app.data.models.GoogleTokenInfo
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import app.docs.DocsRepository
import app.errors.GoogleAccessTokenValidationException
import app.dialogs2.CreateGoogleDocCallback
import app.dialogs2.GoogleDocTracker
import app.items.ItemService2
import javax.inject.Inject
import logging.Logger2
import observers.ResultObserver
import app.callbacks3.SettingsStore
import util.AppUtils.generateRandomOpId
import util.AppUtils.isNotBlank

class CreateGoogleDocViewModel(state: SavedStateHandle?) : BaseMVVMViewModel() {
    @Inject
    lateinit var itemRepo: ItemService2

    @Inject
    lateinit var googleDocRepo: DocsRepository

    @Inject
    lateinit var userRepo: SettingsStore

    @Inject
    lateinit var googleDocTracker: GoogleDocTracker

    @JvmField
    var isCreating: Boolean = false
    @JvmField
    var isRefreshing: Boolean = false
    @JvmField
    var isAccessPending: Boolean = false
    /**
     * When this is true at the moment a token validates, onSuccess clears it and fires
     * pendingAccessEvent exactly once.
     */
    @JvmField
    var pendingAccessRequest: Boolean = false
    @JvmField
    var isDocLoaded: Boolean = false

    /** Whether the name field holds a non-blank name (Create is enabled only then). */
    var hasName: Boolean = false

    /**
     * Stays empty until a stored token validates in onStart, which then copies the token here.
     */
    @JvmField
    var accessToken: String? = ""
    @JvmField
    var folder: Folder2? = null
    @JvmField
    var accountName: String? = ""

    @JvmField
    val createEvent = SingleLiveEvent<Void?>()

    @JvmField
    val openDocEvent = SingleLiveEvent<Void?>()

    @JvmField
    val shareEvent = SingleLiveEvent<Void?>()

    @JvmField
    val finishEvent = SingleLiveEvent<Void?>()

    @JvmField
    val reauthEvent = SingleLiveEvent<Void?>()

    @JvmField
    val loadingState = SingleLiveEvent<Boolean>()

    @JvmField
    val accessGrantedEvent = SingleLiveEvent<Void?>()

    @JvmField
    val permissionErrorEvent = SingleLiveEvent<Void?>()

    @JvmField
    val errorEvent = SingleLiveEvent<Void?>()

    @JvmField
    val pendingAccessEvent = SingleLiveEvent<Void?>()

    @JvmField
    val retryEvent = SingleLiveEvent<Void?>()

    init {
        // The folder is optional at construction, but createGoogleDocItem dereferences it with !!,
        // so saving needs it set.
        if (state != null && state.contains("key_parcel_folder")) {
            folder = state.get<Folder2>("key_parcel_folder")
        }
    }

    public override fun onPaused() {
        //Not used
    }

    public override fun onStart() {
        super.onStart()
        val token = userRepo.getString("google_doc_access_token")
        // A blank or absent token skips validation, and no event fires.
        if (isNotBlank(token)) {
            flagStates.value = true
            val callback: ResultObserver<GoogleTokenInfo> = object : ResultObserver<GoogleTokenInfo>() {
                public override fun onFailure(e: Throwable) {
                    Logger2.logError(e)
                    flagStates.value = false
                    // A token rejected with GoogleAccessTokenValidationException is answered only
                    // by writing to userRepo. Any other failure fires errorEvent.
                    if (e is GoogleAccessTokenValidationException) {
                        userRepo.putSetting("", "")
                    } else {
                        errorEvent.value = null
                    }
                }

                public override fun onComplete() {
                    //Not used
                }

                public override fun onSuccess(response: GoogleTokenInfo) {
                    flagStates.value = false
                    accessToken = token
                    accountName = userRepo.getString("google_doc_account_name")
                    accessGrantedEvent.value = null
                    if (pendingAccessRequest) {
                        pendingAccessRequest = false
                        pendingAccessEvent.value = null
                    }
                }
            }

            // Validation runs on ioScheduler, and the callbacks run on computationScheduler.
            googleDocRepo.validateToken(token)
                    .subscribeOn(ioScheduler)
                    .observeOn(computationScheduler)
                    .subscribe(callback)
            addClearDisposable(callback)
        }
    }

    /** Saves the created Google document as a link item in this view model's folder. */
    fun createGoogleDocItem(info: CreateGoogleDocResponse) {
        Companion.createGoogleDocItem(this, info)
    }

    companion object {
        @JvmStatic
        fun createGoogleDocItem(model: CreateGoogleDocViewModel, info: CreateGoogleDocResponse) {
            // Uses the string from properties when they are present, otherwise the title.
            val itemName = if (info.properties != null) info.properties!!.getString() else info.title
            model.flagStates.postValue(true)

            // The order decides the link. spreadsheetUrl is used as given; otherwise a
            // presentation link is built from presentationId; otherwise a document link is built
            // from documentId. For example, a response with only documentId set yields the
            // document link. With none of them set, it throws before any save is started.
            val url: String?
            url = if (isNotBlank(info.spreadsheetUrl)) {
                info.spreadsheetUrl
            } else if (isNotBlank(info.presentationId)) {
                "https://docs.google.com/presentation/d/" + info.presentationId
            } else if (isNotBlank(info.documentId)) {
                "https://docs.google.com/document/d/" + info.documentId
            } else {
                throw IllegalArgumentException("document id cannot be empty")
            }

            // Saves the document link as a url-only item in the folder
            val save = model.itemRepo.saveItem(
                    itemName,
                    "",
                    url,
                    "",
                    0,
                    0,
                    null,
                    "",
                    "",
                    "",
                    "",
                    "",
                    ArrayList<String>(),
                    model.folder!!.name,
                    model.folder!!.token,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "url_only",
                    "",
                    "",
                    "",
                    "",
                    null,
                    generateRandomOpId(),
                    "Create Item")
                    .subscribeOn(model.ioScheduler)
                    .observeOn(model.computationScheduler)
            // The callback is subscribed and then registered with addClearDisposable, which ties
            // the save's lifetime to this view model.
            val callback = CreateGoogleDocCallback(model)
            save.subscribe(callback)
            model.addClearDisposable(callback)
        }
    }
}

/*
 * Turns a pending deep link or app shortcut into a My Stuff folder to open, and tells the UI what
 * to do through single-shot events. processPendingDeepLink dispatches on the link's type. Some
 * links are resolved through a repository call that runs on the io scheduler, is observed on the
 * computation scheduler, and has its callback registered with addClearDisposable. Folder requests
 * pass through openFolderRequest, which maps system tokens, checks that the folder exists and
 * falls back to openFolder when it does not. The pending link and some flags are written to the
 * SavedStateHandle in onPaused and read back in init, and onResume and onRootReached retry a link
 * that is still pending.
 */
package com.tallatia.tallatia.home

import androidx.lifecycle.SavedStateHandle
import app.folder.api.FolderApi
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.data.models.InvitationResponse
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.SuggestionSaveRequestWrapper
import app.dispatch.FavoritesRepository
import com.tallatia.tallatia.app.presentation.base.MultiCallback
import com.tallatia.tallatia.app.data.models.Favorites
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.folderview.BaseMyStuffViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import deeplink.InvitationDeepLink
import deeplink.AppShortcut
import app.shortcuts.ShortcutType
import deeplink.DeepLink
import deeplink.DeepLinkParser
import deeplink.GoDeepLink
import deeplink.GroupFolderLink
import deeplink.ItemListDeepLink
import deeplink.MyStuffDeepLink
import deeplink.SaveSuggestionDeepLink
import app.discovery.SuggestionStore
import api.errors.ErrorResponse
import app.data.folder.ItemApi
import app.zentavo.ZentaVoRepo
import app.invitation.InvitationVerifier
import io.reactivex.Observable
import mystuff.observers.AddAccountCallback
import mystuff.observers.DeepLinkFolderCallback
import mystuff.observers.GoLinkCallback
import app.groupfolder.GroupFolderCallback
import mystuff.observers.RecentItemsCallback
import mystuff.observers.SaveSuggestionCallback
import mystuff.observers.SuggestedFoldersCallback
import tags.TagRepository
import app.models.User
import util.AppUtils
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers

open class MyStuffViewModel(
    @JvmField val savedStateHandle: SavedStateHandle
) : BaseMyStuffViewModel() {
    /**
     * Used only by the unshared, unpinned group-folder branch to verify the invitation; every use
     * asserts non-null, so it must be set before such a link is processed.
     */
    @JvmField
    var _fileRepository: InvitationVerifier? = null

    /**
     * Serves both invitation paths: observeFolderTree for accepting and observeFolder for
     * searchAndShowFolder.
     */
    @JvmField
    var _mystuffRepository: ZentaVoRepo? = null

    /**
     * Its createCollection call is how openFolderRequest checks that a requested folder can be
     * retrieved before navigating.
     */
    @JvmField
    var _folderRepository: ItemApi? = null

    @JvmField
    var _bookmarkRepository: FolderApi? = null

    /** Source of the folder favorites that the daily suggested-folders refresh reloads. */
    @JvmField
    var _favoritesRepository: FavoritesRepository? = null

    /**
     * Fetches the snapshot behind a save-suggestion link.
     */
    @JvmField
    var _rollRepository: SuggestionStore? = null

    /**
     * Resolves the tag named by a go link.
     */
    @JvmField
    var _tagRepository: TagRepository? = null

    @JvmField
    var _navigationManager: DeepLinkParser? = null

    /**
     * Supplies the real tokens of the trash, review-later and email folders, and is passed to the
     * trashed check for camera and note shortcuts.
     */
    @JvmField
    var _systemFolderNames: SpecialFoldersInfo? = null

    @JvmField
    val closeEvent = SingleLiveEvent<Void?>()

    /**
     * The single navigation signal: posted for resolved requests and also by the openFolder
     * fallback.
     */
    @JvmField
    val openFolderEvent = SingleLiveEvent<MyStuffDeepLink>()

    /**
     * Posted when processing ends without an open request, or before a fallback open, so the host
     * can stop its progress indicator.
     */
    @JvmField
    val progressEvent = SingleLiveEvent<Void?>()

    /**
     * Posted at the start of processing whenever a link is pending, before any branch runs.
     */
    @JvmField
    val resetEvent = SingleLiveEvent<Void?>()

    @JvmField
    val openSearchEvent = SingleLiveEvent<Folder2>()

    /**
     * May still be null when the search shortcut posts it.
     */
    @JvmField
    var searchFolder: Folder2? = null

    /**
     * Set only when a non-owner search result with a token is posted.
     */
    @JvmField
    var _lastSearchQuery: String? = null

    /**
     * Set when an item-list link is turned into a new folder request.
     */
    @JvmField
    var pendingNewFolder = false

    /**
     * Saved and restored under the key "didNotShowFirstSaveDSMAInSession", so it survives process
     * recreation.
     */
    @JvmField
    var didNotShowFirstSaveDsmaInSession = true

    /**
     * Set after a fallback open; onResume will not reprocess a link once it is true.
     */
    @JvmField
    var navigatedToFolder = false

    @JvmField
    val errorEvent = SingleLiveEvent<ErrorResponse>()

    @JvmField
    val searchResultEvent = SingleLiveEvent<String>()

    /**
     * Carries the searched query when the user owns the found folder.
     */
    @JvmField
    val folderNameEvent = SingleLiveEvent<String?>()

    /**
     * Posted when a camera or note shortcut targets a folder without viewer permission or inside
     * the trash.
     */
    @JvmField
    val emptyFolderEvent = SingleLiveEvent<Void?>()

    /**
     * Generic not-found event; 404s from camera or note links and from shortcuts use the two
     * events below instead.
     */
    @JvmField
    val notFoundEvent = SingleLiveEvent<Void?>()

    @JvmField
    val notFoundInFolderEvent = SingleLiveEvent<Void?>()

    @JvmField
    val notFoundInDeepLinkEvent = SingleLiveEvent<Void?>()

    @JvmField
    val itemsEvent = SingleLiveEvent<MutableList<AppShortcut>>()

    @JvmField
    val itemEvent = SingleLiveEvent<InvitationResponse?>()

    @JvmField
    val itemDetailEvent = SingleLiveEvent<SuggestionSaveRequestWrapper?>()

    /**
     * Holds the link until it is consumed; set to null on successful navigation, so a non-null
     * value means there is still work to retry.
     */
    @JvmField
    var deepLink: DeepLink? = null

    /**
     * Captured and reset by openFolderRequest, so only the first folder request after processing
     * sees it.
     */
    private var openedFromShortcut = false

    /**
     * Base state is restored first, then the pending link saved by onPaused under
     * "parcelDeepLink".
     */
    init {
        restoreState(savedStateHandle)
        deepLink = savedStateHandle.get<DeepLink>("parcelDeepLink")
        // The key is checked first because the non-null assertion would throw on a missing value.
        if (savedStateHandle.contains("didNotShowFirstSaveDSMAInSession")) {
            didNotShowFirstSaveDsmaInSession =
                savedStateHandle.get<Boolean>("didNotShowFirstSaveDSMAInSession")!!
        }
        if (savedStateHandle.contains("TabNavigation")) {
            // Any stored value other than Boolean.TRUE, including a non-Boolean, yields false.
            tabNavigation =
                java.lang.Boolean.TRUE == savedStateHandle.get<Any>("TabNavigation")
        }
    }

    /**
     * Every branch either starts a repository call, posts an event, or rewrites deepLink into a
     * MyStuffDeepLink for openFolderRequest; a null link falls through to the final progress post.
     */
    fun processPendingDeepLink() {
        if (deepLink != null) {
            resetEvent.post(null)
        }
        // Recorded before the when, because the shortcut branches replace deepLink with a folder
        // request and the shortcut type would otherwise be lost.
        openedFromShortcut = deepLink is AppShortcut

        when (deepLink) {
            is MyStuffDeepLink -> {
                openFolderRequest(deepLink as MyStuffDeepLink)
            }

            is SaveSuggestionDeepLink -> {
                val single = _rollRepository!!.fetchSnapshot(
                    (deepLink as SaveSuggestionDeepLink).snapshotId,
                    AppUtils.generateUniqueFileName()
                )
                    .subscribeOn(ioScheduler)
                    .observeOn(computationScheduler)
                val callback = SaveSuggestionCallback(
                    this,
                    deepLink as SaveSuggestionDeepLink
                )
                // The callback is also registered for clearing, so the request is disposed with
                // the view model.
                single.subscribe(callback)
                addClearDisposable(callback)
            }

            is GoDeepLink -> {
                val single = _tagRepository!!.fetchTag(
                    (deepLink as GoDeepLink).secondaryValue,
                    AppUtils.generateUniqueFileName()
                )
                    .subscribeOn(ioScheduler)
                    .observeOn(computationScheduler)
                val callback = GoLinkCallback(this)
                single.subscribe(callback)
                addClearDisposable(callback)
            }

            is InvitationDeepLink -> {
                val action = deepLink as InvitationDeepLink
                // Already accepted invitations produce no request, and deepLink is left unchanged.
                if (!action.isAccepted) {
                    val fromInvitation = action.isValid
                    val token = action.invitationToken
                    val folderId = action.folderToken
                    if (fromInvitation) {
                        val invitation = action.brandGroup
                        // An invitee of a valid invitation searches for the folder; the folder
                        // token goes in as the query and the invitation token as the token.
                        if (invitation != null && invitation.isUserIsInvitee) {
                            searchAndShowFolder(folderId, token)
                            return
                        }
                    }
                    val single = _mystuffRepository!!.observeFolderTree(
                        folderId,
                        token,
                        AppUtils.generateUniqueFileName()
                    )
                        .subscribeOn(ioScheduler)
                        .observeOn(computationScheduler)
                    val callback = AddAccountCallback(this, folderId)
                    single.subscribe(callback)
                    addClearDisposable(callback)
                }
            }

            is GroupFolderLink -> {
                // Pinned group links are ignored here.
                if (!(deepLink as GroupFolderLink).isPinned) {
                    if ((deepLink as GroupFolderLink).isShared) {
                        // Shared links search with the folder's own token as the query and the
                        // link's folderId as the token.
                        searchAndShowFolder(
                            (deepLink as GroupFolderLink).folder.folderInfo!!.token,
                            (deepLink as GroupFolderLink).folderId
                        )
                    } else {
                        val single = _fileRepository!!.verifyInvitation(
                            (deepLink as GroupFolderLink).folderId,
                            AppUtils.generateUniqueFileName()
                        )
                            .subscribeOn(ioScheduler)
                            .observeOn(computationScheduler)
                        val callback = DeepLinkFolderCallback(this)
                        single.subscribe(callback)
                        addClearDisposable(callback)
                    }
                }
            }

            is ItemListDeepLink -> {
                // An item list titled "invitation" reuses the invitation path, with sourceId as
                // the folder and subtitle as the token.
                if ((deepLink as ItemListDeepLink).title == "invitation") {
                    val single = _mystuffRepository!!.observeFolderTree(
                        (deepLink as ItemListDeepLink).sourceId,
                        (deepLink as ItemListDeepLink).subtitle,
                        AppUtils.generateUniqueFileName()
                    )
                        .subscribeOn(ioScheduler)
                        .observeOn(computationScheduler)
                    val callback = AddAccountCallback(this, (deepLink as ItemListDeepLink).sourceId)
                    single.subscribe(callback)
                    addClearDisposable(callback)
                } else {
                    val itemList = deepLink as ItemListDeepLink
                    // This path posts the request directly and skips openFolderRequest, so no
                    // existence check or token mapping is applied.
                    pendingNewFolder = true
                    deepLink =
                        createFolderRequest("", itemList.sourceId)

                    (deepLink as MyStuffDeepLink).tokens
                        .addAll(listOfNotNull(itemList.sourceType))

                    openFolderEvent.post(deepLink as MyStuffDeepLink)
                    deepLink = null
                }
            }

            is AppShortcut -> {
                // Types not listed below do nothing, so deepLink remains pending for a later
                // retry.
                when ((deepLink as AppShortcut).type) {
                    ShortcutType.GO_TO_FOLDER -> {
                        deepLink = createFolderRequest(
                            (deepLink as AppShortcut).folderName,
                            (deepLink as AppShortcut).folderToken
                        )

                        deepLink?.let {
                            openFolderRequest(it as MyStuffDeepLink)
                        }
                    }
                    ShortcutType.GO_TO_FAVORITES -> {
                        deepLink = createFolderRequest(
                            "",
                            "/mystuff/recent-faves/favorites",
                        )
                        settingsRepo.setLastViewed("/mystuff/recent-faves/favorites")
                        deepLink?.let {
                            openFolderRequest(it as MyStuffDeepLink)
                        }
                    }
                    ShortcutType.GO_TO_RECENTS -> {
                        deepLink = createFolderRequest(
                            "",
                            "/mystuff/recent-faves/recent",
                        )
                        settingsRepo.setLastViewed("/mystuff/recent-faves/recent")
                        deepLink?.let {
                            openFolderRequest(it as MyStuffDeepLink)
                        }
                    }
                    ShortcutType.TALLATIA_CAMERA -> {
                        deepLink = createFolderRequest(
                            (deepLink as AppShortcut).folderName,
                            (deepLink as AppShortcut).folderToken
                        )
                        (deepLink as MyStuffDeepLink).isRollLink = true

                        deepLink?.let {
                            openFolderRequest(it as MyStuffDeepLink)
                        }
                    }
                    ShortcutType.ADD_NOTE -> {
                        deepLink = createFolderRequest(
                            (deepLink as AppShortcut).folderName,
                            (deepLink as AppShortcut).folderToken
                        )
                        (deepLink as MyStuffDeepLink).isMiscLink = true

                        deepLink?.let {
                            openFolderRequest(it as MyStuffDeepLink)
                        }
                    }
                    ShortcutType.GO_TO_REVIEW_LATER -> {
                        // Uses the system folder object directly instead of building a folder from
                        // a token.
                        deepLink = MyStuffDeepLink().apply {
                            folder = _systemFolderNames!!.getReviewLaterFolder()
                        }

                        deepLink?.let {
                            openFolderRequest(it as MyStuffDeepLink)
                        }
                    }
                    ShortcutType.SEARCH_MY_STUFF -> {
                        openSearchEvent.post(searchFolder)
                        progressEvent.post(null)
                    }
                    else -> {}
                }
            }

            else -> {
                progressEvent.post(null)
            }
        }
    }

    /**
     * A null token is sent as an empty string; on error, deepLink is kept so a later resume can
     * retry.
     */
    fun searchAndShowFolder(query: String, token: String?) {
        val single = _mystuffRepository!!.observeFolder(query, token ?: "", AppUtils.generateUniqueFileName())
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
        val callback = object : ErrorCallback<InvitationResponse>() {
            override fun onComplete() {}

            override fun onSuccess(invitation: InvitationResponse) {
                progressEvent.post(null)
                openEvent.post(null)

                // Owners get the query back; non-owners get a result only when the response
                // carries a non-blank token, otherwise no result event is posted.
                if (invitation.isOwner) {
                    folderNameEvent.post(query)
                } else {
                    if (AppUtils.isNotBlank(invitation.token)) {
                        _lastSearchQuery = query
                        var name = ""
                        if (invitation.folderInfo != null && AppUtils.isNotBlank(
                                invitation.folderInfo!!.name
                            )
                        ) {
                            // The name falls back to an empty string when folderInfo or its name
                            // is missing.
                            name = invitation.folderInfo!!.name!!
                        }
                        searchResultEvent.post(name)
                    }
                }
                deepLink = null
            }

            override fun onError(error: ErrorResponse) {
                progressEvent.post(null)
                errorEvent.post(error)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (single as Observable<InvitationResponse>).subscribe(callback)
        addClearDisposable(callback)
    }

    fun openFolderRequest(requestedDeepLink: MyStuffDeepLink?) {
        // The flag is read and then cleared, so a retried request is treated as a regular link.
        val fromShortcut = openedFromShortcut
        openedFromShortcut = false
        // A null request throws here, and a request without a folder does nothing.
        if (requestedDeepLink!!.folder != null) {
            if (requestedDeepLink.folder!!.token.contains("/mystuff/recent-faves/recent")) {
                settingsRepo.setLastViewed("/mystuff/recent-faves/recent")
            } else if (requestedDeepLink.folder!!.token.contains("/mystuff/recent-faves/favorites")) {
                settingsRepo.setLastViewed("/mystuff/recent-faves/favorites")
            }
            // Card tokens are mapped to the tokens of the matching system folders
            var destinationToken: String = ""
            // A blank token stays "", as does the top folder; for example, "/mystuff/dropzone"
            // becomes the review-later token, while an unknown token passes through unchanged.
            if (!AppUtils.isBlank(requestedDeepLink.folder!!.token)) {
                destinationToken =
                    when (val token = requestedDeepLink.folder!!.token) {
                        "/mystuff/trash" -> _systemFolderNames!!.trashFolderToken
                        "/mystuff/top/folder" -> ""
                        "/mystuff/dropzone" -> _systemFolderNames!!.reviewLaterFolderToken
                        "/mystuff/email-folder" -> _systemFolderNames!!.emailFolderToken
                        else -> token
                    }
            }

            // The mapped token is written back before the root-segment substitution, so the folder
            // keeps the mapped token while the fetch may use the root segment.
            requestedDeepLink.folder!!.token = destinationToken
            if (destinationToken.contains("Key_Rolls_From_Folder")) {
                destinationToken =
                    Folder2.getRootSegment(requestedDeepLink.folder!!)
            }

            // Group folders, recents and favorites are opened without the retrieval check.
            if ("/mystuff/folders/group_folders" != destinationToken && "/mystuff/recent-faves/recent" != destinationToken && "/mystuff/recent-faves/favorites" != destinationToken) {
                val single = _folderRepository!!.createCollection(
                    destinationToken, "",
                    AppUtils.generateUniqueFileName(),
                    "Retrieve Folder"
                )
                    .subscribeOn(ioScheduler)
                    .observeOn(computationScheduler)
                val token = destinationToken
                val callback = object : ErrorCallback<Folder2>() {
                    override fun onComplete() {}

                    override fun onSuccess(folder: Folder2) {
                        // Only camera and note links are checked; they fall back to opening the
                        // fetched folder's token and keep deepLink, which navigatedToFolder stops
                        // from being retried.
                        if ((requestedDeepLink.isRollLink || requestedDeepLink.isMiscLink)
                            && (!folder.hasViewerPermission() || folder.isTrashedOrInAncestor(
                                _systemFolderNames!!
                            ))
                        ) {
                            emptyFolderEvent.post(null)
                            navigatedToFolder = true
                            openFolder(
                                this@MyStuffViewModel,
                                folder.token
                            )
                        } else {
                            openFolderEvent.post(requestedDeepLink)
                            deepLink = null
                        }
                    }

                    override fun onError(error: ErrorResponse) {
                        // For a 404 the event is chosen in order: camera or note link first, then
                        // shortcut origin, then the generic event, followed by a fallback open of
                        // the requested token.
                        if (error.androidErrorCode == 404) {
                            if (requestedDeepLink.isRollLink || requestedDeepLink.isMiscLink) {
                                notFoundInFolderEvent.post(null)
                            } else if (fromShortcut) {
                                notFoundInDeepLinkEvent.post(null)
                            } else {
                                notFoundEvent.post(null)
                            }
                            openFolder(
                                this@MyStuffViewModel,
                                token
                            )
                            navigatedToFolder = true
                        } else {
                            // Any other error ends processing and drops the link.
                            progressEvent.post(null)
                            errorEvent.post(error)
                            deepLink = null
                        }
                    }
                }
                single.subscribe(callback)
                addClearDisposable(callback)
            } else {
                openFolderEvent.post(requestedDeepLink)
                deepLink = null
            }
        }
    }

    final override fun onCreate() {
        super.onCreate()

        // Suggested folders are refreshed once a day, the first time when a day has passed since the last retrieval
        val nowMinutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
        // Minutes since the stored retrieval time; for example, 1000 gives an initial delay of
        // 440, and 2000 (over 1440) gives 0.
        val lastFetchedTime = nowMinutes - settingsRepo.getLong("Tallatia::SuggestedFoldersRetrievedTime")
        val initialDelay =
            if (lastFetchedTime > 1440L) 0L else 1440L - lastFetchedTime
        // Emits after the initial delay and then every 1440 minutes, and each tick is turned into
        // a favorites request by a MultiCallback.
        val single = Observable.interval(
            initialDelay,
            1440L,
            TimeUnit.MINUTES,
            Schedulers.computation()
        )
            .subscribeOn(mainScheduler)
            .flatMap { MultiCallback(18, this).apply(it) as Observable<Favorites> }

            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
        val callback = SuggestedFoldersCallback(this)
        single.subscribe(callback)
        addClearDisposable(callback)
    }

    final override fun onPaused() {
        // The folder stack is saved only when present, while the deep link is saved even when
        // null, which clears a stale value.
        val stack = folderStack
        if (stack != null) {
            savedStateHandle[stackKey] = stack.toTypedArray()
        }
        savedStateHandle["parcelDeepLink"] = deepLink
        savedStateHandle.set(
            "didNotShowFirstSaveDSMAInSession",
            didNotShowFirstSaveDsmaInSession
        )
    }

    final override fun onResume() {
        super.onResume()
        // The user is fetched on every resume; none of its handlers posts an event.
        val single = settingsRepo.fetchUser()
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
        val callback = object : ErrorCallback<User>() {
            override fun onComplete() {}

            override fun onSuccess(user: User) {}

            override fun onError(error: ErrorResponse) {}
        }
        single.subscribe(callback)
        addClearDisposable(callback)

        // A pending link is retried only with a non-empty stack and no earlier fallback
        // navigation; an empty stack is handled when onRootReached runs.
        if (!isStackEmpty() && deepLink != null && !navigatedToFolder) {
            processPendingDeepLink()
        }
    }

    final override fun onRootReached() {
        processPendingDeepLink()
    }

    companion object {

        @JvmStatic
        fun openFolder(
            vm: MyStuffViewModel,
            token: String?
        ) {
            // The fallback open: the folder with this token is requested through the same event
            // a folder link uses, so the host navigates to it and the folder screen loads it.
            vm.progressEvent.post(null)
            // A null token opens the folder with an empty token.
            vm.openFolderEvent.post(createFolderRequest("", token ?: ""))
        }

        @JvmStatic
        fun createFolderRequest(
            name: String,
            accessKey: String
        ): MyStuffDeepLink {
            // The access key becomes the folder's token, which openFolderRequest maps and checks.
            val folder = Folder2.create(name, accessKey)
            return MyStuffDeepLink().apply {
                this.folder = folder
            }
        }
    }
}

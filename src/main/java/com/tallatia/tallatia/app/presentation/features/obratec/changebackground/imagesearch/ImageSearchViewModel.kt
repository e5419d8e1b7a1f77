/*
 * Backs an image search screen for a folder background: it holds the query, paging state,
 * suggestion list and a search response that survives recreation through saved state. onCreate
 * loads the user in the background, and each onResume schedules a 90 ms timer whose completion
 * goes to a MultiCallback. submitSearch resets paging and runs searchForImages on
 * backgroundDispatcher, logging an analytics event right after the launch.
 * cancelRestoredGuidedSequence either dismisses a pending folder-background callout sequence on
 * the server or relaunches it through solveDorEvent. All lateinit dependencies must be set before
 * these methods run.
 */
package com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.base.MultiCallback
import callout.CallOutRepository
import app.callouts.CallOutListProvider
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel

import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import imageapi.ImageSearchApi
import obratec.imagegrid.searchForImages
import obratec.imagegrid.ImageSearchRequestCallback
import obratec.imagegrid.ImageSearchResponse
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import logging.Logger2
import app.profile.ProfileService
import app.models.User
import app.callbacks3.UserDataSource
import util.AppUtils
import obratec.imagegrid.fetchUser

class ImageSearchViewModel(val savedStateHandle: SavedStateHandle) : BaseMVVMViewModel() {

    val responseEvent = SingleLiveEvent<ImageSearchResponse>()
    val messageEvent = SingleLiveEvent<String>()
    val noResultsEvent = SingleLiveEvent<Void>()
    val pageEvent = SingleLiveEvent<Int>()
    val solveDorEvent = SingleLiveEvent<ItemGroup>()
    val resetEvent = SingleLiveEvent<Void>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val clearEvent = SingleLiveEvent<Void>()
    val emptyStateEvent = SingleLiveEvent<Boolean>()
    val toastEvent = SingleLiveEvent<String>()
    val retryEvent = SingleLiveEvent<Boolean>()

    /** Fires once a guided call-out sequence was cancelled on the server, so the screen dismisses it. */
    val callOutEvent = SingleLiveEvent<Void>()

    /** Premium images the user may still pick (allowed minus used), computed by the screen. */
    var availablePremiumImages = 0
    /**
     * Set true once a dismiss request is sent; later calls to cancelRestoredGuidedSequence then
     * return at once.
     */
    var isGuidedSequenceCanceled: Boolean = false
    /**
     * Computed by updatePremiumAccess from the loaded user and the organization list.
     */
    var hasPremiumSearch: Boolean = false

    val screenTitle = "Image Search"
    var isLoadingMore: Boolean = false

    var resultsPage = 0
    var hasMoreResults = false
    var premiumFeatures: User? = null

    var searchResponse: ImageSearchResponse? = ImageSearchResponse()

    var pageNumber = 0
    var searchQuery = ""
    /**
     * Cleared by every new search, both directly and through resetSearchResults.
     */
    val suggestions = ArrayList<SuggestedLink>()
    val folder: Folder2? = savedStateHandle["key_parcel_folder"]

    lateinit var searchRepository: ImageSearchApi

    lateinit var userRepository: UserDataSource

    lateinit var callOutListProvider: CallOutListProvider

    lateinit var callOutHelper: ItemList

    lateinit var callOutRepo: CallOutRepository

    lateinit var imageRepository: ProfileService

    lateinit var organizationsListHelper: OrganizationAccessChecker

    lateinit var firebaseTracker: AnalyticsTracker

    init {
        searchResponse = savedStateHandle["ImageSearchResponse"]

        // The saved key is absent on first launch, so an empty response is created to keep the
        // field non-null.
        if (searchResponse == null) {
            searchResponse = ImageSearchResponse()
        }
    }

    override fun onPaused() {
        // Lets init restore the last results when the view model is recreated.
        savedStateHandle["ImageSearchResponse"] = searchResponse
    }

    /**
     * Cancels the guided call out sequence explicitly
     */
    fun cancelRestoredGuidedSequence() {
        if (isGuidedSequenceCanceled) {
            return
        }

        // Get any relevant folder callouts
        val callOuts = ItemList.sameGroupItems(callOutListProvider.getCallOuts(null, 20))

        // none found
        if (AppUtils.isEmptyList(callOuts)) {
            return
        }

        // Get the 1st of them
        val callOut = callOuts[0] as ItemGroup

        // In case it's a "folder background" sequence and needs canceling, then cancel it (explicitly)
        if (callOut.groupType != "sequence" ||
            (callOut.groupName != "folder_background_color_mobile"
                    && callOut.groupName != "folder_background_lesscolor_mobile")
        ) {
            return  //- irrelevant callout
        }

        // Only the "not_dismissed" state triggers the server cancel; any other state, null
        // included, relaunches the callout through solveDorEvent.
        if (callOut.state != null && callOut.state == "not_dismissed") {
            Logger2.log("Guided CallOuts Logging: Canceling GuidedSequence bcz the app is restored, callOut id = " + callOut.identifier)

            val groupName = callOut.groupName
            flagStates.value = true
            // Set before the asynchronous request, so a second call returns early even while the
            // first is still pending.
            isGuidedSequenceCanceled = true

            // Soft Send the call to Cancel Guided CallOut
            val opId = AppUtils.generateRandomOpId()
            // The request runs on ioScheduler, its result arrives on computationScheduler and goes
            // to ImageSearchRequestCallback; addClearDisposable ties the subscription to the base
            // class's disposal.
            addClearDisposable(
                callOutRepo.dismissCallOutGroup(groupName, opId)
                    .subscribeOn(ioScheduler)
                    .observeOn(computationScheduler)
                    .subscribeWith(ImageSearchRequestCallback(this))
            )
        } else {
            // Relaunches the same call out
            solveDorEvent.value = callOut
        }
    }

    fun selectSuggestion(suggestion: SuggestedLink) {
        val response = searchResponse
        // If searchResponse is null, the pick is dropped and the event still fires with null.
        response?.pickedImage = suggestion
        responseEvent.value = response
    }

    fun submitSearch() {
        suggestions.clear()
        loadingEvent.setValue(false)
        flagStates.value = true
        resetSearchResults()

        // The search runs off the calling thread on backgroundDispatcher, so the analytics event
        // below is logged before the search finishes.
        viewModelScope.launch(
            backgroundDispatcher,
            block = { searchForImages(this@ImageSearchViewModel, false) }
        )

        firebaseTracker.logSimpleEvent("fcb_search_submit")
    }

    fun resetSearchResults() {
        pageNumber = 0
        isLoadingMore = false
        suggestions.clear()
    }

    companion object {
        @JvmStatic
        fun updatePremiumAccess(viewModel: ImageSearchViewModel) {
            // True if the user's features contain "premium_image_search" or any organization's
            // token equals the folder's token. Example: with no user loaded and a null folder, the
            // first test fails and the second matches only an organization whose token is null.
            viewModel.hasPremiumSearch =
                viewModel.premiumFeatures?.features?.contains("premium_image_search") == true ||
                        viewModel.organizationsListHelper.getOrganizations().organizationInfoList
                            .any { organization -> organization.token == viewModel.folder?.organizationToken }
        }
    }

    /**
     * Loads the user (and from it the premium image allowance) in the background; with
     * populateResults the loaded state is also applied to the current results.
     */
    fun fetchUser(populateResults: Boolean) {
        viewModelScope.launch(backgroundDispatcher) {
            // The qualified name calls the top-level fetchUser, not this method, and passes the
            // same flag.
            obratec.imagegrid.fetchUser(this@ImageSearchViewModel, populateResults)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // On creation the loaded state is also applied to the current results.
        fetchUser(true)
    }

    override fun onResume() {
        super.onResume()

        // Each onResume adds a new 90 ms timer, which itself runs on Schedulers.computation(); the
        // subscription is disposed with the base class's other disposables.
        addClearDisposable(
            Completable.timer(90, TimeUnit.MILLISECONDS, Schedulers.computation())
                // The base dialog's setSchedulers gives the main thread as computationScheduler (as this
                // screen's other observers use it); submitSearch sets LiveData values, which only it may.
                .observeOn(computationScheduler)
                .subscribeOn(computationScheduler)
                .subscribe(MultiCallback(2, this))


        )
    }
}

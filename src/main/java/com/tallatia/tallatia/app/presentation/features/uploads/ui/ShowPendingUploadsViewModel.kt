/*
 * View model for a screen that lists the upload requests of one folder, with the folder token and
 * a trash flag taken from the SavedStateHandle at construction. onCreate builds a paged stream of
 * the folder's requests for the screen to collect. onResume refreshes trashState and runs a
 * DispatchingCallable for the folder on Rx schedulers. Swipe actions write to the DAO and to
 * WorkManager on the IO dispatcher. The injected fields must be set before onCreate and onResume,
 * which read them.
 */
package com.tallatia.tallatia.app.presentation.features.uploads.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.photoviewer.observers.DispatchingCallable
import com.tallatia.tallatia.app.data.models.PreferenceGroup
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import kotlinx.coroutines.flow.Flow
import app.callbacks3.SettingsStore
import app.upload.UploadRequestDao
import upload.ScheduleUploadWrapper
import upload.ViewUploadWrapper
import util.AppUtils
import javax.inject.Inject
import androidx.work.WorkManager
import com.tallatia.tallatia.Tallatia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uploadprogress.UploadDetailsNavigator
import io.reactivex.internal.operators.observable.ObservableFromCallable

class ShowPendingUploadsViewModel(
    savedStateHandle: SavedStateHandle) : BaseMVVMViewModel() {


    @Inject
    lateinit var uploadRequestRepo: UploadRequestDao

    @Inject
    lateinit var userRepo: SettingsStore

    val uploadItemsLiveData = SingleLiveEvent<PreferenceGroup>()
    val uploadDetailLiveData = SingleLiveEvent<UploadRequest>()
    val sectionsLiveData = SingleLiveEvent<List<ScheduleUploadWrapper>>()
    val retryEvent = SingleLiveEvent<Void>()
    val uploadDetailsLiveData = SingleLiveEvent<UploadRequest>()
    val progressLiveData = SingleLiveEvent<ViewUploadWrapper>()
    val cancelEvent = SingleLiveEvent<Void>()
    /** The reset button sent every upload of the folder back to pending. */
    val resetEvent = SingleLiveEvent<Void>()
    val refreshEvent = SingleLiveEvent<Void>()
    /** Asks the screen to switch on forced uploads over metered networks in its upload settings. */
    val enableMeteredUploadsEvent = SingleLiveEvent<Void>()

    val loadingState = MutableLiveData(false)
    val emptyState = MutableLiveData(false)
    val trashState = MutableLiveData(false)

    /**
     * A missing trash flag reads as false because the nullable Boolean is compared with true.
     */
    val currentFolderToken: String? = savedStateHandle["key_current_folder_token"]
    val isTrashFolder = savedStateHandle.get<Boolean>("key_is_trash_folder") == true

    override fun onPaused() {

    }

    override fun onCreate() {
        super.onCreate()
        // Pages of 20 are loaded, and the next page is fetched when the list is within 10 items of
        // its end; without placeholders the list holds only loaded items.
        val pagingConfig = PagingConfig(
            pageSize = 20,
            prefetchDistance = 10,
            enablePlaceholders = false
        )
        currentFolderToken?.let { folderToken ->
            val pager = Pager(
                config = pagingConfig,
                pagingSourceFactory = { uploadRequestRepo.pageByFolder(folderToken) }
            )

            // cachedIn keeps loaded pages in viewModelScope, so a screen that collects again after
            // a configuration change reuses them instead of reloading.
            uploadsPagingFlow = pager
                .flow
                .cachedIn(viewModelScope)
        }
    }

    /**
     * Assigned only in onCreate and only when a folder token exists; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uploadsPagingFlow: Flow<PagingData<UploadRequest>>

    override fun onResume() {
        super.onResume()
        // trashState takes the isCellularUploadAllowed result for the current prefs, read again on
        // every resume.
        trashState.value = AppUtils.isCellularUploadAllowed(userRepo.getUserPrefs())
        // The subscription is registered through addClearDisposable, and its callable runs on the
        // io scheduler.
        currentFolderToken?.also { folderToken ->
            addClearDisposable(ObservableFromCallable(DispatchingCallable(this, 1, folderToken)).subscribeOn(ioScheduler).observeOn(computationScheduler).subscribe())
        }
    }

    /**
     * Swipe "retry": the failed request goes back to pending and is handed to the upload worker
     * again, over cellular data only when the user allows it.
     */
    fun reEnqueueUpload(request: UploadRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            // The passed object itself is changed before it is stored, so the caller's instance
            // also shows pending with no error.
            request.status = "pending"
            request.lastKnownError = null
            uploadRequestRepo.update(request)
            UploadDetailsNavigator.scheduleUpload(request, AppUtils.isCellularUploadAllowed(userRepo.getUserPrefs()), false)
        }
    }

    /** Swipe "delete": stops the request's upload work and removes the stored request. */
    fun removeUpload(request: UploadRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            // clientId serves as the unique work name; when it is null, no work is cancelled but
            // the row is still deleted.
            request.clientId?.let { WorkManager.getInstance(Tallatia.instance).cancelUniqueWork(it) }
            uploadRequestRepo.delete(request)
        }
    }
}

/*
 * Shared base for the quick-link task lists: a Pager reads tasks 20 per page through
 * ChecklistPagingSource, and each source gets this view model as its data provider. Subclasses
 * shape the query by overriding the user and due-date getters, which all return null here. Any
 * change (delete, overdue toggle, refresh) calls pagingSourceFactory.invalidate(), which drops the
 * current source and builds a fresh one from the current state. Callbacks from the list are
 * forwarded to the screen as one-shot events, and failures go to errors.
 */
package com.tallatia.tallatia.app.presentation.features.checklist.quicklinks

import checklist.ChecklistActions
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import app.errors.ErrorMapper
import logging.Logger2
import app.tasks.ChecklistTask
import tasks.ChecklistDataProvider
import app.data.tasks.ChecklistPagingSource
import app.data.tasks.ChecklistRepo
import util.AppUtils
import javax.inject.Inject

open class BaseQuickLinkViewModel : BaseMVVMViewModel(), ChecklistActions, ChecklistDataProvider {

    @Inject
    lateinit var checklistRepo: ChecklistRepo;

    /** The name the quick-link fragments set the repository by. */
    var checklistRepository: ChecklistRepo
        get() = checklistRepo
        set(value) {
            checklistRepo = value
        }

    val refreshEvents = SingleLiveEvent<Void>()
    val taskEvents = SingleLiveEvent<ChecklistTask>()
    val dismissEvents = SingleLiveEvent<Void>()
    val urlEvents = SingleLiveEvent<String>()
    val phoneEvents = SingleLiveEvent<String>()

    val loadingState = mutableStateOf(false);

    /**
     * Builds a new source on each invalidate(); checklistRepo is read only at that point, not when
     * the view model is constructed.
     */
    private val pagingSourceFactory = InvalidatingPagingSourceFactory {
        ChecklistPagingSource(this@BaseQuickLinkViewModel, checklistRepo)
    }

    var showOverDue = true

    /**
     * With no explicit initialLoadSize, the first load takes three pages, which is 60 items.
     */
    val tasksFlow = Pager(PagingConfig(pageSize = 20), pagingSourceFactory = pagingSourceFactory).flow.cachedIn(viewModelScope)

    override fun onTaskDeleted(task: ChecklistTask) {
        taskEvents.postValue(task)
    }

    override fun isBusy(): Boolean {
        return false
    }

    override fun getFilterText(): String? {
        return null
    }

    override fun getUserId(): String? {
        return null
    }

    override fun getDueUntil(): String? {
        return null
    }

    override fun getDueFrom(): String? {
        return null
    }

    override fun getDueFromToday(): String? {
        return null
    }

    override fun getOverDueSupported(): Boolean? {
        return null
    }

    override fun onStart2() {

    }

    override fun onPaused() {

    }

    /**
     * Tasks without an item are skipped. On success the list is invalidated so the row disappears;
     * on failure the error is logged and posted.
     */
    override fun onTaskToggled(task: ChecklistTask) {
        task.item?.let {
            viewModelScope.launch(backgroundDispatcher) {
                try {
                    checklistRepo.deleteChecklistTask(it.token, task.token, AppUtils.generateRandomOpId(), "Delete Task")
                    pagingSourceFactory.invalidate()
                } catch(e: Exception) {
                    Logger2.d(e)
                    postError(e)
                }
            }
        }
    }

    /**
     * Writes the returned checkMark onto the task object itself; the list is not invalidated.
     */
    override fun onItemSelected(task: ChecklistTask, taskCheckColor: String) {
        task.item?.let {
            viewModelScope.launch(backgroundDispatcher) {
                try {
                    val result = checklistRepo.fetchTaskDetails(it.token, task.token, taskCheckColor, AppUtils.generateRandomOpId(), "Update Task Content")
                    task.checkMark = result.checkMark
                } catch(e: Exception) {
                    Logger2.d(e)
                    postError(e)
                }
            }
        }
    }


    override fun onItemAdded(phoneNumber: String) {
        phoneEvents.postValue(phoneNumber)
    }

    override fun onItemRemoved(url: String) {
        urlEvents.postValue(url)
    }

    /** Reloads the list from its first page (pull to refresh). */
    fun interface Refresher {
        fun refresh()
    }

    val refresher = Refresher { pagingSourceFactory.invalidate() }

    private var lastLoadError: Throwable? = null

    /** A failed page load is reported once as an error; the screen reads it on every recomposition. */
    fun onLoadError(error: Throwable) {
        // This is an identity check: the same Throwable read again on recomposition is dropped. A
        // new failure object is mapped and posted, even if it has the same message.
        if (lastLoadError === error) return
        lastLoadError = error
        val errorResponse = ErrorMapper.fromException(error)
        errors.postValue(errorResponse)
    }

    /** Reloads the list shortly after a child dialog closed, once its change has been saved. */
    fun refreshAfterDelay() {
        // Runs in viewModelScope, so the reload is cancelled if the view model is cleared within
        // the 1000 ms.
        viewModelScope.launch {
            delay(1000)
            pagingSourceFactory.invalidate()
        }
    }

    open fun toggleOverDue(enable: Boolean) {
        // Set before invalidate so the next source sees the new value through the subclass
        // getters.
        showOverDue = enable
        pagingSourceFactory.invalidate()
    }
}

/*
 * Holds the state for a paged checklist task search and turns user actions into repository calls
 * or one-shot UI events. A single InvalidatingPagingSourceFactory feeds the Pager; each new paging
 * source is built with this view model as its callbacks along with the repo. Changes to the query,
 * via a debounced collector started in onCreate, and successful deletions both invalidate that
 * factory, which reloads the pages. The analytics tracker and repo are lateinit and must be
 * assigned before onCreate or any task action runs.
 */
package com.tallatia.tallatia.app.presentation.features.checklist.search

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.data.tasks.ChecklistPagingSource
import app.data.tasks.ChecklistRepo
import taskdata.TaskSearchCallbacks
import app.tasks.ChecklistTask
import analytics.AnalyticsTracker
import checklist.ChecklistActions
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Member
import logging.Logger2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import util.AppUtils

class SearchTasksViewModel : BaseMVVMViewModel(), ChecklistActions,
    TaskSearchCallbacks {
    /**
     * One-shot events that the UI observes; posting from background coroutines is fine because
     * postValue is used.
     */
    val finishEvent = SingleLiveEvent<Void?>()
    val taskOpenEvent = SingleLiveEvent<ChecklistTask?>()
    val refreshEvent = SingleLiveEvent<Void?>()
    val openUrlEvent = SingleLiveEvent<String?>()
    val callEvent = SingleLiveEvent<String?>()

    val searchQuery = MutableStateFlow("")
    /**
     * Holds the debounced query collector, so that no more than one runs at a time.
     */
    private var searchJob: Job? = null

    val selectedChecklist = mutableStateOf<Member?>(null)
    /**
     * Filter key read by getCompletedFilter; it starts at "not_completed", so the first load asks
     * for tasks that are not completed.
     */
    val completionFilter = mutableStateOf("not_completed")

    val isSearching = mutableStateOf(false)

    lateinit var firebaseTracker: AnalyticsTracker

    lateinit var checklistRepo: ChecklistRepo

    // Invalidating this factory makes the pager reload with the current query and filters
    private val pagingSourceHolder = InvalidatingPagingSourceFactory {
        // Passes this view model as the callbacks object, so every new source is created against
        // the query, filters and token held here.
        ChecklistPagingSource(
            this,
            checklistRepo
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Starts the debounced collector, which also triggers the first reload once the initial
        // empty query has settled.
        searchTasks()
    }

    /**
     * Returns null when no checklist is selected.
     */
    override fun getSelectedToken(): String? {
        return selectedChecklist.value?.token
    }

    override fun onPaused() {
    }

    override fun currentSearchQuery(): String {
        return searchQuery.value
    }

    /**
     * Tasks with a null item are ignored. On success the checkMark is changed in place on the
     * existing object and the pager is not invalidated.
     */
    override fun onItemSelected(task: ChecklistTask, taskCheckColor: String) {
        val item = task.item
        if (item != null) {
            viewModelScope.launch(backgroundDispatcher) {
                try {
                    val updatedTask = checklistRepo.fetchTaskDetails(
                        item.token,
                        task.token,
                        taskCheckColor, AppUtils.generateRandomOpId(), "Update Task Content"
                    )
                    task.checkMark = updatedTask.checkMark
                    firebaseTracker.logEvent("task_list_update_task_success")
                } catch (e: Exception) {
                    firebaseTracker.logEvent("task_list_update_task_failure")
                    Logger2.logException(e)
                    // Failures are logged and reported through postError, and the task keeps its
                    // old checkMark.
                    postError(e)
                }
            }
        }
    }

    override fun onTaskToggled(task: ChecklistTask) {
        val item = task.item
        if (item != null) {
            // On success the pager is invalidated, so the removed task drops out of the list.
            viewModelScope.launch(backgroundDispatcher) {
                try {
                    checklistRepo.deleteChecklistTask(
                        item.token,
                        task.token, AppUtils.generateRandomOpId(), "Delete Task"
                    )
                    firebaseTracker.logEvent("task_list_remove_task_success")
                    pagingSourceHolder.invalidate()
                } catch (e: Exception) {
                    firebaseTracker.logEvent("task_list_remove_task_failure")
                    Logger2.logException(e)
                    postError(e)
                }
            }
        }
    }

    override fun onItemRemoved(url: String) {
        openUrlEvent.postValue(url)
    }

    override fun onItemAdded(phoneNumber: String) {
        callEvent.postValue(phoneNumber)
    }

    override fun onTaskDeleted(task: ChecklistTask) {
        taskOpenEvent.postValue(task)
    }

    override fun onSearchDismissed() {

    }

    override fun getSecondaryText(): String? {
        return null
    }

    override fun getTaskColor(): String? {
        return null
    }

    // Maps the filter key to a completion flag; any other key means no filter
    override fun getCompletedFilter(): Boolean? {
        return when (completionFilter.value) {
            "completed" -> true
            "not_completed" -> false
            else -> null
        }
    }

    override fun isCompleted(): Boolean? {
        return null
    }

    override fun getPhoneNumber(): String? {
        return null
    }

    /**
     * The factory lambda asks the holder for a fresh source on each invalidation; cachedIn shares
     * the loaded pages across collectors for as long as viewModelScope lives.
     */
    val pagingDataFlow =
        Pager(
            pagingSourceFactory = { pagingSourceHolder.invoke() },
            config = PagingConfig(pageSize = 20)
        ).flow
            .cachedIn(viewModelScope)

    /**
     * This stops the debounced collector, so later query edits no longer reload results until
     * searchTasks is called again.
     */
    fun resetSearch() {
        searchJob?.cancel()
        pagingSourceHolder.invalidate()
    }

    fun searchTasks() {
        searchJob?.cancel()
        // StateFlow hands over its current value on collection, so one invalidate follows 500 ms
        // after start. Typing "a" and then "ab" within 500 ms produces one reload. The collected
        // query is not passed on.
        searchJob = viewModelScope.launch(backgroundDispatcher) {
            try {
                // Reload results once the query has been stable for 500 ms
                searchQuery.debounce(500)
                    .collect { query ->
                        pagingSourceHolder.invalidate()
                        firebaseTracker.logEvent("task_center_search_submitted")
                    }
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }
}

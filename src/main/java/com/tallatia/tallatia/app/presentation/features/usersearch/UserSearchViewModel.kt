/*
 * View model that answers queries from the user search view: it implements ActionCallback and
 * delivers merged result lists to resultsListener. When search is enabled and contextKey is set, a
 * query starting with "@" triggers a remote userSearchRepo.searchUsers call on the background
 * dispatcher. Other queries only filter the local matchList, and only when shouldLoadOtherContacts
 * is true. Each new query cancels the previous search job, so results of an older query are not
 * delivered after a newer one starts. isSearching is posted true while a remote search runs and
 * false when it ends.
 */
package com.tallatia.tallatia.app.presentation.features.usersearch

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Member
import app.contacts3.ContactComparator
import app.contacts3.ContactItem
import app.contacts3.Matchable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.callbacks3.UserDataSource
import app.list.callbacks.ActionCallback
import app.list.callbacks.ListCallback
import util.AppUtils
import javax.inject.Inject

open class UserSearchViewModel(
    val savedStateHandle: SavedStateHandle?
) : BaseMVVMViewModel(), ActionCallback {

    @Inject
    lateinit var userSearchRepo: UserDataSource

    var currentUser: Folder2? = null

    var currentUserToken: String? = null

    var resultsListener: ListCallback? = null

    val isSearching = SingleLiveEvent<Boolean>()

    /**
     * Passed to searchUsers with each remote query.
     */
    var searchLimit = 30

    private var searchJob: Job? = null


    var contextKey = savedStateHandle?.get<String>("key_context")
    private val matchList: MutableList<Matchable> = ArrayList()

    /** The local contacts the search matches the query against (device contacts added by the dialogs). */
    val contacts: MutableList<Matchable>
        get() = matchList



    override fun onPaused() {
        // Saved under the key read at construction, so the context is restored with the saved
        // state.
        savedStateHandle?.apply {
            set("key_context", contextKey)
        }
    }

    /**
     * A LinkedHashSet merges searched members with local matches, removing duplicates before sorting
     * with ContactComparator.
     */
    open fun showSearchResults(query: String, searchedMembers: List<Member>) {
        // LinkedHashSet keeps insertion order and skips elements equal to one already present, so
        // a local match equal to a searched member is listed once.
        val members = LinkedHashSet<Any>().also { set ->
            set.addAll(searchedMembers)
        }

        val users = ArrayList<Matchable>()
        for (matchable in matchList) {
            // Only ContactItem entries are filtered, and other matchables are always kept; both
            // "@ann" and "@@ann" are matched as "ann".
            if (matchable is ContactItem && !matchable.matches(query.removePrefix("@@").removePrefix("@"))) continue
            users.add(matchable)
        }

        members.addAll(users)
        val items = ArrayList<Any>().also { list ->
            list.addAll(members.filterIsInstance<ContactItem>().sortedWith(ContactComparator()))
            // Matches that are not contacts keep their place after the sorted contacts.
            list.addAll(members.filter { it !is ContactItem })
        }

        resultsListener?.onItemsLoaded(items)
        // postValue is used because this may run on the background dispatcher; onItemsLoaded is
        // called on that same thread.
        isSearching.postValue(false)
    }

    open fun onSearchError() {
    }


    final override fun onActionSelected(query: String, enableUserSearch: Boolean, shouldLoadOtherContacts: Boolean) {
        // The previous search is cancelled even for a query without "@", so stale remote results
        // never follow newer input.
        searchJob?.cancel()
        if (enableUserSearch && query.startsWith("@")) {
            // Without a contextKey nothing is searched or shown, not even local matches.
            contextKey?.also { context ->

                searchJob = viewModelScope.launch(backgroundDispatcher) {
                    try {
                        isSearching.postValue(true)

                        val op = AppUtils.generateRandomOpId()
                        // Only one "@" is stripped here: "@ann" is sent as "ann" and "@@ann" as
                        // "@ann".
                        val members = userSearchRepo.searchUsers(
                            context,
                            currentUser?.token,
                            currentUserToken,
                            query.removePrefix("@"),
                            searchLimit,
                            op
                        )

                        // A search cancelled after searchUsers returned normally still drops its
                        // results.
                        if (!isActive) return@launch
                        showSearchResults(query, members.users)


                    } catch (e: CancellationException) {
                        // Rethrowing keeps cancellation from being reported through postError and
                        // onSearchError.
                        throw e
                    } catch (e: Exception) {
                        postError(e)
                        onSearchError()
                    } finally {
                        isSearching.postValue(false)
                    }
                }
            }

        } else if (shouldLoadOtherContacts) {
            // The view group calls this on the main thread, so these local-only results are built
            // there.
            showSearchResults(query, ArrayList())
        }
    }
}

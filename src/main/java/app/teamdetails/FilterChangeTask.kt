/*
 * Rebuilds filteredMembers from members using the current searchQuery, then sorts a copy by name
 * off the main thread. Matches are appended to the caller's list, which is not cleared first, so
 * anything already in it is kept and copied into filteredMembers. The sorted copy is written back
 * in viewModelScope, and loading stays true until that sort coroutine finishes.
 */
package app.teamdetails

import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.features.teams.details.ui.TeamDetailsViewModel
import com.tallatia.tallatia.mystuff.data.Member
import logging.Logger2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

fun TeamDetailsViewModel.filterChange(tempFilteredMembers: ArrayList<Member>) {
    loading.postValue(true)
    try {
        // Only matches from this pass are counted; null members are skipped and never counted.
        filteredCount = 0
        for ( member in members.filterNotNull() ) {
            if (searchQuery.isEmpty() || member.matches(searchQuery)) {
                // if search query is empty, consider all members
                filteredCount += 1
                tempFilteredMembers.add(member)
            } else if(member.matches(searchQuery)) {
                filteredCount += 1
                tempFilteredMembers.add(member)
            }
        }

        filteredMembers.clear()
        filteredMembers.addAll(tempFilteredMembers)

        // This snapshot lets the sort coroutine check later whether filteredMembers changed in the
        // meantime.
        val unsorted = ArrayList(filteredMembers)
        val comparator = MemberNameComparator(sortAscending)
        viewModelScope.launch {
            try {
                val sorted = withContext(computationDispatcher) {
                    ArrayList(unsorted).also { Collections.sort(it, comparator) }
                }
                // If another call refilled filteredMembers while the sort ran, this sorted result
                // is dropped so the newer contents are not overwritten.
                if (filteredMembers == unsorted) {
                    filteredMembers.clear()
                    filteredMembers.addAll(sorted)
                }
            } catch (eeeee: Exception) {
                Logger2.logWarning("exception caught while try to sort $eeeee")
            } finally {
                errorMessage.postValue(null)
                loading.postValue(false)
            }
        }
    } catch (e:java.lang.Exception) {
        loading.postValue(false)
        Logger2.logError(e)
    }
}

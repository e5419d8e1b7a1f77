/*
 * Asks the remote mediator for at most two APPEND loads, each with an empty PagingState, and skips
 * the second once more than 1000 members are counted. Exceptions are logged, and the finally block
 * clears progress and loading on every path.
 */
package app.zentavo.members

import androidx.paging.LoadType
import androidx.paging.PagingState

import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel

import logging.Logger2

suspend fun MembersViewModel.fetch1000Members() {
  try {
    loading.postValue(true)
    remoteMediator.load(
      LoadType.APPEND, PagingState(mutableListOf(), 0, pagingConfig, 0)
    )

    if (memberCount() > 1000) {
      return
    }
    remoteMediator.load(
      LoadType.APPEND, PagingState(mutableListOf(), 0, pagingConfig, 0)
    )
  } catch (e: Exception) {
    Logger2.d(e)
  } finally {
    fetchProgress.postValue(null)
    loading.postValue(false)
  }
}

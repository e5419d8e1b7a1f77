package app.zentavo.members

import app.groupfolder.model.MembershipState
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel
import java.util.concurrent.Callable
import util.AppUtils

/**
 * Publishes a new membership state of the members screen (current sort, query and filters) and then
 * clears the stored members, so the list is loaded again for that state.
 */
class MembershipRefreshCallable(private val model: MembersViewModel) : Callable<Unit> {

  override fun call() {
    // A fresh id makes each state differ from the previous one even when the filters are
    // unchanged.
    model._refreshIdentifier = AppUtils.generateRandomOpId()
    model.membershipState.value =
      MembershipState(
        model.sortBy(),
        model._sortDirection,
        model._query, model.filterByRole(), model.filterByJoined(),
        model.filterByCanInvite(),
        model._refreshIdentifier
      )
    // Runs after the new state is published.
    model.zentaVoRepo().clear()
  }
}

/*
 * Handles a tap on one organization by raising one of the view model's events, chosen by ownership
 * and by the preference key. For the current user the events carry the preference item or null;
 * for other organizations they carry the organization itself. Keys are compared ignoring case, and
 * any other key raises nothing.
 */
package app.preferences

import androidx.compose.runtime.MutableState
import app.organization.OrganizationInfo

class PreferenceSelectionAction(
    private val owner: MyOrganizationsListFragment,
    private val organizationState: MutableState<OrganizationInfo>
) : () -> Unit {

    override fun invoke() {
        val viewModel = owner.viewModel
        val organization = organizationState.value
        // An organization belongs to the current user when its token equals currentUserKey.
        val isCurrentUser = organization.token == viewModel.currentUserKey
        val orgInfoEvent = viewModel.orgInfoEvent
        val orgSelectedEvent = viewModel.orgSelectedEvent
        val selectEvent = viewModel.selectEvent
        if (isCurrentUser) {
            if (viewModel.preferenceItem != null) {
                val key = viewModel.preferenceItem!!.key
                if (key.equals("google_analytics_account_id", true)) {
                    selectEvent.value = viewModel.preferenceItem
                } else if (key.equals("roll_domains", true)) {
                    orgSelectedEvent.value = null
                }
            } else {
                orgInfoEvent.value = null
            }
        } else {
            if (viewModel.preferenceItem != null) {
                val key = viewModel.preferenceItem!!.key
                if (key.equals("google_analytics_account_id", true)) {
                    selectEvent.value = organization
                } else if (key.equals("roll_domains", true)) {
                    orgSelectedEvent.value = organization
                }
            } else {
                orgInfoEvent.value = organization
            }
        }
    }
}

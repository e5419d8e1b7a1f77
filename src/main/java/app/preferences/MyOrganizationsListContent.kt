package app.preferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.organization.OrganizationInfo
import app.ui.theme.AppTheme

/**
 * The list MyOrganizationsListFragment shows once the user is loaded. For the analytics account
 * preference the user's own value comes first, then one row per organization, each opening the
 * value editor; for the roll domains preference each organization opens its domains screen; with
 * no preference (my brands) each organization opens its brand screen.
 */
@Composable
fun MyOrganizationsListContent(fragment: MyOrganizationsListFragment) {
    val viewModel = fragment.viewModel
    val preference = viewModel.preferenceItem
    val organizations: List<OrganizationInfo> = viewModel.organizationsList ?: emptyList()
    AppTheme.ProvideTheme {
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            if (preference != null && preference.key == "google_analytics_account_id") {
                OrganizationRow(viewModel.currentUser.displayName ?: "") {
                    viewModel.selectEvent.setValue(preference)
                }
            }
            for (organization in organizations) {
                OrganizationRow(organization.name) {
                    when {
                        preference == null -> viewModel.orgInfoEvent.setValue(organization)
                        preference.key == "roll_domains" -> viewModel.orgSelectedEvent.setValue(organization)
                        else -> viewModel.selectEvent.setValue(organization)
                    }
                }
            }
        }
    }
}

/** One tappable row with the name, followed by a divider. */
@Composable
private fun OrganizationRow(name: String, onClick: () -> Unit) {
    Text(
        text = name,
        color = AppTheme.currentColors().text,
        fontSize = 17.sp,
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .clickable { onClick() }
            .padding(horizontal = 20.dp, vertical = 14.dp)
    )
    Divider()
}

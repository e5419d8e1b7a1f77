package com.tallatia.tallatia.app.presentation.features.search.advancedsearch.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import app.organization.OrganizationInfo
import app.organization.OrganizationsList
import com.tallatia.tallatia.R
import search.SearchCriteria

/**
 * Lets the advanced search pick the organization it searches in. The organizations and the
 * current search data come in the arguments ("parcel_orgs_list", "key_search_data"); the choice
 * goes back to the parent fragment through [Listener].
 */
class OrgSelectionFragment : DialogFragment() {

    /** Implemented by the parent fragment that opened the selection. */
    interface Listener {
        /** An organization was chosen; the search data carries it. */
        fun onSearchChanged(filter: SearchCriteria)

        /** The search should run at once with the given data. */
        fun onSearchSaved(data: SearchCriteria)
    }

    private val listener: Listener?
        get() = parentFragment as? Listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val organizations: List<OrganizationInfo> =
            arguments?.getParcelable<OrganizationsList>("parcel_orgs_list")?.organizationInfoList ?: emptyList()
        val searchData: SearchCriteria = arguments?.getParcelable("key_search_data") ?: SearchCriteria()
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    OrganizationList(
                        organizations = organizations,
                        selectedToken = searchData.organization?.token ?: searchData.organizationToken,
                        onSelected = { organization -> onOrganizationChosen(searchData, organization) },
                    )
                }
            }
        }
    }

    /** The chosen organization goes into the search data, the parent hears of it and this closes. */
    private fun onOrganizationChosen(searchData: SearchCriteria, organization: OrganizationInfo) {
        searchData.organization = organization
        searchData.organizationToken = organization.token
        listener?.onSearchChanged(searchData)
        dismiss()
    }
}

@Composable
private fun OrganizationList(
    organizations: List<OrganizationInfo>,
    selectedToken: String?,
    onSelected: (OrganizationInfo) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.label_search_choose_organization),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(16.dp),
        )
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            items(organizations) { organization ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelected(organization) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    RadioButton(
                        selected = organization.token == selectedToken,
                        onClick = { onSelected(organization) },
                    )
                    Text(text = organization.name, modifier = Modifier.padding(start = 8.dp))
                }
            }
        }
    }
}

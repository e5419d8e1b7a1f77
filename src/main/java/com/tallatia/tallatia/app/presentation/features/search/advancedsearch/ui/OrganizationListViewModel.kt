/*
 * Holds an organizations list and the search criteria passed in through saved state, and reports
 * on each resume whether the search carried filters.
 */
package com.tallatia.tallatia.app.presentation.features.search.advancedsearch.ui

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import app.organization.OrganizationsList
import search.SearchCriteria

class OrganizationListViewModel(
    savedStateHandle: SavedStateHandle
) : BaseMVVMViewModel() {

    // -------------------------------------------------------------------------
    // State — restored from SavedStateHandle
    // -------------------------------------------------------------------------
    val organizations: OrganizationsList? =
        savedStateHandle["parcel_orgs_list"]
    val searchData: SearchCriteria? =
        savedStateHandle["key_search_data"]

    // -------------------------------------------------------------------------
    // Events
    // -------------------------------------------------------------------------
    val hasSearchFilter = SingleLiveEvent<Boolean?>()

    override fun onPaused() {}

    override fun onResume() {
        super.onResume()
        // This is true only when search data exists and its filters are non-null. Missing search
        // data gives false, so the event fires with a definite value on every resume.
        hasSearchFilter.setValue(searchData?.filters != null)
    }
}

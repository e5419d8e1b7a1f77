/*
 * Handles the result of fetching the organizations list for the quick-share presenter: a success
 * stores the list on the presenter's draft, an error only logs its code, and onStart does nothing.
 */
package app.quicksave

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import logging.Logger
import app.organization.OrganizationsList
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSharePresenter

class OrganizationsFetchCallback(val presenter: QuickSharePresenter)
    : ErrorCallback<Any>() {

    override fun onStart() {
    }

    override fun onSuccess(response: Any) {
        // The unchecked cast throws ClassCastException if the response is anything other than an
        // OrganizationsList.
        val orgList: OrganizationsList = response as OrganizationsList
        val draft: OrganizationAccessChecker = presenter.draft
        draft.organizations = orgList
    }

    override fun onError(errorResponse: ErrorResponse) {
        val errorCode = errorResponse.errorCode
        Logger.error("Fetch Org's List failed errorCode = $errorCode")
    }

}

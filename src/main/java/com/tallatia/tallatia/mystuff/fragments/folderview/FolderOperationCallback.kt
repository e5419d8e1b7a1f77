/*
 * Handles the result of a folder operation request for FolderViewFragment. Both outcomes dismiss
 * the loading dialog. A success becomes a new viewModel.accountState built from the lists passed
 * to the constructor. After that, either a warning notice is shown and processing stops, or
 * openSuggestionItem receives that state.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview

import app.account.model.AccountState
import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.data.models.EmailPreview
import app.notice.NoticeType
import util.AppUtils

class FolderOperationCallback(
    private val fragment: FolderViewFragment,
    private val allItems: ArrayList<Any?>,
    private val selectedTokens: ArrayList<String?>,
    private val folderToken: String?,
    private val sharedData: ArrayList<Any?>?,
    private val subfolders: ArrayList<Any?>,
    private val items: ArrayList<Any?>,
    private val showSnackbar: Boolean
) : ErrorCallback<Any>() {

    override fun onStart() {
    }

    override fun onSuccess(emailPreview: Any) {
        // The result must be an EmailPreview, and any other type throws ClassCastException here.
        emailPreview as EmailPreview
        with(fragment) {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
            val warningInfo = emailPreview.warningInfo
            // Example: 10 items with 3 selected tokens, 2 of which are in suggestionIds, give 7
            // here, a count of 2 below and a pageSize of 9.
            val numItemsPageSize =
                allItems.size - selectedTokens.size
            var numSubfolderPageSize = 0
            for (token in selectedTokens) {
                if (emailPreview.suggestionIds.contains(token)) {
                    numSubfolderPageSize++
                }
            }

            viewModel.accountState = AccountState().apply {
                profile = emailPreview
                this.token = folderToken ?: ""
                // Null entries are dropped, and a null sharedData list becomes an empty list.
                this.items = sharedData?.filterNotNull() ?: emptyList()
                pageIndex = subfolders.size
                pageSize = numItemsPageSize + numSubfolderPageSize
                // The qualified this reads the constructor list, because inside apply a bare items
                // would mean AccountState's own property set just above.
                totalCount = this@FolderOperationCallback.items.size
            }

            if (emailPreview.warningInfo != null && warningInfo.errorList != null && warningInfo.errorList.size > 0) {
                if (AppUtils.hasEnabledEntryDeprecated(warningInfo)) {
                    viewModel.noticeShown = true
                    showMessage(warningInfo, NoticeType.NOTICE, 24)
                    // Because with is inline, this returns from onSuccess, so openSuggestionItem
                    // is skipped while the notice is shown.
                    return
                }
            }

            openSuggestionItem(viewModel.accountState, showSnackbar)
        }
    }

    override fun onError(errorDetails: ErrorResponse) {
        with(fragment) {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
            fragment.showError2(errorDetails)
        }
    }

}

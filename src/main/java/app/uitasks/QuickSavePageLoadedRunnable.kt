package app.uitasks

import app.browser.js.PageData
import app.content.EditPermission
import quicksave.dialog.QuickSaveFragment
import util.AppUtils

/**
 * Runs on the UI thread once the quick-save web page has loaded: hands the page's url, title and
 * extracted [data] to the presenter and restores the saved state. Nothing happens when the
 * fragment is no longer added.
 */
class QuickSavePageLoadedRunnable(
    private val fragment: QuickSaveFragment,
    private val data: PageData?
) : Runnable {
    override fun run() {
        if (fragment.isAdded()) {
            val urlString = fragment.webView.getUrl()
            fragment.presenter.setUrlData("", urlString, AppUtils.isValidUrl(urlString))
            fragment.presenter.setTitle(fragment.webView.getTitle())
            fragment.presenter.setEditPermission(EditPermission.ALLOW_EDIT)
            fragment.presenter.setPageData(data)
            fragment.restoreState()
        }
    }
}

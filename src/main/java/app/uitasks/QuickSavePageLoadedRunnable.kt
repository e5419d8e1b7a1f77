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
            fragment.presenter.showConfirmation("", urlString, AppUtils.isValidUrl(urlString))
            fragment.presenter.showFolderName(fragment.webView.getTitle())
            fragment.presenter.showChooser(EditPermission.ALLOW_EDIT)
            fragment.presenter.showActionSheet(data)
            fragment.restoreState()
        }
    }
}

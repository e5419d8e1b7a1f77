package host

import navigation.RefreshableHost

/**
 * The screen that hosts the content frame: its content can be refreshed, the info panel (account
 * archive) can be brought up, and a dialog waiting to be shown can be dropped.
 */
interface ContentHost : RefreshableHost {
    fun refresh()

    fun clearPendingDialog()
}

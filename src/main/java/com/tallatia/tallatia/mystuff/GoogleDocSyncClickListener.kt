package com.tallatia.tallatia.mystuff

import android.view.View
import app.dialogs2.RefreshGoogleDocDialogFragment

/**
 * Tracks the Google Doc sync from the edit screen and offers to refresh the edited item's Google Doc.
 */
class GoogleDocSyncClickListener(private val host: ObraTecActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = host
        activity.screenTracker.logEvent("gd_sync_from_item_edit_screen")
        RefreshGoogleDocDialogFragment.newInstance(activity.item)
            .show(activity.supportFragmentManager, RefreshGoogleDocDialogFragment::class.java.name)
    }
}

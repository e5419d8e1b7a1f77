package observers

import androidx.lifecycle.Observer
import app.alerts2.GenericAlertDialogFragment
import app.notice.NoticeType
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity
import util.AppUtils

/**
 * Sync and screen events of the home screen; kind picks the event:
 * 0 ask whether to sync the offline files now (request code 200), 1 open the guide,
 * 2 refresh the content, 3 open the workspace (the account archive and data screen).
 */
class HomeSessionObserver(val activity: HomeActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragmentManager = activity.getSupportFragmentManager()
                if (fragmentManager.findFragmentByTag(SYNC_DIALOG_TAG) == null) {
                    GenericAlertDialogFragment.GenericAlertDialogBuilder()
                        .setNoticeType(NoticeType.NOTICE.ordinal)
                        .setBody(activity.getString(R.string.label_notice_offline_sync_pending))
                        .setPositiveText(activity.getString(R.string.label_ok))
                        .setNegativeText(activity.getString(R.string.label_cancel))
                        .setBadge(200)
                        .build()
                        .show(fragmentManager, SYNC_DIALOG_TAG)
                }
            }
            1 -> AppUtils.showWebDialog(activity.getSupportFragmentManager(), GUIDE_URL)
            2 -> activity.reloadContent()
            else -> activity.showInfoFragment()
        }
    }

    companion object {
        const val SYNC_DIALOG_TAG = "home_offline_sync_dialog"
        const val GUIDE_URL = "https://www.notesapp.example/support/"
    }
}

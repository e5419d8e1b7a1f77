package app.home

import android.os.Bundle
import androidx.fragment.app.b_2
import androidx.lifecycle.v_2
import com.tallatia.tallatia.R
import app.callbacks5.Resettable
import com.tallatia.tallatia.app.data.models.UploadRequest
import app.notice.NoticeType
import app.notifications.model.NotificationPayload
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity
import com.tallatia.tallatia.app.presentation.features.notifications.ui.NotificationsScreenFragment
import app.presentation.whatsnew.WhatsNewFragment
import com.tallatia.tallatia.deeplink.PushNotificationDeepLink
import com.tallatia.tallatia.mystuff.data.AppVersionCheck
import com.tallatia.tallatia.uploads.UploadDetailsNavigator
import util.AppUtils

/**
 * Observer for home screen events; [kind] selects which handler runs.
 */
class HomeEventObserver2(val activity: HomeActivity, val kind: Int) : v_2 {
    override fun c(value: Any?) {
        when (kind) {
            // Confirms an opened link
            0 -> {
                val token = value as String?
                activity.showMessage(AppUtils.createLinkItem(token), NoticeType.SUCCESS, 0)
            }
            // Resets the current content and shows the link in a web dialog
            1 -> {
                val url = value as String?
                val fragment = activity.t5().w(R.id.my_content_frame_layout)
                // Content that supports reset is cleared before the link is shown.
                if (fragment is Resettable) {
                    fragment.reset()
                }
                // The web dialog is shown only while isContentReady is false.
                if (!activity.isContentReady) {
                    AppUtils.showWebDialog(activity.t5(), url)
                }
            }
            // Shows the version check result
            2 -> {
                val versionInfo = value as AppVersionCheck
                WhatsNewFragment().apply {
                    // The version result travels in the fragment's arguments under "version_info".
                    Bundle().also { b ->
                        b.putParcelable("version_info", versionInfo)
                        this.to(b)
                    }
                }.Jo(activity.t5(), WhatsNewFragment::class.java.name)
            }
            // Requeues pending uploads
            3 -> {
                val uploads = value as List<UploadRequest>
                // Each request is enqueued again with the current tab-switched state.
                uploads.forEach { request ->
                    UploadDetailsNavigator.enqueue(request, activity.homeViewModel.isTabSwitched, false)
                }
                // Records that uploads were rescheduled.
                activity.sharedPrefs.putBoolean("reschedule_uploads", true)
            }
            // Refreshes, or opens the notifications screen
            else -> {
                // The value must be non-null when content is not ready; true refreshes, false
                // opens notifications.
                val needsRefresh = value as Boolean?
                if (!activity.isContentReady) {
                    if (needsRefresh!!) {
                        activity.refreshMyStuff()
                    } else {
                        activity.refreshMyContentView()
                        val fm = activity.t5()
                        // An existing notifications fragment is reused with its arguments; a new
                        // one receives the push payload, or null when the deep link is not a push
                        // notification.
                        var notificationsFragment = fm.x(NotificationsScreenFragment::class.java.name) as NotificationsScreenFragment?
                        if (notificationsFragment == null) {
                            notificationsFragment = NotificationsScreenFragment()
                            val bundle = Bundle()
                            val deepLink = activity.homeViewModel.parcelDeepLink
                            val payload: NotificationPayload?
                            if (deepLink is PushNotificationDeepLink) {
                                payload = NotificationPayload()
                                payload.setNotificationId(deepLink.notificationId)
                                payload.setTitle(deepLink.title)
                                payload.setMessage(deepLink.message)
                                payload.setType(deepLink.type)
                                payload.folderToken = deepLink.folderToken
                                payload.setItemToken(deepLink.itemToken)
                                payload.setUrl(deepLink.url)
                                payload.extras = deepLink.extras
                            } else {
                                payload = null
                            }
                            bundle.putParcelable("key_parcel_push_notification", payload)
                            notificationsFragment.to(bundle)
                        }
                        val transaction = b_2(fm)
                        transaction.f(R.id.my_content_frame_layout, notificationsFragment, NotificationsScreenFragment::class.java.name)
                        // Added to the back stack without a name, so back returns to the prior
                        // content.
                        transaction.d(null)
                        transaction.i(false)
                        activity.updateMenuSelection()
                    }
                }
            }
        }
    }
}

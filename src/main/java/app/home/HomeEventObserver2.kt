/*
 * Handles observed home screen values, with kind choosing among five branches: a success notice
 * for a link, resetting the current content and showing a web dialog, presenting the what's-new
 * dialog, rescheduling pending uploads, or either a full refresh or opening the notifications
 * screen. Each branch casts the observed value to the type it expects, so the observer must be
 * attached to a stream of that type. Branches work through HomeActivity's fragment manager and its
 * homeViewModel, whose deep link, preferences, selected tab and user data source they read or
 * write.
 */
package app.home

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.tallatia.tallatia.R
import app.callbacks5.Resettable
import com.tallatia.tallatia.app.data.models.UploadRequest
import app.notice.NoticeType
import app.notifications.model.NotificationPayload
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity
import com.tallatia.tallatia.app.presentation.features.notifications.ui.NotificationsScreenFragment
import app.presentation.whatsnew.WhatsNewFragment
import deeplink.ItemListDeepLink
import com.tallatia.tallatia.mystuff.data.AppVersionCheck
import uploadprogress.UploadDetailsNavigator
import util.AppUtils

/**
 * Observer for home screen events; [kind] selects which handler runs.
 */
class HomeEventObserver2(val activity: HomeActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Confirms an opened link
            0 -> {
                // The cast is nullable, so a null value reaches createLinkItem unchanged.
                val token = value as String?
                activity.showMessage(AppUtils.createLinkItem(token), NoticeType.SUCCESS, 0)
            }
            // Resets the current content and shows the link in a web dialog
            1 -> {
                val url = value as String?
                val fragment = activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
                // Only content fragments that implement Resettable are reset, and the reset runs
                // before the ready check, so it happens even when no dialog follows.
                if (fragment is Resettable) {
                    fragment.reset()
                }
                if (!activity.isContentReady()) {
                    AppUtils.showWebDialog(activity.getSupportFragmentManager(), url)
                }
            }
            // Shows the version check result
            2 -> {
                // This cast is non-null, so a null or differently typed value throws before any
                // dialog is built.
                val versionInfo = value as AppVersionCheck
                WhatsNewFragment().apply {
                    Bundle().also { b ->
                        b.putParcelable("version_info", versionInfo)
                        // The arguments are attached before show() adds the fragment to the
                        // manager.
                        this.setArguments(b)
                    }
                }.show(activity.getSupportFragmentManager(), WhatsNewFragment::class.java.name)
            }
            // Requeues pending uploads
            3 -> {
                // The element type is not checked here, so a mismatched element fails only when it
                // is passed to scheduleUpload.
                val uploads = value as List<UploadRequest>
                // Each request is scheduled with the cellular upload setting read from the current
                // preferences, and false as the last argument.
                uploads.forEach { request ->
                    UploadDetailsNavigator.scheduleUpload(request, AppUtils.isCellularUploadAllowed(activity.homeViewModel.preferencesResponse), false)
                }
                // The flag is written after the loop, so it is set even when the list is empty.
                activity.homeViewModel.userDataSource.putBoolean("reschedule_uploads", true)
            }
            // Refreshes, or opens the notifications screen
            else -> {
                val needsRefresh = value as Boolean?
                if (!activity.isContentReady()) {
                    if (needsRefresh!!) {
                        activity.refreshMyStuff()
                    } else {
                        activity.refreshMyContentView()
                        val fm = activity.getSupportFragmentManager()
                        // An existing fragment is reused as is, so the payload built below goes
                        // only into a newly created fragment.
                        var notificationsFragment = fm.findFragmentByTag(NotificationsScreenFragment::class.java.name) as NotificationsScreenFragment?
                        if (notificationsFragment == null) {
                            notificationsFragment = NotificationsScreenFragment()
                            val bundle = Bundle()
                            val deepLink = activity.homeViewModel.parcelDeepLink
                            val payload: NotificationPayload?
                            if (deepLink is ItemListDeepLink) {
                                payload = NotificationPayload()
                                // The items are joined with commas, so ["a", "b"] becomes "a,b";
                                // null items give a null notification id.
                                payload.setNotificationId(deepLink.items?.joinToString(","))
                                payload.setType(deepLink.title)
                                payload.folderToken = deepLink.sourceId
                                payload.setItemToken(deepLink.sourceType)
                                payload.setUrl(deepLink.summary)
                            } else {
                                // Any other deep link type, or no deep link, stores a null payload
                                // under the same key.
                                payload = null
                            }
                            bundle.putParcelable("key_parcel_push_notification", payload)
                            notificationsFragment.setArguments(bundle)
                        }
                        val transaction = fm.beginTransaction()
                        transaction.replace(R.id.my_content_frame_layout, notificationsFragment, NotificationsScreenFragment::class.java.name)
                        // Unlike the task center branch, this back stack entry has no name.
                        transaction.addToBackStack(null)
                        transaction.commit()
                        // The tab index is written before updateMenuSelection runs.
                        activity.homeViewModel.selectedTab = 1
                        activity.updateMenuSelection()
                    }
                }
            }
        }
    }
}

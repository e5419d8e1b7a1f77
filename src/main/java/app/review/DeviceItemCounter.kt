package app.review

import android.content.Context
import app.callbacks3.SettingsStore
import analytics.AnalyticsTracker

class DeviceItemCounter(
    val userRepo: SettingsStore,
    val context: Context,
    val firebaseTracker: AnalyticsTracker,
) {
    interface RateAndReviewDialogShownListener

    /**
     * Read-then-write without locking, so concurrent callers can lose increments.
     */
    fun incrementItemsCreatedCount() {
        val itemCountOnDevice = userRepo.getLong("items_created_count_on_device")
        userRepo.putLong(
            "items_created_count_on_device",
            itemCountOnDevice + 1
        )
    }
}

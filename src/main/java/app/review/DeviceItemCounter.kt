package app.review

import android.content.Context
import app.callbacks3.SettingsStore
import analytics.AnalyticsTracker

class DeviceItemCounter(
    val userRepo: SettingsStore,
    val context: Context,
    val firebaseTracker: AnalyticsTracker,
) {
    interface RateAndReviewDialogShownListener {
        /** The review flow was shown and finished; the caller records that the prompt was handled. */
        fun onRateAndReviewDialogShown()
    }

    /**
     * Asks Play for the in-app review flow and, once the request succeeds, launches it over the
     * activity (ReviewPromptLauncher); the listener hears when the dialog was handled.
     */
    fun showRateAndReview(activity: android.app.Activity, listener: RateAndReviewDialogShownListener) {
        val manager = com.google.android.play.core.review.ReviewManagerFactory.create(context)
        manager.requestReviewFlow().addOnCompleteListener(ReviewPromptLauncher(this, manager, activity, listener))
    }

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

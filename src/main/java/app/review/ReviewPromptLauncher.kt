/*
 * Handles the result of a Play in-app review request. On success it records an app version under a
 * settings key, launches the review flow over the activity, and hands the flow's completion to a
 * DialogDispatcher built from the owner and listener. On failure it only logs an error.
 */
package app.review

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import app.review.DeviceItemCounter.RateAndReviewDialogShownListener
import app.dispatch.DialogDispatcher
import logging.Logger2

class ReviewPromptLauncher(
    private val owner: DeviceItemCounter,
    private val manager: ReviewManager,
    val activity: Activity,
    private val listener: RateAndReviewDialogShownListener,
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {

            // We can get the ReviewInfo object
            val appVersion = "18.1.0 (6)"
            // The version is stored before the flow is launched, so it is written even if the
            // launch does not finish.
            owner.userRepo.setStringValue("in_app_review_requested_app_version", appVersion)
            val reviewInfo = task.result
            val flow: Task<Void> = manager.launchReviewFlow(activity, reviewInfo)


            flow.addOnCompleteListener(
                DialogDispatcher(
                    owner,
                    3,
                    listener,
                )
            )
        } else {
            Logger2.error("Failed to show In-App review dialog")
        }
    }
}

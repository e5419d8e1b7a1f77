package app.dispatch

import app.review.DeviceItemCounter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completion of the in-app review flow: when the flow ran, the request is logged as
 * "rate_app_requested" (the requested app version is already stored by the launcher).
 */
class ReviewFlowCompleteListener(
  private val owner: DeviceItemCounter
) : OnCompleteListener<Void> {

  override fun onComplete(task: Task<Void>) {
    if (task.isSuccessful) {
      owner.firebaseTracker.logEvent("rate_app_requested")
    }
  }
}

/*
 * Forwards the boolean unchanged to the activity's setProgressVisible, so true shows and false
 * hides what that method controls.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity

class MeteredWarningFunction(val activity: PendingUploadsActivity) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        activity.setProgressVisible(visible)
    }
}

/*
 * Passes the boolean unchanged to the upload settings view as the force-on-metered-network
 * setting, so it can turn the setting off as well as on.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity

class ForceMeteredUploadsFunction(val activity: PendingUploadsActivity) : Function1<Boolean, Unit> {
    override fun invoke(state: Boolean) {
        activity.binding.uploadSettingsView.setShouldForceUploadsOnMeteredNetwork(state)
    }
}

/*
 * Ignores its Void argument and always turns on forced uploads over metered networks in the
 * activity's upload settings view.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity

class EnableMeteredUploadsFunction(private val activity: PendingUploadsActivity) : Function1<Void?, Unit> {
    override fun invoke(aVoid: Void?) {
        activity.binding.uploadSettingsView.setShouldForceUploadsOnMeteredNetwork(true)
    }
}

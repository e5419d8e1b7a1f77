/*
 * Passes the boolean unchanged to the activity's upload settings view, where it sets whether the
 * user may upload over cellular.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity

class CellularUploadSettingFunction(val activity: PendingUploadsActivity) : Function1<Boolean, Unit> {
    override fun invoke(state: Boolean) {
        activity.binding.uploadSettingsView.setUserCanUploadOnCellular(state)
    }
}

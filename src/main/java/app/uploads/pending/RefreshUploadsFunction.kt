/*
 * Ignores its Void argument and calls the activity's onCancel5.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity

class RefreshUploadsFunction(val activity: PendingUploadsActivity) : Function1<Void?, Unit> {
    override fun invoke(aVoid: Void?) {
        activity.onCancel5()
    }
}

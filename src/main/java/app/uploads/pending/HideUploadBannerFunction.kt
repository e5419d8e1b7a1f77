/*
 * Hides the pending-uploads banner whatever the Void argument is. It sets both the card and its
 * overlay to GONE, which is the same as the false branch of the banner visibility toggle.
 */
package app.uploads.pending

import android.view.View
import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity

class HideUploadBannerFunction(val activity: PendingUploadsActivity) : Function1<Void?, Unit> {
    override fun invoke(parameter: Void?) {
        activity.binding.bannerCard.visibility = View.GONE
        activity.binding.bannerOverlay.visibility = View.GONE
    }
}

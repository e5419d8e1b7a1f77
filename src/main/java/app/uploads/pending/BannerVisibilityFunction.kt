/*
 * Shows or hides the pending-uploads banner on the activity. True sets both the banner card and
 * its overlay to VISIBLE, and false sets both to GONE, so neither takes layout space.
 */
package app.uploads.pending

import android.view.View
import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity

class BannerVisibilityFunction(val activity: PendingUploadsActivity) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        if (show) {
            activity.binding.bannerCard.visibility = View.VISIBLE
            activity.binding.bannerOverlay.visibility = View.VISIBLE
        } else {
            activity.binding.bannerCard.visibility = View.GONE
            activity.binding.bannerOverlay.visibility = View.GONE
        }
    }
}

/*
 * Makes an image attribution text clickable. A tap records a tracking event and opens the
 * suggestion's URL in a browser using the owning fragment's activity, and the link is drawn
 * without its default underline.
 */
package obratec.imagegrid

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchDialogFragment
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import util.AppUtils

class AttributionSpan(val fragment: ImageSearchDialogFragment, val item: SuggestedLink) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        fragment.viewModel.firebaseTracker.track("fcb_search_open_attribution")

        AppUtils.openUrlInBrowser(item.url, fragment.requireActivity())
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        ds.isUnderlineText = false
    }
}

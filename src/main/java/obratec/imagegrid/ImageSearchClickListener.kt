/*
 * One click handler whose type argument chooses the action and fixes the types expected for target
 * and payload. For type 0, target must be the ImageSearchDialogFragment and payload the
 * SuggestedLink: the suggestion is selected, the tap is tracked and the info balloon is dismissed.
 * For any other type, target must be an ItemViewHolder and payload a ChooserView, which shows a
 * message for the holder's tag.
 */
package obratec.imagegrid

import android.view.View
import app.folders.ItemViewHolder
import app.mystuff.folder2.ChooserView
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchDialogFragment
import com.tallatia.tallatia.mystuff.data.SuggestedLink

class ImageSearchClickListener(
    private val target: Any?,
    private val type: Int,
    private val payload: Any?
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // type 0 picks an image search suggestion, any other type is a chooser item click
        when (type) {
            0 -> {
                val searchFragment = target as ImageSearchDialogFragment
                val item = payload as SuggestedLink

                searchFragment.viewModel.selectSuggestion(item)

                searchFragment.viewModel.firebaseTracker.track("fcb_search_select_premium_grace")


                searchFragment.dismissInfoBalloon()
            }

            else -> {
                val holder = target as ItemViewHolder
                val chooserView = payload as ChooserView
                // A null tag passes null through, while a tag that is not a String throws
                // ClassCastException.
                val id = holder.itemView.tag as String?

                chooserView.showMessage(id)
            }
        }
    }
}

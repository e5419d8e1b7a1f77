/*
 * Routes a view click to one of three actions picked by the integer type, reading source and
 * payload as whatever that type needs. Type 0 dismisses the invite sheet and then tells its
 * listener that the user is done. Type 1 toggles a settings row's subtitle. Any other type
 * forwards the click and closes a balloon.
 */
package invitemembers

import android.view.View
import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem
import com.skydoves.balloon.Balloon
import app.databinding.SettingRowBinding
import com.tallatia.tallatia.mystuff.data.ImageInfo
import kotlin.jvm.internal.Ref
import app.ui.preferences2.SwitchViewHolder

/**
 * A click listener which dispatches the click to one of several actions, selected by [type].
 */
class ClickDispatcher(val source: Any?, private val type: Int, val payload: Any?) : View.OnClickListener {

    /**
     * The meaning of source and payload depends on type; a mismatched pair fails with a
     * ClassCastException at click time.
     */
    override fun onClick(view: View?) {
        // Only 0 and 1 are matched exactly, so 2, 5 or -1 all fall to the balloon branch.
        when (type) {
            0 -> {
                val sheet = source as InviteMembersBottomSheet
                val listenerRef = payload as Ref.ObjectRef<*>
                // The sheet is dismissed first; if the ref's element is null, the safe call skips
                // onDoneClicked.
                sheet.dismiss()
                (listenerRef.element as InviteMembersListener?)?.onDoneClicked()
            }
            // Showing the subtitle adds the row's key to the listener, and hiding it removes the
            // key. So the subtitle's visibility doubles as the row's selected state.
            1 -> {
                val holder = source as SwitchViewHolder
                val binding = payload as SettingRowBinding
                val rowView: View = holder.itemView
                if (binding.subtitleText.visibility == View.GONE) {
                    binding.subtitleText.visibility = View.VISIBLE
                    // The key is only passed on when the row's tag is an EnumeratedValuesItem and
                    // a listener is set; otherwise only the visibility flips.
                    if (holder.listener != null && rowView.tag != null && rowView.tag is EnumeratedValuesItem) {
                        holder.listener?.addItem((rowView.tag as EnumeratedValuesItem).key)
                    }

                } else {
                    binding.subtitleText.visibility = View.GONE
                    if (holder.listener != null && rowView.tag != null && rowView.tag is EnumeratedValuesItem) {
                        holder.listener?.removeItem((rowView.tag as EnumeratedValuesItem).key)
                    }
                }
            }
            else -> {
                val imageInfo = source as View.OnClickListener?
                val balloon = payload as Balloon
                // The wrapped listener receives a null view, not the clicked one.
                imageInfo?.onClick(null)
                // The balloon is only dismissed while it is showing, so a repeat click has no
                // effect on it.
                if (balloon.isShowing) balloon.dismiss()
            }
        }
    }

}

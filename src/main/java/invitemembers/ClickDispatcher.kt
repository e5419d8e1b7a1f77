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
class ClickDispatcher(val source: Any?, private val type: Int, val i: Any?) : View.OnClickListener {

    /**
     * The meaning of source and i depends on type; a mismatched pair fails with a
     * ClassCastException at click time.
     */
    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                // Type 0 is the done button: the sheet is dismissed before the listener is told,
                // and a null listener is skipped.
                val sheet = source as InviteMembersBottomSheet
                val listenerRef = i as Ref.ObjectRef<*>
                sheet.dismiss()
                (listenerRef.element as InviteMembersListener?)?.onDoneClicked()
            }
            1 -> {
                val holder = source as SwitchViewHolder
                val h = i as SettingRowBinding
                val h2: View = holder.itemView
                // Type 1 toggles the subtitle, and the listener is told to add or remove the row's
                // key only when the row is tagged with an EnumeratedValuesItem.
                if (h.subtitleText.visibility == View.GONE) {
                    h.subtitleText.visibility = View.VISIBLE
                    if (holder.listener != null && h2.tag != null && h2.tag is EnumeratedValuesItem) {
                        holder.listener?.addItem((h2.tag as EnumeratedValuesItem).key)
                    }

                } else {
                    h.subtitleText.visibility = View.GONE
                    if (holder.listener != null && h2.tag != null && h2.tag is EnumeratedValuesItem) {
                        holder.listener?.removeItem((h2.tag as EnumeratedValuesItem).key)
                    }
                }
            }
            else -> {
                // Any other type forwards the click to the image info, which may be null.
                val imageInfo = source as View.OnClickListener?
                val balloon = i as Balloon
                imageInfo?.onClick(null)
                if (balloon.isShowing) balloon.dismiss()
            }
        }
    }

}

package viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.R
import ui.contracts.PickerView

/** Views of the reply input row under a thread (list_item_add_reply). */
class ReplyInputBinding(@JvmField val root: View) {
    @JvmField val avatar = AvatarBinding(root.requireView(R.id.list_item_add_reply_avatar))
    @JvmField val hintText: TextView = root.requireView(R.id.list_item_add_reply_edit_text)
}

/** The "add a reply" row under an expanded thread; a tap starts a reply to the thread. */
class ReplyInputViewHolder(@JvmField val binding: ReplyInputBinding) : RecyclerView.ViewHolder(binding.root), PickerView.InputRow {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): ReplyInputViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_add_reply, parent, false)
            return ReplyInputViewHolder(ReplyInputBinding(view))
        }
    }
}

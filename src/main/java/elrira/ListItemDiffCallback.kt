/*
 * Lets DiffUtil treat Wrap rows with equal tokens as one item and redraw them when isSameWrapAs
 * returns false.
 */
package elrira

import androidx.recyclerview.widget.DiffUtil
import com.tallatia.tallatia.app.data.models.Wrap

class ListItemDiffCallback : DiffUtil.ItemCallback<Wrap>() {

    override fun areContentsTheSame(oldItem: Wrap, newItem: Wrap): Boolean {
        return oldItem.isSameWrapAs(newItem)
    }

    override fun areItemsTheSame(oldItem: Wrap, newItem: Wrap): Boolean {
        return oldItem.token == newItem.token
    }
}

package viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.R
import ui.contracts.PickerView

/** Views of a "view previous / view next" row (list_item_comment_anchor_link). */
class LoadMoreBinding(@JvmField val root: View) {
    @JvmField val loadMoreText: TextView = root.requireView(R.id.list_item_comment_anchor_text_view)
    @JvmField val progress: ProgressBar = root.requireView(R.id.list_item_comment_anchor_progress_bar)
}

/**
 * A "view previous / view next" row of the comments list; a tap asks for the page its stub stands
 * for (the stub is the row's tag).
 */
class LoadMoreViewHolder(@JvmField val binding: LoadMoreBinding) : RecyclerView.ViewHolder(binding.root), PickerView.LoadMoreRow {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): LoadMoreViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_comment_anchor_link, parent, false)
            return LoadMoreViewHolder(LoadMoreBinding(view))
        }
    }
}

/*
 * Tells RecyclerView's DiffUtil how an old and a new list of mixed search results line up, so the
 * adapter can dispatch minimal change events. DiffUtil reads both sizes, then calls
 * areItemsTheSame to pair entries, and calls areContentsTheSame only for matched pairs to decide
 * whether a rebind is needed. Both checks branch on the runtime type of each pair, and entries of
 * different types never match.
 */
package app.search2

import androidx.recyclerview.widget.DiffUtil
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.data.HeaderViewType as CommentHeader
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class ResultsDiffCallback(
    currentResults: List<Any>, updatedResults: ArrayList<Any>
) : DiffUtil.Callback() {
    /**
     * The lists are kept as passed in, so they must not change while the diff runs, or positions
     * will point at the wrong entries.
     */
    val oldList: List<Any> = currentResults
    val newList: List<Any> = updatedResults

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val o1 = oldList[oldItemPosition]
        val o2 = newList[newItemPosition]
        return if (o1 is MyStuffItem && o2 is MyStuffItem) {
            o1.contentEquals(o2)
        } else if (o1 is Folder2 && o2 is Folder2) {
            o1.isSameContentAs(o2)
        } else if (o1 is Wrap && o2 is Wrap) {
            o1.contentEquals(o2)
        } else if (o1 is Comment && o2 is Comment) {
            o1.contentEquals(o2)
        } else if (o1 is CommentHeader && o2 is CommentHeader) {
            // Headers have no separate identity key, so both checks treat two headers as the same
            // when compareTo returns 0.
            o1.compareTo(o2) == 0
        } else {
            false
        }
    }

    /**
     * Identity uses a stable key per type: the token for items, folders and comments, and the URL
     * for wraps.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val o1 = oldList[oldItemPosition]
        val o2 = newList[newItemPosition]

        return if (o1 is MyStuffItem && o2 is MyStuffItem) {
            o1.token == o2.token
        } else if (o1 is Folder2 && o2 is Folder2) {
            o1.token == o2.token
        } else if (o1 is Wrap && o2 is Wrap) {
            o1.url == o2.url
        } else if (o1 is Comment && o2 is Comment) {
            o1.token == o2.token
        } else if (o1 is CommentHeader && o2 is CommentHeader) {
            o1.compareTo(o2) == 0
        } else {
            false
        }
    }
}

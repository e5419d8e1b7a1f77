/*
 * Lets DiffUtil match Folder2 rows by token and rebind a matched row when isSameContentAs returns
 * false.
 */
package elrira

import androidx.recyclerview.widget.DiffUtil
import com.tallatia.tallatia.mystuff.data.Folder2

class MyStuffItemDiffCallback : DiffUtil.ItemCallback<Folder2>() {

  override fun areContentsTheSame(oldItem: Folder2, newItem: Folder2): Boolean {
    return oldItem.isSameContentAs(newItem)
  }

  override fun areItemsTheSame(oldItem: Folder2, newItem: Folder2): Boolean {
    return oldItem.token == newItem.token
  }
}

/*
 * Lets DiffUtil identify MyStuffItem rows by token and decide with contentEquals whether a matched
 * row must be rebound.
 */
package elrira

import androidx.recyclerview.widget.DiffUtil
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class MyStuffGroupDiffCallback : DiffUtil.ItemCallback<MyStuffItem>() {

  override fun areContentsTheSame(oldItem: MyStuffItem, newItem: MyStuffItem): Boolean {
    return oldItem.contentEquals(newItem)
  }

  override fun areItemsTheSame(oldItem: MyStuffItem, newItem: MyStuffItem): Boolean {
    return oldItem.token == newItem.token
  }
}

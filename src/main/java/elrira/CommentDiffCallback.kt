/*
 * Lets DiffUtil match Comment rows by token, then check for changed content with contentEquals
 * only on matched pairs.
 */
package elrira

import androidx.recyclerview.widget.DiffUtil
import com.tallatia.tallatia.app.data.models.Comment

class CommentDiffCallback : DiffUtil.ItemCallback<Comment>() {

  override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean {
    return oldItem.contentEquals(newItem)
  }

  override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean {
    return oldItem.token == newItem.token
  }
}

/*
 * Lets DiffUtil pair rows through isSameMember and rebind a row only when the two Members differ
 * by equals.
 */
package app.groupfolder.model

import androidx.recyclerview.widget.DiffUtil
import com.tallatia.tallatia.mystuff.data.Member

class MemberDiffCallback : DiffUtil.ItemCallback<Member>() {

    override fun areItemsTheSame(oldItem: Member, newItem: Member) =
        oldItem.isSameMember(newItem)

    override fun areContentsTheSame(oldItem: Member, newItem: Member) =
        oldItem == newItem
}

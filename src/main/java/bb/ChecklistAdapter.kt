/*
 * Turns the view model's checklist data into RecyclerView rows of five layouts. getItemViewType
 * reads viewModel.dataSet by position, onCreateViewHolder inflates the binding for that type and
 * passes the view model to each holder, and onBindViewHolder then fills the holder from
 * viewModel.getItemAt. Title, description and task rows bind only when the fetched item has the
 * matching Kotlin type, while the type-3 row binds from viewModel.currentItem and currentFolder.
 * The payload overload lets task rows be refreshed or highlighted without a full rebind.
 */
package bb

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskViewHolder
import app.tasks.ChecklistTask
import app.checklist.ui2.ChecklistDescriptionViewHolder
import app.checklist.ui2.ChecklistItemViewHolder
import app.checklist.ui2.ChecklistTitleViewHolder
import app.checklist.ui2.ContextAwareViewHolder
import app.databinding.ChecklistAddItemBinding as ChecklistAddNewTaskBinding
import app.databinding.ChecklistItemBinding as ChecklistDescriptionBinding
import app.databinding.ChecklistNoteBinding as ChecklistImageBinding
import app.databinding.ChecklistTaskItemBinding
import app.databinding.ChecklistTitleBinding

class ChecklistAdapter(@JvmField val viewModel: ChecklistViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        val item = viewModel.dataSet[position]
        // An Int entry is itself the view type, so a data set of [0, 1, task] gives types 0, 1 and
        // 2: a title row, a description row and a task row. Any other entry yields -1.
        return when (item) {
            is Int -> {
                item
            }
            is ChecklistTask -> {
                // view type of a task row
                2
            }
            else -> -1
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                val il = LayoutInflater.from(viewGroup.context)
                val binding = ChecklistTitleBinding.inflate(il, viewGroup, false)
                viewHolder = ChecklistTitleViewHolder(binding, viewModel)
            }
            1 -> {
                val il = LayoutInflater.from(viewGroup.context)
                val binding = ChecklistDescriptionBinding.inflate(il, viewGroup, false)
                viewHolder = ChecklistDescriptionViewHolder(binding, viewModel)
            }
            3 -> {
                val il = LayoutInflater.from(viewGroup.context)
                val binding = ChecklistImageBinding.inflate(il, viewGroup, false)
                viewHolder = ChecklistItemViewHolder(binding, viewModel)
            }
            4 -> {
                val il = LayoutInflater.from(viewGroup.context)
                val binding = ChecklistAddNewTaskBinding.inflate(il, viewGroup, false)
                viewHolder = ContextAwareViewHolder(binding, viewModel)
            }
            2 -> {
                val il = LayoutInflater.from(viewGroup.context)
                val binding = ChecklistTaskItemBinding.inflate(il, viewGroup, false)
                viewHolder = ChecklistTaskViewHolder(binding, viewModel)
            }
            else -> {
                // Types not matched above, including the -1 from getItemViewType, fall back to a
                // task row.
                val il = LayoutInflater.from(viewGroup.context)
                val binding = ChecklistTaskItemBinding.inflate(il, viewGroup, false)
                viewHolder = ChecklistTaskViewHolder(binding, viewModel)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // When the fetched item does not have the type a holder expects, bind is not called, so a
        // recycled holder keeps whatever it showed before.
        val item = viewModel.getItemAt(position)
        if (viewHolder is ChecklistTitleViewHolder) {
            if (item is String) {
                viewHolder.bind(item)
            }
        } else if (viewHolder is ChecklistDescriptionViewHolder) {
            if (item is String) {
                viewHolder.bind(item)
            }
        } else if (viewHolder is ChecklistItemViewHolder) {
            // The type-3 row ignores the item at its position and is left unbound while
            // currentItem is null.
            val myStuffItem = viewModel.currentItem
            if (myStuffItem != null) {
                viewHolder.bind(myStuffItem, viewModel.currentFolder)
            }
        } else if (viewHolder is ChecklistTaskViewHolder) {
            if (item is ChecklistTask) {
                viewHolder.bind(item)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind through the two-argument overload. Payloads
        // act only on task holders; for payloads [1, 2] a task row has its dismiss UI refreshed
        // and is then highlighted once.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // payload 2 highlights the task, payload 1 refreshes its content
            var highlighted = false
            for (pl in payloads) {
                if (holder is ChecklistTaskViewHolder) {
                    if (pl == 2) {
                        holder.startHighlightAnimation()
                        highlighted = true
                    } else if (pl == 1) {
                        // The cast throws if the item at this position is not a ChecklistTask, so
                        // payload 1 must only be sent for task rows.
                        holder.refreshDismissTaskUI(viewModel.getItemAt(position) as ChecklistTask)
                    }
                }
            }
            // This second pass starts the highlight for a payload 2 only when the first pass
            // did not already start it on a task holder.
            for (pl in payloads) {
                if (pl is Int) {
                    if (holder is ChecklistTaskViewHolder) {
                        if (pl == 2 && !highlighted) {
                            holder.startHighlightAnimation()
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The count comes from dataSet, the same list getItemViewType reads, while binding reads
        // through getItemAt.
        return viewModel.dataSet.size
    }
}

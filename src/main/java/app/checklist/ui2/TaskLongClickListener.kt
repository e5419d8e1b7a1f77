package app.checklist.ui2

import android.view.View
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel

/**
 * Long press on a task's text: a checklist the user may not edit swallows it, so the text can't
 * be selected into editing; otherwise the edit text handles it (text selection).
 */
class TaskLongClickListener(private val viewModel: ChecklistViewModel) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean = !viewModel.isEditAllowed()
}

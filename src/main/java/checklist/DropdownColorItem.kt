package checklist

import androidx.compose.runtime.Composable
import app.tasks.ChecklistTask
import com.tallatia.tallatia.R
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.MutableState
import modifiers.noRippleClickable
import kotlin.jvm.internal.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Tapping closes the dropdown, notifies the listener, then sets the task and shared state to the
 * chosen color.
 */
@Composable
fun checklist.DropdownColorItem(
    index: Int,
    expanded: MutableState<Boolean>,
    listener: ChecklistActions?,
    task: ChecklistTask,
    colors: ArrayList<String>,
    colorInternal: Ref.ObjectRef<MutableState<String>>,

    ) {
    Icon(
            painterResource(R.drawable.svg_checkbox_checked), "",
            Modifier.width(Dp(54f)).height(Dp(54f)).noRippleClickable {
        expanded.value = false
        listener?.onItemSelected(task, colors[index])
        task.checkMark = colors[index]
        colorInternal.element.value = colors[index]
    },
                when (colors[index]) {
                    "yellow" -> colorResource(R.color.logo_orange)
                    "green" -> colorResource(R.color.logo_green)
                    "red" -> colorResource(R.color.checklist_checkbox_red)
                    "black" -> colorResource(R.color.black)
                    else -> colorResource(R.color.checklist_checkbox_blue)
                })
}

/*
 * One colour choice in a checklist dropdown: a checked-checkbox drawable with an empty
 * description, a 54-sized clickable modifier and a tint picked from the colour name at index.
 */
package checklist

import androidx.compose.runtime.Composable
import app.tasks.ChecklistTask
import com.tallatia.tallatia.R
import com.google.android.gms.internal.measurement.r4_2
import a0.q1_2
import a0.v1_2
import j0.f2_2
import o0.m1_2
import app.search3.clickableItem
import x10.a0_2
import x1.c_2
import z0.h_2

@Composable
fun DropdownColorItem(
    index: Int,
    expanded: m1_2<Boolean>,
    listener: ChecklistActions?,
    task: ChecklistTask,
    colors: ArrayList<String>,
    colorInternal: a0_2<m1_2<String>>,

    ) {
    // colors[index] is read on every draw and click, so index must lie inside colors or it throws.
    f2_2.a(
            c_2.a(R.drawable.svg_checkbox_checked), "",
            v1_2.i(v1_2.p(h_2.a_2, 54f), 54f).clickableItem(false) {
        // The click closes the dropdown, tells the listener, then stores the colour both on the
        // task and in the shared state.
        expanded.value = false
        listener?.onItemSelected(task, colors[index])
        task.checkMark = colors[index]
        colorInternal.a.value = colors[index]
    },
                when (colors[index]) {
                    "yellow" -> r4_2.i(R.color.logo_orange)
                    "green" -> r4_2.i(R.color.logo_green)
                    "red" -> r4_2.i(R.color.checklist_checkbox_red)
                    "black" -> r4_2.i(R.color.black)
                    else -> r4_2.i(R.color.checklist_checkbox_blue)
                })
}

package callbacks

import androidx.recyclerview.widget.ItemTouchHelper
import app.invite2.AppShortcutViewHolder
import app.shortcuts.ShortcutItemListener

/**
 * Lets the user reorder the shortcut rows: a row reported here (its drag handle was touched) is
 * handed to the touch helper, which starts dragging it if dragging is enabled for that row.
 */
class ShortcutDragListener(private val touchHelper: ItemTouchHelper) : ShortcutItemListener {
    override fun onItemAttached(holder: AppShortcutViewHolder) {
        touchHelper.startDrag(holder)
    }
}

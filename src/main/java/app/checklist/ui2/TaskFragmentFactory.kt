package app.checklist.ui2

import android.os.Bundle
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Builds the checklist dialog for an item: isNew marks a checklist just created, taskToken (the
 * checklist id) picks a task to open, showOptions whether the item options are offered.
 */
object TaskFragmentFactory {
    @JvmStatic
    fun newInstance(item: MyStuffItem, init: Boolean, taskToken: String?, showOptions: Boolean?): ChecklistDialogFragment {
        val args = Bundle().apply {
            putParcelable(ChecklistDialogFragment.KEY_ITEM, item)
            putBoolean(ChecklistDialogFragment.KEY_IS_NEW, init)
            putString(ChecklistDialogFragment.KEY_CHECKLIST_ID, taskToken)
            putBoolean(ChecklistDialogFragment.KEY_SHOW_OPTIONS, showOptions ?: true)
        }
        return ChecklistDialogFragment().apply { arguments = args }
    }

    @JvmStatic
    fun create(item: MyStuffItem, init: Boolean, taskToken: String?, showOptions: Boolean?): ChecklistDialogFragment =
        newInstance(item, init, taskToken, showOptions)

    fun newInstanceWithDefaults(
        item: MyStuffItem,
        init: Boolean = false,
        taskToken: String? = null,
        showOptions: Boolean? = null
    ): ChecklistDialogFragment = newInstance(item, init, taskToken, showOptions)
}

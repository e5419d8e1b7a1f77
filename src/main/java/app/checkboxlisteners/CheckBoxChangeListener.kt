package app.checkboxlisteners

import androidx.appcompat.widget.AppCompatCheckBox
import com.tallatia.tallatia.mystuff.data.Member

/**
 * Implementations receive both the box and its row's member, so they can read the new checked
 * state without looking up the row.
 */
interface CheckBoxChangeListener {
    /**
     * Callback that is triggered when a CheckBox's state changes.
     *
     * @param checkBox   The CheckBox that was changed.
     * @param member The member associated with the row containing the checkbox
     */
    fun onCheckBoxChanged(checkBox: AppCompatCheckBox, member: Member)
}

package com.tallatia.tallatia.app.presentation.features.members

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Chip group that shows the active member filters. Tapping a chip's close icon removes that
 * filter: the chip leaves the group and the listener gets the chip's tag (the filter value, or its
 * text when no tag was set). Every chip added or removed also asks the listener to recheck the
 * group's visibility, since an empty group is hidden.
 */
class SoldaBexChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChipGroup(context, attrs) {

    interface FilterSelectionListener {
        fun onSelected(selection: Any)
        fun updateVisibility()
    }

    private var listener: FilterSelectionListener? = null

    fun setListener(listener: FilterSelectionListener?) {
        this.listener = listener
    }

    /** Tells the listener a filter chip was removed, as closing a chip does. */
    fun notifyFilterRemoved(selection: Any) {
        listener?.onSelected(selection)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child is Chip) {
            child.setOnCloseIconClickListener {
                removeView(child)
                listener?.onSelected(child.tag ?: child.text.toString())
            }
        }
        listener?.updateVisibility()
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        listener?.updateVisibility()
    }
}

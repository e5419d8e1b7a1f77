/*
 * Binds the sort dialog from a SortOption. For each sort field, the option's visibility decides
 * both whether that field's row is marked selected and whether its direction toggle shows; the
 * toggle's checked state comes from isAscendingSelected. The manual and default entries get only a
 * selected state. Setters merge dirty bits under the lock and request a rebind. executeBindings
 * consumes the bits and redraws every field from the current option in one pass.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.sort.SortOption
import com.google.android.material.tabs.TabLayout
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.sort.SortViewModel

/**
 * Binding of dialog_sort_types. Slot 0 is the tagged root; slots 1 to 29 are the views with ids,
 * in the order of the base class constructor. Binding the sort option shows the direction toggle
 * of the active sort field only (checked = ascending) and marks the active row or option selected.
 */
class SortDialogBinding private constructor(
  bindingComponent: DataBindingComponent?,
  view: View,
  objects: Array<Any?>
) : SortOptionsBinding(
  bindingComponent, view,
  objects[1] as RelativeLayout, objects[2] as ToggleButton, objects[3] as AppCompatTextView,
  objects[4] as ToggleButton, objects[5] as RelativeLayout, objects[6] as AppCompatTextView,
  objects[7] as ToggleButton, objects[8] as RelativeLayout, objects[9] as AppCompatTextView,
  objects[10] as ToggleButton, objects[11] as RelativeLayout, objects[12] as AppCompatTextView,
  objects[13] as AppCompatTextView, objects[14] as RelativeLayout, objects[15] as ToggleButton,
  objects[16] as AppCompatTextView, objects[17] as AppCompatTextView, objects[18] as RelativeLayout,
  objects[19] as ToggleButton, objects[20] as AppCompatTextView, objects[21] as ToggleButton,
  objects[22] as RelativeLayout, objects[23] as AppCompatTextView, objects[24] as RelativeLayout,
  objects[25] as ToggleButton, objects[26] as AppCompatTextView, objects[27] as AppCompatButton,
  objects[28] as AppCompatButton, objects[29] as TabLayout
) {
  /** 0x1 sort option changed, 0x2 view model changed, 0x4 full rebind. */
  private var dirtyFlags: Long = -1L

  /**
   * Thirty slots: mapBindings puts each view whose id is in sViewsWithIds at the slot given there,
   * and the root at slot 0.
   */
  constructor(view: View, bindingComponent: DataBindingComponent?) : this(
    bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 30, null, sViewsWithIds)
  )

  /**
   * Runs after the superclass has received the cast views. Clearing the root's tag and calling
   * setRootTag register this binding on the root before the first full pass is queued.
   */
  init {
    (objects[0] as View).tag = null
    setRootTag(view)
    invalidateAll()
  }

  override fun invalidateAll() {
    // Replaces rather than merges the bits, since 0x4 alone forces the full redraw.
    synchronized(this) { dirtyFlags = 0x4L }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) { return dirtyFlags != 0L }
  }

  /**
   * No observable fields are tracked and setVariable accepts no id, so the dialog changes only
   * through setSortOption and setViewModel.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

  override fun setVariable(variableId: Int, value: Any?): Boolean = false

  override fun setSortOption(sortOption: SortOption?) {
    this.sortOption = sortOption
    synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
    requestRebind()
  }

  override fun setViewModel(viewModel: SortViewModel?) {
    this.viewModel = viewModel
    synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
    requestRebind()
  }

  override fun executeBindings() {
    val flags: Long
    synchronized(this) {
      flags = dirtyFlags
      dirtyFlags = 0
    }
    val option = sortOption
    // Both 0x1 and 0x4 lead to a redraw; 0x2 alone (a new view model) does not. A null option
    // returns before any view is touched, with the flags already cleared, so the views keep what
    // the last non-null option drew.
    if (flags and 0x5L == 0L || option == null) return
    bindField(option, "title_name", titleRow, doneButton)
    bindField(option, "created_at", dateAddedRow, closeButton)
    bindField(option, "updated_at", dateUpdatedRow, resetButton)
    bindField(option, "date_picture_taken", datePictureTakenRow, fileTypes)
    bindField(option, "creator_label", labelSort, creatorLabel)
    bindField(option, "my_reaction", myReactionRow, myReaction)
    bindField(option, "reaction_count", reactionSort, reactionCount)
    bindField(option, "item_type", entries, itemType)
    manualSort.isSelected = option.visibilityFor("manual") == View.VISIBLE
    filterOptions.isSelected = option.visibilityFor("default") == View.VISIBLE
  }

  /**
   * If visibilityFor(sortBy) is View.VISIBLE, the row is selected and the toggle is shown. If it
   * is View.GONE, the row is deselected and the toggle is hidden. The toggle is checked when
   * isAscendingSelected reports ascending for that field.
   */
  private fun bindField(option: SortOption, sortBy: String, row: View, direction: ToggleButton) {
    val visibility = option.visibilityFor(sortBy)
    row.isSelected = visibility == View.VISIBLE
    direction.visibility = visibility
    direction.isChecked = option.isAscendingSelected(sortBy, sortBy)
    // This is set after isChecked, so the accessibility description repeats the toggle's text for
    // the state just applied.
    direction.contentDescription = direction.text
  }

  companion object {
    @JvmField
    val sViewsWithIds = SparseIntArray().apply {
      put(R.id.dialog_sort_types_creator, 1)
      put(R.id.dialog_sort_types_creator_direction, 2)
      put(R.id.dialog_sort_types_creator_text_view, 3)
      put(R.id.dialog_sort_types_date_added_direction, 4)
      put(R.id.dialog_sort_types_date_added_relative_layout, 5)
      put(R.id.dialog_sort_types_date_added_text_view, 6)
      put(R.id.dialog_sort_types_date_picture_taken_direction, 7)
      put(R.id.dialog_sort_types_date_picture_taken_relative_layout, 8)
      put(R.id.dialog_sort_types_date_picture_taken_text_view, 9)
      put(R.id.dialog_sort_types_date_updated_direction, 10)
      put(R.id.dialog_sort_types_date_updated_relative_layout, 11)
      put(R.id.dialog_sort_types_date_updated_text_view, 12)
      put(R.id.dialog_sort_types_default, 13)
      put(R.id.dialog_sort_types_item_type, 14)
      put(R.id.dialog_sort_types_item_type_direction, 15)
      put(R.id.dialog_sort_types_item_type_text_view, 16)
      put(R.id.dialog_sort_types_manual, 17)
      put(R.id.dialog_sort_types_owner_reaction, 18)
      put(R.id.dialog_sort_types_owner_reaction_direction, 19)
      put(R.id.dialog_sort_types_owner_reaction_text_view, 20)
      put(R.id.dialog_sort_types_title_direction, 21)
      put(R.id.dialog_sort_types_title_relative_layout, 22)
      put(R.id.dialog_sort_types_title_text_view, 23)
      put(R.id.dialog_sort_types_total_reaction_count, 24)
      put(R.id.dialog_sort_types_total_reaction_count_direction, 25)
      put(R.id.dialog_sort_types_total_reaction_count_text_view, 26)
      put(R.id.dialog_sort_types_cancel_button, 27)
      put(R.id.dialog_sort_types_done_button, 28)
      put(R.id.dialog_sort_types_tabs, 29)
    }
  }
}
